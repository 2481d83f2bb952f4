/*
 * Robolectric tests of the month calendar. Each starts MainActivity through the Screens helpers,
 * shows a CalendarMonthFragment for a given date, and reads back its day grid, selected-day panel
 * and festival table, or drives the month pager inside CalendarFragment. Grid positions are
 * adapter positions, and the grid starts on the Sunday before the first of the month: for March
 * 2024, position 0 is 25 February, March 1 is position 5 and March N is position N + 4.
 */
package com.elvanix.bengalicalendar;

import static com.elvanix.bengalicalendar.Screens.current;
import static com.elvanix.bengalicalendar.Screens.idle;
import static com.elvanix.bengalicalendar.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.calendar.CalendarFragment;
import app.calendar.PanchangFragment;
import app.calendar.ui.CalendarDayAdapter;
import app.calendar2.CalendarMonthFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The month calendar: a month page, its navigation and taps on its days.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarMonthTest {

    /**
     * The month argument is zero-based: month 2 shows March.
     */
    private static CalendarMonthFragment month(MainActivity activity, int year, int month, int date) {
        return Screens.show(activity, new CalendarMonthFragment(), "calendarYear", year, "calendarMonth", month, "calendarDate", date);
    }

    /**
     * GridView children hold only the visible cells, so the adapter position is shifted by the
     * first visible position to find the child.
     */
    private static View cell(CalendarMonthFragment page, int position) {
        GridView grid = page.getView().findViewById(R.id.calendarGridView);
        return grid.getChildAt(position - grid.getFirstVisiblePosition());
    }

    /**
     * Cell backgrounds are read as plain colour drawables; the cast fails on any other kind.
     */
    private static int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void monthPageShowsGridSelectedDayBengaliDateAndFestivals() {
        MainActivity activity = Screens.start();
        CalendarMonthFragment page = month(activity, 2024, 2, 15);
        View view = page.getView();
        // March 2024 starts on a Friday: the grid runs from Sunday 25 February over six weeks
        assertEquals(42, page.gridAdapter.getCount());
        assertEquals("2024-02-25", page.gridAdapter.getItem(0));
        // Position 1 is 26 February, outside the month, so it is greyed.
        TextView neighbour = cell(page, 1).findViewById(R.id.date);
        assertEquals(Color.GRAY, neighbour.getCurrentTextColor());
        // Position 7 is Sunday 3 March, drawn red.
        assertEquals(Color.RED, ((TextView) cell(page, 7).findViewById(R.id.date)).getCurrentTextColor());
        // Position 19 is 15 March, the selected date, on the active background with white text.
        assertEquals(activity.getColor(R.color.colorCalendarDateActive), background(cell(page, 19)));
        assertEquals(Color.WHITE, ((TextView) cell(page, 19).findViewById(R.id.date)).getCurrentTextColor());
        // Position 29 is 25 March, the Dol Purnima day listed in the festival table below.
        assertEquals(Color.RED, ((TextView) cell(page, 29).findViewById(R.id.date)).getCurrentTextColor());
        assertEquals("Friday", text(view, R.id.tvSelectedDay));
        assertEquals("15", text(view, R.id.tvSelectedDate));
        assertEquals("2024", text(view, R.id.tvSelectedYear));
        assertEquals("Shukla Shashthi", text(view, R.id.tvTithiValue));
        assertEquals("Krittika", text(view, R.id.tvNakshatraValue));
        // Only the hour and the tens of minutes are fixed: sunrise 05:40 to 05:59 AM, sunset 05:30
        // to 05:59 PM.
        assertTrue(text(view, R.id.tvSunriseValue), text(view, R.id.tvSunriseValue).matches("05:[45]\\d AM"));
        assertTrue(text(view, R.id.tvSunsetValue), text(view, R.id.tvSunsetValue).matches("05:[345]\\d PM"));
        assertNotNull(((ImageView) view.findViewById(R.id.ivMoonPhase)).getDrawable());
        assertEquals("Surya Siddhanta", text(view, R.id.tvCalendarSystem));
        assertEquals("Chaitra 1", text(view, R.id.tvSelectedAstroDate));
        assertEquals("1430", text(view, R.id.tvSelectedAstroYear));
        assertEquals("March 2024", text(view, R.id.calendarHolidayMonth));
        assertTrue(Screens.rows(view.findViewById(R.id.tableFestivalList)).contains("25 | Monday | Dol Purnima, Purnima"));
        // The selected day's festival line stays hidden for 15 March.
        assertEquals(View.GONE, view.findViewById(R.id.selectedCalendarDayFestivals).getVisibility());
        // April 2024 starts on a Monday: Poila Boishakh on the 14th carries its icon
        CalendarMonthFragment april = month(activity, 2024, 3, 1);
        // With April starting on a Monday, position 0 is 31 March, so April N sits at position N
        // and the cell below it is N + 7.
        ViewGroup icons = cell(april, 14).findViewById(R.id.festivalIconList);
        assertEquals(View.VISIBLE, icons.getVisibility());
        assertEquals(1, icons.getChildCount());
        // the icon stays inside its cell, which ends where the cell below starts
        assertTrue(cell(april, 14).getBottom() <= cell(april, 21).getTop());
        // a redraw hands each cell its old view back: the icon is not added twice, nor left on another day
        april.gridAdapter.notifyDataSetChanged();
        Screens.settle(april.getView());
        assertEquals(1, ((ViewGroup) cell(april, 14).findViewById(R.id.festivalIconList)).getChildCount());
        // Binding position 15 into the recycled view of the 14th must clear the icon list the 14th
        // left in it.
        View fifteenth = april.gridAdapter.getView(15, cell(april, 14), (ViewGroup) cell(april, 14).getParent());
        assertEquals(View.GONE, fifteenth.findViewById(R.id.festivalIconList).getVisibility());
    }

    @Test
    public void monthButtonsAndSwipesUpdateMonthYearAndNeighbours() {
        MainActivity activity = Screens.start();
        CalendarFragment calendar = (CalendarFragment) current(activity);
        View view = calendar.getView();
        // The pager starts at its last page, 23; with page 0 being January 2023, the pages cover
        // January 2023 to December 2024, one a month.
        assertEquals(23, calendar.monthPager.getCurrentItem());
        // the device date lies past 2024: the header shows the last page's month, with no next
        assertEquals("December", text(view, R.id.tvMonth));
        assertEquals("2024", text(view, R.id.tvYear));
        assertEquals(View.INVISIBLE, view.findViewById(R.id.btnCalendarNextMonth).getVisibility());
        view.findViewById(R.id.btnCalendarPreviousMonth).performClick();
        idle();
        assertEquals(22, calendar.monthPager.getCurrentItem());
        assertEquals("November", text(view, R.id.tvMonth));
        assertEquals("2024", text(view, R.id.tvYear));
        // The side buttons carry the short names of the neighbouring months.
        assertEquals("Oct", text(view, R.id.btnCalendarPreviousMonth));
        assertEquals("Dec", text(view, R.id.btnCalendarNextMonth));
        view.findViewById(R.id.btnCalendarNextMonth).performClick();
        idle();
        assertEquals("December", text(view, R.id.tvMonth));
        assertEquals(View.INVISIBLE, view.findViewById(R.id.btnCalendarNextMonth).getVisibility());
        // Page 0 hides the previous button, as the last page hides the next one.
        calendar.monthPager.setCurrentItem(0);
        idle();
        assertEquals("January", text(view, R.id.tvMonth));
        assertEquals("2023", text(view, R.id.tvYear));
        assertEquals(View.INVISIBLE, view.findViewById(R.id.btnCalendarPreviousMonth).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.btnCalendarNextMonth).getVisibility());
    }

    @Test
    public void dayTapRefreshesThePanelAndASecondTapOpensItsPanchang() {
        MainActivity activity = Screens.start();
        CalendarMonthFragment page = month(activity, 2024, 2, 15);
        GridView grid = page.getView().findViewById(R.id.calendarGridView);
        // Position 24 holds 20 March; the tap refreshes the panel with that day and makes the cell
        // the adapter's anchor.
        View twentieth = cell(page, 24);
        grid.performItemClick(twentieth, 24, 0);
        idle();
        View view = page.getView();
        assertEquals("Wednesday", text(view, R.id.tvSelectedDay));
        assertEquals("20", text(view, R.id.tvSelectedDate));
        // The hidden date in ISO form is what a tap on the panel later opens.
        assertEquals("2024-03-20", text(view, R.id.hiddenDateValue));
        assertEquals("Chaitra 6", text(view, R.id.tvSelectedAstroDate));
        assertEquals("Shukla Ekadashi", text(view, R.id.tvTithiValue));
        assertEquals("Ekadashi", text(view, R.id.selectedCalendarDayFestivals));
        assertEquals(Color.parseColor("#f7941c"), background(twentieth));
        assertTrue(((CalendarDayAdapter) grid.getAdapter()).anchorView == twentieth);
        // a tap on another day gives the first one its plain tint back
        grid.performItemClick(cell(page, 25), 25, 0);
        assertEquals(activity.getColor(R.color.colorCalendarDateDefaultOpaque), background(twentieth));
        grid.performItemClick(cell(page, 25), 25, 0);
        idle();
        PanchangFragment panchang = (PanchangFragment) current(activity);
        assertEquals("21", text(panchang.getView(), R.id.tvPanchangDate));
        // Back from the panchang returns to the calendar section.
        activity.onBackPressed();
        idle();
        assertTrue(current(activity) instanceof CalendarFragment);
    }

    @Test
    public void panelTapOpensThePanchangOfTheShownDay() {
        MainActivity activity = Screens.start();
        CalendarMonthFragment page = month(activity, 2024, 2, 15);
        // A panel tap opens the date held in the hidden date field, here 15 March as loaded.
        page.getView().findViewById(R.id.rlDailyPanchangBaseInfo).performClick();
        idle();
        PanchangFragment panchang = (PanchangFragment) current(activity);
        assertEquals("15", text(panchang.getView(), R.id.tvPanchangDate));
        assertEquals("March", text(panchang.getView(), R.id.tvPanchangMonth));
    }
}
