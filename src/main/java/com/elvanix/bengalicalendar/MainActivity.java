package com.elvanix.bengalicalendar;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.a_2;
import androidx.fragment.app.l0_2;
import androidx.fragment.app.l_2;
import androidx.fragment.app.m0_2;
import androidx.fragment.app.s_2;
import androidx.fragment.app.v_2;

import com.google.android.material.navigation.NavigationView;
import com.elvanix.calendar.jnimodel.Astro;

import app.calendar.CalendarFragment;
import app.calendar.FestivalFragment;
import app.calendar.PanchangFragment;
import app.calendar.TimingFragment;
import app.callbacks.ActivityCallback;
import app.compat.AppAlertDialog;
import app.compat.CompatActivity;
import app.compat.CompatDelegateImpl;
import app.compat.DialogParams;
import app.compat.DrawerToggle;
import app.compat.ToggleDelegate;
import app.compat.ToolbarBar;
import app.compat.WindowDecorBar;
import app.config.AppState;
import app.feedback.FeedbackDialog;
import app.feedback.FeedbackOptions;
import app.listeners.DateSetListener;
import app.listeners.DismissListener;
import app.listeners.SpinnerChoiceListener;
import app.navigation.ItemSelectedListener;
import app.textinput.TextInputViewUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Host activity that swaps sections into content_frame. It also runs the back-press sequence:
 * calendar, then a warning toast, then exit.
 */
public class MainActivity extends CompatActivity
        implements ItemSelectedListener {
    public static Astro astro;
    public boolean returnedToCalendar = false;
    public boolean exitPending = false;

    static {
        // Runs once when the class is initialised, so it happens before onCreate constructs Astro.
        System.loadLibrary("astrodb");
    }

    /**
     * Unknown ids build no fragment, and the drawer is closed in every case. A successful swap
     * resets both back-press flags, so the exit sequence starts over.
     */
    public final void showSection(int itemId) {
        s_2 fragment;
        if (itemId == R.id.nav_festivals) {
            fragment = new FestivalFragment();
        } else if (itemId == R.id.nav_calendar) {
            fragment = new CalendarFragment();
        } else if (itemId == R.id.nav_panchang) {
            fragment = new PanchangFragment();
        } else if (itemId == R.id.nav_suntimings) {
            fragment = new TimingFragment();
        } else {
            fragment = null;
        }
        if (fragment != null) {
            m0_2 fragmentManager = ((v_2) n.b).M;
            a_2 transaction = new a_2(fragmentManager);
            transaction.e(R.id.content_frame, fragment, null, 2);
            transaction.d(false);
            returnedToCalendar = false;
            exitPending = false;
        }
        ((DrawerLayout) findViewById(R.id.drawer_layout)).c();
    }

    /**
     * Applies the locale and restarts this activity so views inflate with it. onCreate of the new
     * instance reapplies the LANG preference.
     */
    public final void setLanguage(String language) {
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        configuration.locale = locale;
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        startActivity(new Intent(getBaseContext(), MainActivity.class));
        finish();
    }

    /**
     * Order matters here: an open start drawer is closed first and nothing else happens. Next, a
     * non-empty back stack returns to the calendar. After that, the first back shows the calendar,
     * the second shows a toast and the third exits.
     */
    @Override
    public final void onBackPressed() {
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        View drawer = drawerLayout.e(8388611);
        if (drawer != null ? DrawerLayout.n(drawer) : false) {
            drawerLayout.c();
        } else {
            m0_2 fragmentManager = ((v_2) n.b).M;
            fragmentManager.v(new l0_2(fragmentManager, -1, 0), false);
            ArrayList backStack = fragmentManager.d;
            if ((backStack != null ? backStack.size() : 0) != 0) {
                ArrayList entries = fragmentManager.d;
                int lastIndex = (entries != null ? entries.size() : 0) - 1;
                ((a_2) fragmentManager.d.get(lastIndex)).i.equals("to_panchang");
                showSection(R.id.nav_calendar);
            } else if (!returnedToCalendar) {
                showSection(R.id.nav_calendar);
                // Must follow showSection, which clears this flag. onCreate leaves it false, so
                // even on the calendar the first back reshows the calendar.
                returnedToCalendar = true;
            } else if (exitPending) {
                super.onBackPressed();
            } else {
                Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
                exitPending = true;
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Resources resources = getResources();
        Context applicationContext = getApplicationContext();
        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("Javapapers", 0);
        sharedPreferences.edit();
        String language = sharedPreferences.getString("LANG", "en");
        Configuration configuration = resources.getConfiguration();
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        configuration.locale = locale;
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Install the toolbar as the action bar
        CompatDelegateImpl delegate = (CompatDelegateImpl) getCompatDelegate();
        // Installs the toolbar as the action bar. A window-decor action bar is rejected, any
        // previous bar is released, and a null toolbar detaches the menu callback.
        if (delegate.host instanceof Activity) {
            delegate.ensureDecor();
            TextInputViewUtils actionBar = delegate.actionBar;
            if (actionBar instanceof WindowDecorBar) {
                throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
            }
            delegate.menuInflater = null;
            if (actionBar != null) {
                actionBar.release();
            }
            delegate.actionBar = null;
            if (toolbar != null) {
                Object host = delegate.host;
                ToolbarBar toolbarBar = new ToolbarBar(toolbar,
                        host instanceof Activity ? ((Activity) host).getTitle() : delegate.title,
                        delegate.windowCallback);
                delegate.actionBar = toolbarBar;
                delegate.windowCallback.actionBarCallback = toolbarBar.menuCallback;
                toolbar.setBackInvokedCallbackEnabled(true);
            } else {
                delegate.windowCallback.actionBarCallback = null;
            }
            delegate.invalidateMenu();
        }
        int mode = AppState.mode;
        String absolutePath = getDatabasePath("ben_cal.db").getAbsolutePath();
        astro = new Astro(absolutePath, "en");
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        DrawerToggle toggle = new DrawerToggle(this, drawerLayout, toolbar);
        // The listener list is created lazily, so it may still be null here.
        if (drawerLayout.t == null) {
            drawerLayout.t = new ArrayList<>();
        }
        drawerLayout.t.add(toggle);
        DrawerLayout toggleDrawerLayout = toggle.drawerLayout;
        View startDrawer = toggleDrawerLayout.e(8388611);
        // Position 1.0 when the start drawer is already open, 0.0 otherwise. The description
        // resource follows the same state.
        toggle.setPosition((startDrawer != null ? DrawerLayout.n(startDrawer) : false) ? 1.0F : 0.0F);
        View currentStartDrawer = toggleDrawerLayout.e(8388611);
        int descriptionRes = (currentStartDrawer != null ? DrawerLayout.n(currentStartDrawer) : false)
                ? toggle.openDescRes : toggle.closeDescRes;
        boolean warningShown = toggle.iconWarningShown;
        ToggleDelegate toggleDelegate = toggle.toggleDelegate;
        // Logs the warning only once per toggle, then sets the flag.
        if (!warningShown && !toggleDelegate.isNavigationVisible()) {
            Log.w("ActionBarDrawerToggle",
                    "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
            toggle.iconWarningShown = true;
        }
        toggleDelegate.setIndicator(toggle.indicator, descriptionRes);
        navigationView.setNavigationItemSelectedListener(this);
        showSection(R.id.nav_calendar);
        FeedbackOptions options = new FeedbackOptions(this);
        options.threshold = 3.0F;
        options.count = 10;
        options.listener = new ActivityCallback(7, this);
        new FeedbackDialog(this, options).show();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }



    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Handled items return true. Anything else goes to the superclass.
        switch (menuItem.getItemId()) {
            case R.id.action_change_language:
                l_2 languageBuilder = new l_2(this);
                final View view = getLayoutInflater().inflate(R.layout.language_dialog, null);
                DialogParams languageParams = (DialogParams) languageBuilder.b;
                languageParams.view = view;
                final Spinner spinner = view.findViewById(R.id.spinner1);
                languageParams.title = languageParams.context.getText(R.string.dialog_select_language);
                languageParams.message = languageParams.context.getText(R.string.dialog_select_message);
                {
                    languageParams.positiveText = languageParams.context.getText(R.string.dialog_submit_language);
                    languageParams.positiveListener = new SpinnerChoiceListener(this, spinner, 1);
                }
                {

                    languageParams.negativeText = languageParams.context.getText(R.string.dialog_cancel_language);
                    languageParams.negativeListener = new DismissListener(1);
                }
                AppAlertDialog languageDialog = languageBuilder.a();
                languageDialog.show();
                languageDialog.controller.positiveButton.setTextColor(getResources().getColor(R.color.colorPink));
                break;
            case R.id.action_change_system:
                l_2 systemBuilder = new l_2(this);
                final View view2 = getLayoutInflater().inflate(R.layout.system_dialog, null);
                DialogParams systemParams = (DialogParams) systemBuilder.b;
                systemParams.view = view2;
                final Spinner spinner2 = view2.findViewById(R.id.spinner1);
                systemParams.title = systemParams.context.getText(R.string.dialog_select_system_title);
                systemParams.message = systemParams.context.getText(R.string.dialog_select_system_message);
                {
                    systemParams.positiveText = systemParams.context.getText(R.string.dialog_submit_system);
                    systemParams.positiveListener = new SpinnerChoiceListener(this, spinner2, 0);
                }
                {
                    systemParams.negativeText = systemParams.context.getText(R.string.dialog_cancel_system);
                    systemParams.negativeListener = new DismissListener(0);
                }
                AppAlertDialog systemDialog = systemBuilder.a();
                systemDialog.show();
                systemDialog.controller.positiveButton.setTextColor(getResources().getColor(R.color.colorPink));
                break;
            case R.id.action_select_date:

                // The picker opens on today's date, and then its range is clamped.
                Calendar calendar = (GregorianCalendar) Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                final DatePickerDialog datePickerDialog = new DatePickerDialog(MainActivity.this, R.style.DialogTheme,
                        new DateSetListener(this),
                        year, month, day);
                // GregorianCalendar months are zero-based, so 0 and 11 mean the first and last
                // month. Both bounds are local midnight in the default time zone.
                calendar = new GregorianCalendar(2023, 0, 1);
                datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
                calendar = new GregorianCalendar(2024, 11, 31);
                datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                datePickerDialog.show();
                break;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
        return true;
    }
}
