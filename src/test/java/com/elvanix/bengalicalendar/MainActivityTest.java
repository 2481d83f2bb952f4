/*
 * Robolectric tests of MainActivity as a user meets it. Each test starts the activity through
 * Screens, then works the drawer, the back button, the options menu dialogs or the rating prompt.
 * It checks the section shown, the preferences stored under Javapapers and the dialogs left open.
 * The options dialogs are driven through openDialog, which selects a spinner position before the
 * test presses a button, and stored settings are read back from the same preferences file the
 * listeners write.
 */
package com.elvanix.bengalicalendar;

import static com.elvanix.bengalicalendar.Screens.current;
import static com.elvanix.bengalicalendar.Screens.idle;
import static com.elvanix.bengalicalendar.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.google.android.material.navigation.NavigationView;

import app.calendar.CalendarFragment;
import app.calendar.FestivalFragment;
import app.calendar.PanchangFragment;
import app.calendar.TimingFragment;
import app.calendar2.CalendarMonthFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * MainActivity: its start, drawer, back sequence, options menu and rating prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Captured when each test instance is made, before the test body runs.
     */
    private final Locale initialLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        // Puts the default locale back, so a locale a test leaves behind does not reach the next
        // one.
        Locale.setDefault(initialLocale);
    }

    @Test
    public void startOpensTheMonthCalendarWithToolbarDrawerAndEngine() {
        MainActivity activity = Screens.start();
        assertEquals("Bengali Calendar", activity.getSupportActionBar().getTitle().toString());
        assertTrue(current(activity) instanceof CalendarFragment);
        // The engine is a static on MainActivity, set by the time start returns.
        assertNotNull(MainActivity.astro);
        assertFalse(((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        assertTrue(activity.findViewById(R.id.calendarGridView).isShown());
    }

    @Test
    public void drawerItemsSwapTheSectionAndCloseTheDrawer() {
        MainActivity activity = Screens.start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        // Items and sections are parallel arrays; ending on nav_calendar also shows the calendar
        // can be reached again after the other sections.
        int[] items = {R.id.nav_festivals, R.id.nav_panchang, R.id.nav_suntimings, R.id.nav_calendar};
        Class<?>[] sections = {FestivalFragment.class, PanchangFragment.class, TimingFragment.class, CalendarFragment.class};
        for (int i = 0; i < items.length; i++) {
            // Opening without animation makes the drawer open at once, so the check below does not
            // wait on a transition.
            drawer.openDrawer(GravityCompat.START, false);
            idle();
            assertTrue(drawer.isDrawerOpen(GravityCompat.START));
            navigation.getMenu().performIdentifierAction(items[i], 0);
            // Settling lets the drawer's close run to the end before its state is read.
            Screens.settle(drawer);
            assertEquals(sections[i], current(activity).getClass());
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        }
    }

    @Test
    public void backClosesTheDrawerThenShowsTheCalendarThenWarnsThenExits() {
        MainActivity activity = Screens.start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        activity.showSection(R.id.nav_festivals);
        drawer.openDrawer(GravityCompat.START, false);
        idle();
        activity.onBackPressed();
        Screens.settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(current(activity) instanceof FestivalFragment);
        // From another section, back goes to the calendar without a toast.
        activity.onBackPressed();
        idle();
        assertTrue(current(activity) instanceof CalendarFragment);
        assertNull(ShadowToast.getTextOfLatestToast());
        // On the calendar the first back only warns; the second finishes the activity.
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private static AlertDialog openDialog(MainActivity activity, int item, int choice) {
        // The menu item opens a dialog with a spinner, and choice is the spinner position:
        // position 0 stores en or surya, any other position bn or drik.
        activity.onOptionsItemSelected(new RoboMenuItem(item));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((Spinner) dialog.findViewById(R.id.spinner1)).setSelection(choice);
        return dialog;
    }

    @Test
    public void languageSubmitStoresItAndRestartsInThatLanguage() {
        MainActivity activity = Screens.start();
        openDialog(activity, R.id.action_change_language, 1).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The Bengali choice is stored as LANG, and the activity finishes after starting a new
        // MainActivity.
        assertEquals("bn", activity.getSharedPreferences("Javapapers", 0).getString("LANG", null));
        assertTrue(activity.isFinishing());
        // The restart is an explicit intent for MainActivity.
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // A second start reads the stored language, so its resources come up in Bengali and the
        // festival table shows Bengali names.
        MainActivity bengali = Screens.start();
        assertEquals("ben", bengali.getResources().getConfiguration().locale.getISO3Language());
        CalendarMonthFragment march = Screens.show(bengali, new CalendarMonthFragment(),
                "calendarYear", 2024, "calendarMonth", 2, "calendarDate", 15);
        assertTrue(Screens.rows(march.getView().findViewById(R.id.tableFestivalList)).contains("দোল পূর্ণিমা"));
    }

    @Test
    public void cancelClosesTheDialogAndStoresNothing() {
        MainActivity activity = Screens.start();
        AlertDialog dialog = openDialog(activity, R.id.action_change_language, 1);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // Cancel only dismisses, so LANG stays unset and the activity keeps running.
        assertNull(activity.getSharedPreferences("Javapapers", 0).getString("LANG", null));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void calendarSystemSubmitStoresItAndTheCalendarFollowsIt() {
        MainActivity activity = Screens.start();
        openDialog(activity, R.id.action_change_system, 1).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Position 1 stores drik and shows the calendar again, whose pages name the system.
        assertEquals("drik", activity.getSharedPreferences("Javapapers", 0).getString("calendar_system", null));
        CalendarFragment calendar = (CalendarFragment) current(activity);
        ViewPager pager = calendar.monthPager;
        assertEquals("Drik Siddhanta", text(pager, R.id.tvCalendarSystem));
        // a tapped day loads the saved system too: its panel matches that day's daily panchang
        CalendarMonthFragment january = Screens.show(activity, new CalendarMonthFragment(),
                "calendarYear", 2024, "calendarMonth", 0, "calendarDate", 1);
        // January 2024 starts on a Monday, so position 0 is 31 December and position 15 is 15
        // January.
        GridView grid = january.getView().findViewById(R.id.calendarGridView);
        grid.performItemClick(grid.getChildAt(15), 15, 0);
        String tapped = text(january.getView(), R.id.tvTithiValue) + " | " + text(january.getView(), R.id.tvNakshatraValue);
        // Here panchangMonth 0 is January, the same day as the tapped cell.
        View day = Screens.show(activity, new PanchangFragment(),
                "panchangYear", 2024, "panchangMonth", 0, "panchangDate", 15).getView();
        // Rows are joined with " | ", so splitting keeps the first tithi and the first nakshatra
        // of the day.
        assertEquals(Screens.rows(day.findViewById(R.id.tithiListView)).split(" \\| ")[0] + " | "
                + Screens.rows(day.findViewById(R.id.nakshatraListView)).split(" \\| ")[0], tapped);
        // Position 0 switches back to surya.
        openDialog(activity, R.id.action_change_system, 0).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("surya", activity.getSharedPreferences("Javapapers", 0).getString("calendar_system", null));
        assertEquals("Surya Siddhanta", text(((CalendarFragment) current(activity)).monthPager, R.id.tvCalendarSystem));
    }

    @Test
    public void selectedDateOpensThatDaysPanchangWithinTheAppsRange() {
        MainActivity activity = Screens.start();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_select_date));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // GregorianCalendar months are zero-based: the picker spans 1 January 2023 to 31 December
        // 2024.
        assertEquals(new GregorianCalendar(2023, 0, 1).getTimeInMillis(), picker.getDatePicker().getMinDate());
        assertEquals(new GregorianCalendar(2024, 11, 31).getTimeInMillis(), picker.getDatePicker().getMaxDate());
        // Month 2 is March; DateSetListener passes it on unchanged.
        picker.updateDate(2024, 2, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        PanchangFragment panchang = (PanchangFragment) current(activity);
        // The daily pager counts days from 1 January 2023: 365 days of 2023, then 31 + 29 + 14 =
        // 74 days into 2024 for 15 March, page 439.
        assertEquals(365 + 74, ((ViewPager) panchang.getView().findViewById(R.id.panchangDailyPager)).getCurrentItem());
        assertEquals("15", text(panchang.getView(), R.id.tvPanchangDate));
        assertEquals("March", text(panchang.getView(), R.id.tvPanchangMonth));
    }

    @Test
    public void ratingPromptAtTheSessionCountSendsLowRatingFeedbackToTheApp() {
        Screens.start();
        // The first start must not show the rating prompt.
        Dialog first = ShadowDialog.getLatestDialog();
        assertFalse(first instanceof RatingDialog && first.isShowing());
        // Raising the rating dialog's stored session count to 10 makes the next start show the
        // prompt.
        RuntimeEnvironment.getApplication().getSharedPreferences("RatingDialog", 0).edit().putInt("session_count", 10).commit();
        Screens.start();
        RatingDialog prompt = (RatingDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        ((RatingBar) prompt.findViewById(com.codemybrainsout.ratingdialog.R.id.dialog_rating_rating_bar)).setRating(1);
        assertTrue(prompt.findViewById(com.codemybrainsout.ratingdialog.R.id.layout_feedback).isShown());
        ((EditText) prompt.findViewById(com.codemybrainsout.ratingdialog.R.id.dialog_rating_feedback)).setText("Show Tamil dates too");
        prompt.findViewById(com.codemybrainsout.ratingdialog.R.id.dialog_rating_button_feedback_submit).performClick();
        // The submitted text reaches the activity's callback, which logs it under the Feedback
        // tag; any matching log entry passes.
        boolean received = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Feedback")) {
            received |= item.msg.equals("Show Tamil dates too");
        }
        assertTrue(received);
    }
}
