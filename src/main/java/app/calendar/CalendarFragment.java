/*
 * Shows a month-by-month calendar in a ViewPager of 24 pages, where page 0 is January 2023 and
 * page N is N months later. The state lives in static fields shared with DayPagerAdapter,
 * CalendarNavListener and PageChangeListener. Each of them turns a page index into a month the
 * same way: it shifts displayedMonth by (index - baseMonthIndex) months from today, reads the
 * fields it needs, then resets displayedMonth to a clone of today. onCreateView must run first,
 * because it sets pageCount and baseMonthIndex. After that, swipes and button clicks go through
 * updateMonthView to refresh the header text and the arrow buttons.
 */
package app.calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.elvanix.bengalicalendar.R;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class CalendarFragment extends Fragment {
    /**
     * Captured when the fragment is constructed; it is the anchor that every page offset is
     * measured from.
     */
    public static GregorianCalendar today;
    /**
     * Scratch calendar: callers shift it, read it, and put it back to a clone of today, so the
     * next offset again starts from today.
     */
    public static GregorianCalendar displayedMonth;
    /**
     * baseMonthIndex is the page number of today's month; pageCount is set to 24 in onCreateView
     * and bounds the adapter and the button visibility checks.
     */
    public static int currentYear, currentMonth, baseMonthIndex, pageCount;

    public ViewPager monthPager;

    /**
     * Each new instance overwrites both static calendars, so every user of these fields sees this
     * instance's date.
     */
    public CalendarFragment() {
        today = (GregorianCalendar) Calendar.getInstance();
        displayedMonth = (GregorianCalendar) today.clone();
    }

    /**
     * Maps a page index to a month by adding (currentMonthIndex - baseMonthIndex) months to today.
     * For example, if today is May 2024 (month 4), the base is 16, and index 13 gives -3 months,
     * which is February 2024. The neighbours are read from a clone so displayedMonth itself is
     * shifted only once. This requires the fragment's view to exist, since getView() supplies the
     * widgets.
     */
    public static void updateMonthView(CalendarFragment context, int currentMonthIndex) {
        displayedMonth.add(Calendar.MONTH, currentMonthIndex - baseMonthIndex);
        int month = displayedMonth.get(Calendar.MONTH);
        int year = displayedMonth.get(Calendar.YEAR);
        GregorianCalendar temp = (GregorianCalendar) CalendarFragment.displayedMonth.clone();
        temp.add(Calendar.MONTH, -1);
        int last = temp.get(Calendar.MONTH);
        temp.add(Calendar.MONTH, 2);
        int next = temp.get(Calendar.MONTH);
        // Put displayedMonth back to today so the next caller's offset is relative to today and
        // not to this page.
        CalendarFragment.displayedMonth = (GregorianCalendar) CalendarFragment.today.clone();

        View parentView = context.getView();

        // The month name is looked up by building a resource name from the zero-based Calendar
        // month, giving month_0 to month_11.
        int resource = context.getResources().getIdentifier("month_" + month, "string", "com.elvanix.bengalicalendar");
        TextView tvMonth = parentView.findViewById(R.id.tvMonth);
        tvMonth.setText(resource);
        // Update year
        TextView tvYear = parentView.findViewById(R.id.tvYear);
        // Concatenating with an empty string makes the year plain text; passing the int directly
        // to setText would treat it as a resource id.
        tvYear.setText("" + year);
        // Update calendar navigation button
        Button btnCalendarNextMonth = parentView.findViewById(R.id.btnCalendarNextMonth);
        btnCalendarNextMonth.setText(context.getResources().getIdentifier("month_short_" + next, "string", "com.elvanix.bengalicalendar"));
        Button btnCalendarPreviousMonth = parentView.findViewById(R.id.btnCalendarPreviousMonth);
        btnCalendarPreviousMonth.setText(context.getResources().getIdentifier("month_short_" + last, "string", "com.elvanix.bengalicalendar"));
        // Page 0 (January 2023) has no earlier page, so the previous arrow is hidden there and
        // shown on every other page.
        if (currentMonthIndex == 0) {
            btnCalendarPreviousMonth.setVisibility(View.INVISIBLE);
        } else {
            btnCalendarPreviousMonth.setVisibility(View.VISIBLE);
        }
        if (currentMonthIndex == (CalendarFragment.pageCount - 1)) {
            btnCalendarNextMonth.setVisibility(View.INVISIBLE);
        } else {
            btnCalendarNextMonth.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_calendar, container, false);
        // Set display name in action bar
        getActivity().setTitle(R.string.malayalam_calendar_action_title);

        // 24 pages cover January 2023 through December 2024.
        CalendarFragment.pageCount = 12 * 2;
        CalendarFragment.currentYear = CalendarFragment.today.get(Calendar.YEAR);
        CalendarFragment.currentMonth = CalendarFragment.today.get(Calendar.MONTH);
        int currentDate = CalendarFragment.today.get(Calendar.DATE);
        // Example: March 2023 gives (0 * 12) + 2 = 2, and January 2024 gives 12.
        CalendarFragment.baseMonthIndex = ((currentYear - 2023) * 12) + currentMonth;

        // Month ViewPager
        monthPager = rootView.findViewById(R.id.calendarMonthPager);
        // Allow pre-loading of 1 fragments each side
        monthPager.setOffscreenPageLimit(1);
        DayPagerAdapter adapter = new DayPagerAdapter(getChildFragmentManager(), 0);
        monthPager.setAdapter(adapter);

        // Display for the first time
        int currentMonth = CalendarFragment.today.get(Calendar.MONTH);
        int currentYear = CalendarFragment.today.get(Calendar.YEAR);
        // This gives the same base index as the static computation above, because both read today.
        CalendarFragment.baseMonthIndex = ((currentYear - 2023) * 12) + currentMonth;
        // Set current date
        monthPager.setCurrentItem(CalendarFragment.baseMonthIndex);
        // A date outside 2023-2024 opens on the nearest page, so the header follows that page.
        CalendarFragment.displayedMonth.add(Calendar.MONTH, monthPager.getCurrentItem() - CalendarFragment.baseMonthIndex);
        currentMonth = CalendarFragment.displayedMonth.get(Calendar.MONTH);
        currentYear = CalendarFragment.displayedMonth.get(Calendar.YEAR);

        // Button for navigate calendar to previous, next
        CalendarFragment.displayedMonth.add(Calendar.MONTH, -1);
        // displayedMonth already holds the page's month, so stepping it back one and then forward
        // two yields the short names of the months on either side of the page.
        int last = CalendarFragment.displayedMonth.get(Calendar.MONTH);
        CalendarFragment.displayedMonth.add(Calendar.MONTH, 2);
        int next = CalendarFragment.displayedMonth.get(Calendar.MONTH);
        // Reset to today, because the shifts above left displayedMonth one month ahead of the
        // displayed page.
        CalendarFragment.displayedMonth = (GregorianCalendar) CalendarFragment.today.clone();

        // Current Month
        TextView tvMonth = rootView.findViewById(R.id.tvMonth);

        int resource = getResources().getIdentifier("month_" + currentMonth, "string", "com.elvanix.bengalicalendar");
        tvMonth.setText(resource);

        // Current Year
        TextView tvYear = rootView.findViewById(R.id.tvYear);
        tvYear.setText("" + currentYear);

        // Button Last Month
        Button tvPreviousMonth = rootView.findViewById(R.id.btnCalendarPreviousMonth);
        // The short month names come from month_short_0 to month_short_11 resources, chosen by the
        // zero-based month index.
        tvPreviousMonth.setText(getResources().getIdentifier("month_short_" + last, "string", "com.elvanix.bengalicalendar"));
        // Add listener to Last Month button
        tvPreviousMonth.setOnClickListener(new CalendarNavListener(this, 0));

        // Button Next Month
        Button tvNextMonth = rootView.findViewById(R.id.btnCalendarNextMonth);
        tvNextMonth.setText(getResources().getIdentifier("month_short_" + next, "string", "com.elvanix.bengalicalendar"));
        // Direction 1 moves the pager forward one page; direction 0 on the previous button moves
        // it back.
        tvNextMonth.setOnClickListener(new CalendarNavListener(this, 1));
        // ViewPager clamps setCurrentItem to the last page, so a date after December 2024 opens on
        // page 23, and this check hides the next arrow there.
        if (monthPager.getCurrentItem() == (CalendarFragment.pageCount - 1)) {
            tvNextMonth.setVisibility(View.INVISIBLE);
        }

        // If page is swiped, update the month header
        monthPager.addOnPageChangeListener(new PageChangeListener(0, this));

        // Return rootView (important)
        return rootView;
    }
}
