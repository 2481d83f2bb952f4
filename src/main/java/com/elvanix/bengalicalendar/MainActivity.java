/*
 * Runs the app's main screen: onCreate applies the language saved in shared preferences, builds
 * the shared Astro object on the ben_cal.db path, hooks the navigation drawer to showSection and
 * opens the calendar section. showSection swaps one of four fragments into content_frame, resets
 * the two back-navigation flags and closes the drawer. onBackPressed uses those flags to route
 * back presses first to the calendar, then to a warning toast, and only then out of the activity.
 * The options menu opens language, system and date dialogs, each handing the choice to a listener
 * object; setLanguage applies a locale and restarts the activity.
 */
package com.elvanix.bengalicalendar;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.codemybrainsout.ratingdialog.RatingDialog;

import com.google.android.material.navigation.NavigationView;
import com.elvanix.calendar.jnimodel.Astro;

import app.calendar.CalendarFragment;
import app.calendar.FestivalFragment;
import app.calendar.PanchangFragment;
import app.calendar.TimingFragment;
import app.callbacks.ActivityCallback;
import app.listeners.DateSetListener;
import app.listeners.DismissListener;
import app.listeners.SpinnerChoiceListener;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Static, so one Astro instance is shared process-wide; each onCreate replaces it with a new
     * one.
     */
    public static Astro astro;
    /**
     * Set once a back press has brought the user to the calendar; showSection clears it on every
     * fragment swap.
     */
    public boolean returnedToCalendar = false;
    /**
     * Set after the exit warning toast, so the next back press leaves unless a section switch
     * clears it first.
     */
    public boolean exitPending = false;

    static {
        // The astrodb native library loads once, when the class is initialized and before any
        // instance's onCreate runs.
        System.loadLibrary("astrodb");
    }

    /**
     * Unknown ids leave the current fragment and flags alone, but the drawer is closed in every
     * case. The replace is not added to the back stack, so a back press does not undo it and
     * instead goes through onBackPressed's flag logic.
     */
    public final void showSection(int itemId) {
        Fragment fragment;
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
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.content_frame, fragment);
            transaction.commit();
            // A newly shown section restarts the back sequence.
            returnedToCalendar = false;
            exitPending = false;
        }
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawers();
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        showSection(menuItem.getItemId());
        return true;
    }

    /**
     * Makes the language the JVM default and the resources' locale and layout direction, so
     * right-to-left languages mirror. It then starts a new MainActivity and finishes this one so
     * every view is rebuilt; the new instance's onCreate applies the LANG preference again.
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

    @Override
    public final void onBackPressed() {
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // An open drawer takes the back press without touching fragments.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();
        } else {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // popBackStack only enqueues the pop, so the count read next still includes the entry
            // being popped; any entry there leads back to the calendar.
            fragmentManager.popBackStack();
            if (fragmentManager.getBackStackEntryCount() != 0) {
                int lastIndex = fragmentManager.getBackStackEntryCount() - 1;
                fragmentManager.getBackStackEntryAt(lastIndex).getName().equals("to_panchang");
                showSection(R.id.nav_calendar);
            } else if (!returnedToCalendar) {
                showSection(R.id.nav_calendar);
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
        // The language code saved under LANG defaults to en and must be applied before
        // setContentView so the inflated layout and strings use it.
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("Javapapers", Context.MODE_PRIVATE);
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
        setSupportActionBar(toolbar);
        // Astro is opened on the app's database path for ben_cal.db with language code en,
        // whatever locale was applied above.
        String absolutePath = getDatabasePath("ben_cal.db").getAbsolutePath();
        astro = new Astro(absolutePath, "en");
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // The toggle links the toolbar's drawer button to the drawer; syncState makes the icon
        // match the drawer's current open state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Every creation, including the restart from setLanguage, starts on the calendar section.
        showSection(R.id.nav_calendar);
        // The rating prompt is built and shown on each creation; a submitted rating form goes to
        // an ActivityCallback holding this activity and selector 7.
        RatingDialog.Builder options = new RatingDialog.Builder(this);
        options.threshold(3);
        options.session(10);
        options.onRatingBarFormSubmit(new ActivityCallback(7, this));
        new RatingDialog(this, options).show();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Each handled item returns true to consume the event; unknown ids fall back to the
        // default handling.
        switch (menuItem.getItemId()) {
            case R.id.action_change_language:
                AlertDialog.Builder languageBuilder = new AlertDialog.Builder(this);
                final View view = getLayoutInflater().inflate(R.layout.language_dialog, null);
                languageBuilder.setView(view);
                final Spinner spinner = view.findViewById(R.id.spinner1);
                languageBuilder.setTitle(R.string.dialog_select_language);
                languageBuilder.setMessage(R.string.dialog_select_message);
                // The positive button passes the dialog's spinner to a SpinnerChoiceListener with
                // selector 1 here and 0 for the system dialog; the negative buttons use
                // DismissListener with the matching selector.
                languageBuilder.setPositiveButton(R.string.dialog_submit_language, new SpinnerChoiceListener(this, spinner, 1));
                languageBuilder.setNegativeButton(R.string.dialog_cancel_language, new DismissListener(1));
                AlertDialog languageDialog = languageBuilder.create();
                languageDialog.show();
                // The button color is set after show() because an AlertDialog creates its buttons
                // only when shown, so getButton would return null earlier.
                languageDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPink));
                break;
            case R.id.action_change_system:
                AlertDialog.Builder systemBuilder = new AlertDialog.Builder(this);
                final View view2 = getLayoutInflater().inflate(R.layout.system_dialog, null);
                systemBuilder.setView(view2);
                final Spinner spinner2 = view2.findViewById(R.id.spinner1);
                systemBuilder.setTitle(R.string.dialog_select_system_title);
                systemBuilder.setMessage(R.string.dialog_select_system_message);
                systemBuilder.setPositiveButton(R.string.dialog_submit_system, new SpinnerChoiceListener(this, spinner2, 0));
                systemBuilder.setNegativeButton(R.string.dialog_cancel_system, new DismissListener(0));
                AlertDialog systemDialog = systemBuilder.create();
                systemDialog.show();
                systemDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPink));
                break;
            case R.id.action_select_date:
                // Calendar.MONTH is zero-based, as DatePickerDialog expects, so the picker opens
                // on today without adjusting month.
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                final DatePickerDialog datePickerDialog = new DatePickerDialog(MainActivity.this, R.style.DialogTheme,
                        new DateSetListener(this),
                        year, month, day);
                // Both bounds are local midnight in the default time zone.
                calendar = new GregorianCalendar(2023, Calendar.JANUARY, 1);
                datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
                calendar = new GregorianCalendar(2024, Calendar.DECEMBER, 31);
                // The picker offers no dates outside 2023 through 2024.
                datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                datePickerDialog.show();
                break;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
        return true;
    }
}
