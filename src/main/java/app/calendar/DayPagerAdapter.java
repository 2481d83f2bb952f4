/*
 * Supplies pages for two pagers, chosen by kind: kind 0 builds month pages for CalendarFragment,
 * and any other kind builds daily pages for PanchangFragment. For each position, the page's date
 * is derived by shifting the host's shared static calendar by the position's distance from the
 * host's own page for today. The year, month and day are copied into the new fragment's argument
 * Bundle, and the shared calendar is then reset. The host must set its static counts and base
 * index before the pager asks for pages.
 */
package app.calendar;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.calendar2.CalendarMonthFragment;
import app.calendar2.PanchangDailyFragment;

import java.util.Calendar;
import java.util.GregorianCalendar;

public final class DayPagerAdapter extends FragmentStatePagerAdapter {
    public final int kind;

    public DayPagerAdapter(FragmentManager fm, int kind) {
        super(fm);
        this.kind = kind;
    }

    @Override
    public final int getCount() {
        // The page count follows the host's static total: 24 months for kind 0, or the number of
        // days in 2023 and 2024 for daily pages.
        switch (this.kind) {
            case 0: return CalendarFragment.pageCount;
            default: return PanchangFragment.totalDays;
        }
    }

    @Override
    public final Fragment getItem(int position) {
        switch (this.kind) {
            case 0: {
                Fragment calendarFragment = new CalendarMonthFragment();
                // Example: with the base at 16 (May 2024), position 0 shifts by -16 months to
                // January 2023. Calendar.add clamps the day, so a day of 31 becomes the last day
                // of a shorter month.
                CalendarFragment.displayedMonth.add(Calendar.MONTH, position - CalendarFragment.baseMonthIndex);
                int year = CalendarFragment.displayedMonth.get(Calendar.YEAR);
                int month = CalendarFragment.displayedMonth.get(Calendar.MONTH);
                int day = CalendarFragment.displayedMonth.get(Calendar.DATE);
                // Restore today so the shift for the next position is not added on top of this
                // one.
                CalendarFragment.displayedMonth = (GregorianCalendar) CalendarFragment.today.clone();

                // Argument
                Bundle args = new Bundle();
                args.putInt("calendarYear", year);
                args.putInt("calendarMonth", month);
                args.putInt("calendarDate", day);

                calendarFragment.setArguments(args);

                return calendarFragment;
            }
            default: {
                Fragment panchangFragment = new PanchangDailyFragment();

                Bundle bundle = new Bundle();
                // The two comparisons amount to position != dayOfYear, and the date moves by whole
                // days. For example, with dayOfYear 425 (1 March 2024), position 424 shifts back
                // one day to 29 February 2024.
                if ((PanchangFragment.dayOfYear < position) || (PanchangFragment.dayOfYear > position)) {
                    PanchangFragment.startDate.add(Calendar.DATE, position - PanchangFragment.dayOfYear);
                }
                bundle.putInt("panchangYear", PanchangFragment.startDate.get(Calendar.YEAR));
                bundle.putInt("panchangMonth", PanchangFragment.startDate.get(Calendar.MONTH));
                bundle.putInt("panchangDate", PanchangFragment.startDate.get(Calendar.DATE));
                // startDate goes back to selectedDate so that the next page's day shift starts
                // from the selected date.
                PanchangFragment.startDate = (GregorianCalendar) PanchangFragment.selectedDate.clone();

                // Argument
                panchangFragment.setArguments(bundle);

                return panchangFragment;
            }
        }
    }
}
