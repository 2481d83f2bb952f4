/*
 * Shows monthly timing lists, one month per page, in a 24-page ViewPager starting at January 2023,
 * using MonthListPagerAdapter kind 1. Its static fields are shared with that adapter,
 * TimingNavListener and PageChangeListener kind 2. Each of them maps a page index to a month by
 * shifting displayedMonth by (index - baseMonthIndex) months from today, reading it, and resetting
 * it to today. onCreateView must set pageCount and baseMonthIndex and draw the first header; after
 * that, updateMonthView keeps the header and arrows in step with the pager.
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

public class TimingFragment extends Fragment {
    /**
     * Anchor date captured on construction; each page's month is an offset from it.
     */
    public static GregorianCalendar today;
    /**
     * Temporary calendar that holds a page's month only between a shift and the reset that follows
     * it.
     */
    public static GregorianCalendar displayedMonth;
    public static int currentYear, currentMonth, baseMonthIndex, pageCount;

    public ViewPager timingPager;

    /**
     * The year and month recorded here are what onCreateView uses for the base page index.
     */
    public TimingFragment() {
        TimingFragment.today = (GregorianCalendar) Calendar.getInstance();
        TimingFragment.currentYear = TimingFragment.today.get(Calendar.YEAR);
        TimingFragment.currentMonth = TimingFragment.today.get(Calendar.MONTH);
        TimingFragment.displayedMonth = (GregorianCalendar) TimingFragment.today.clone();
    }

    /**
     * Example: today in June 2024 (month 5) gives base 17, and index 23 adds 6 months, giving
     * December 2024. On index 23 the next arrow is hidden because it equals pageCount - 1, and on
     * index 0 the previous arrow is hidden.
     */
    public static void updateMonthView(TimingFragment context, int currentMonthIndex) {
        TimingFragment.displayedMonth.add(Calendar.MONTH, currentMonthIndex - TimingFragment.baseMonthIndex);
        int month = TimingFragment.displayedMonth.get(Calendar.MONTH);
        int year = TimingFragment.displayedMonth.get(Calendar.YEAR);
        GregorianCalendar temp = (GregorianCalendar) TimingFragment.displayedMonth.clone();
        temp.add(Calendar.MONTH, -1);
        int last = temp.get(Calendar.MONTH);
        temp.add(Calendar.MONTH, 2);
        int next = temp.get(Calendar.MONTH);
        // Restoring today keeps later offsets from accumulating on a shifted calendar.
        TimingFragment.displayedMonth = (GregorianCalendar) TimingFragment.today.clone();

        View parentView = context.getView();

        int resource = context.getResources().getIdentifier("month_" + month, "string", "com.elvanix.bengalicalendar");
        TextView tvMonth = parentView.findViewById(R.id.tvMonth);
        tvMonth.setText(resource);
        // Update year
        TextView tvYear = parentView.findViewById(R.id.tvYear);
        // Using a string keeps setText from reading the year as a resource id.
        tvYear.setText("" + year);

        // Update calendar navigation button
        Button nextMonthButton = parentView.findViewById(R.id.btnCalendarNextMonth);
        Button lastMonthButton = parentView.findViewById(R.id.btnCalendarPreviousMonth);
        if (currentMonthIndex == 0) {
            lastMonthButton.setVisibility(View.INVISIBLE);
        } else {
            lastMonthButton.setVisibility(View.VISIBLE);
        }
        if (currentMonthIndex == (TimingFragment.pageCount - 1)) {
            nextMonthButton.setVisibility(View.INVISIBLE);
        } else {
            nextMonthButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sun, container, false);
        getActivity().setTitle(R.string.sunriseset_action_title);

        // Matches the 24 months the adapter reports for kind 1.
        TimingFragment.pageCount = 24;

        // Month ViewPager
        timingPager = rootView.findViewById(R.id.timingListPager);
        timingPager.setOffscreenPageLimit(1);
        MonthListPagerAdapter adapter = new MonthListPagerAdapter(getChildFragmentManager(), 1);
        timingPager.setAdapter(adapter);

        int currentMonth = TimingFragment.currentMonth;
        int currentYear = TimingFragment.currentYear;

        // Button for navigate calendar to previous, next
        TimingFragment.displayedMonth.add(Calendar.MONTH, -1);
        int last = TimingFragment.displayedMonth.get(Calendar.MONTH);
        TimingFragment.displayedMonth.add(Calendar.MONTH, 2);
        int next = TimingFragment.displayedMonth.get(Calendar.MONTH);
        // Back one, forward two, back one returns to today's month. The day of month can be
        // clamped on the way, but only the month and year are read before the reset.
        TimingFragment.displayedMonth.add(Calendar.MONTH, -1);

        // Display for the first time
        TimingFragment.baseMonthIndex = ((currentYear - 2023) * 12) + currentMonth;
        // Set current date
        timingPager.setCurrentItem(TimingFragment.baseMonthIndex);
        // A date outside 2023-2024 opens on the nearest page, so the header follows that page.
        TimingFragment.displayedMonth.add(Calendar.MONTH, timingPager.getCurrentItem() - TimingFragment.baseMonthIndex);
        currentMonth = TimingFragment.displayedMonth.get(Calendar.MONTH);
        currentYear = TimingFragment.displayedMonth.get(Calendar.YEAR);
        // Reset after reading the header month of the page the pager actually opened on.
        TimingFragment.displayedMonth = (GregorianCalendar) TimingFragment.today.clone();

        // Current Month
        TextView currentMonthText = rootView.findViewById(R.id.tvMonth);

        // month_N resources are indexed by the zero-based Calendar month.
        int resource = getResources().getIdentifier("month_" + currentMonth, "string", "com.elvanix.bengalicalendar");
        currentMonthText.setText(resource);

        // Current Year
        TextView yearText = rootView.findViewById(R.id.tvYear);
        yearText.setText("" + currentYear);

        Button tvPreviousMonth = rootView.findViewById(R.id.btnCalendarPreviousMonth);
        // Add listener to Last Month button
        tvPreviousMonth.setOnClickListener(new TimingNavListener(this, 0));

        // Direction 1 steps forward a page; the previous button's listener uses direction 0.
        Button tvNextMonth = rootView.findViewById(R.id.btnCalendarNextMonth);
        tvNextMonth.setOnClickListener(new TimingNavListener(this, 1));
        // If the pager is clamped to page 23 because today is after 2024, the next arrow starts
        // hidden.
        if (timingPager.getCurrentItem() == (TimingFragment.pageCount - 1)) {
            tvNextMonth.setVisibility(View.INVISIBLE);
        }

        // Kind 2 sends page selections to TimingFragment.updateMonthView.
        timingPager.addOnPageChangeListener(new PageChangeListener(2, this));

        return rootView;
    }
}
