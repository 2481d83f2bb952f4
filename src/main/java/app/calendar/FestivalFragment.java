/*
 * Shows festival lists one month per page in a 24-page ViewPager, with page 0 as January 2023,
 * backed by MonthListPagerAdapter kind 0. Static fields hold today, a scratch calendar and the
 * page count and base index. The adapter, FestivalNavListener and PageChangeListener kind 1 read
 * these fields to turn page indexes into months. Each of them shifts displayedMonth by (index -
 * baseMonthIndex) months from today, reads it, then resets it. onCreateView sets pageCount and
 * baseMonthIndex and draws the first header, and later swipes or arrow clicks redraw it through
 * updateMonthView.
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

public class FestivalFragment extends Fragment {
    /**
     * Fixed when the fragment is constructed; all page offsets are counted from this date.
     */
    public static GregorianCalendar today;
    /**
     * Working copy that is shifted for one read and then replaced by a clone of today.
     */
    public static GregorianCalendar displayedMonth;
    public static int currentYear, currentMonth, baseMonthIndex, pageCount;

    public ViewPager festivalPager;

    /**
     * Construction records today's year and month in the statics that onCreateView reads to
     * compute the base page.
     */
    public FestivalFragment() {
        FestivalFragment.today = (GregorianCalendar) Calendar.getInstance();
        FestivalFragment.currentYear = FestivalFragment.today.get(Calendar.YEAR);
        FestivalFragment.currentMonth = FestivalFragment.today.get(Calendar.MONTH);
        FestivalFragment.displayedMonth = (GregorianCalendar) FestivalFragment.today.clone();
    }

    /**
     * Example: today in August 2023 (month 7) gives base 7, and index 9 adds 2 months to reach
     * October 2023. The month name and year go to the header, and the arrow buttons are hidden
     * only on the first and last pages.
     */
    public static void updateMonthView(FestivalFragment context, int currentMonthIndex) {
        FestivalFragment.displayedMonth.add(Calendar.MONTH, currentMonthIndex - FestivalFragment.baseMonthIndex);
        int month = FestivalFragment.displayedMonth.get(Calendar.MONTH);
        int year = FestivalFragment.displayedMonth.get(Calendar.YEAR);
        GregorianCalendar temp = (GregorianCalendar) FestivalFragment.displayedMonth.clone();
        temp.add(Calendar.MONTH, -1);
        int last = temp.get(Calendar.MONTH);
        temp.add(Calendar.MONTH, 2);
        int next = temp.get(Calendar.MONTH);
        // Restore today so later shifts by the adapter or by this method start from the same
        // anchor.
        FestivalFragment.displayedMonth = (GregorianCalendar) FestivalFragment.today.clone();

        View parentView = context.getView();

        int resource = context.getResources().getIdentifier("month_" + month, "string", "com.elvanix.bengalicalendar");
        TextView tvMonth = parentView.findViewById(R.id.tvMonth);
        tvMonth.setText(resource);
        // Update year
        TextView tvYear = parentView.findViewById(R.id.tvYear);
        // Concatenation makes the year literal text rather than a resource id for setText.
        tvYear.setText("" + year);

        // Update calendar navigation button
        Button nextMonthButton = parentView.findViewById(R.id.btnCalendarNextMonth);
        Button lastMonthButton = parentView.findViewById(R.id.btnCalendarPreviousMonth);
        if (currentMonthIndex == 0) {
            lastMonthButton.setVisibility(View.INVISIBLE);
        } else {
            lastMonthButton.setVisibility(View.VISIBLE);
        }
        if (currentMonthIndex == (FestivalFragment.pageCount - 1)) {
            nextMonthButton.setVisibility(View.INVISIBLE);
        } else {
            nextMonthButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_festival, container, false);
        getActivity().setTitle(R.string.festival_action_title);

        // Two years of monthly pages, matching the adapter's count for kind 0.
        FestivalFragment.pageCount = 24;

        // Month ViewPager
        festivalPager = rootView.findViewById(R.id.festivalListPager);
        festivalPager.setOffscreenPageLimit(1);
        MonthListPagerAdapter adapter = new MonthListPagerAdapter(getChildFragmentManager(), 0);
        festivalPager.setAdapter(adapter);

        int currentMonth = FestivalFragment.currentMonth;
        int currentYear = FestivalFragment.currentYear;

        // Button for navigate calendar to previous, next
        FestivalFragment.displayedMonth.add(Calendar.MONTH, -1);
        int last = FestivalFragment.displayedMonth.get(Calendar.MONTH);
        FestivalFragment.displayedMonth.add(Calendar.MONTH, 2);
        int next = FestivalFragment.displayedMonth.get(Calendar.MONTH);
        // The net shift of -1, +2, -1 months returns to today's month and year. Along the way, a
        // day like 31 March is clamped to 28 March via February, but only the month and year are
        // read before the reset below.
        FestivalFragment.displayedMonth.add(Calendar.MONTH, -1);

        // Display for the first time
        FestivalFragment.baseMonthIndex = ((currentYear - 2023) * 12) + currentMonth;
        // Set current date
        festivalPager.setCurrentItem(FestivalFragment.baseMonthIndex);
        // A date outside 2023-2024 opens on the nearest page, so the header follows that page.
        FestivalFragment.displayedMonth.add(Calendar.MONTH, festivalPager.getCurrentItem() - FestivalFragment.baseMonthIndex);
        currentMonth = FestivalFragment.displayedMonth.get(Calendar.MONTH);
        currentYear = FestivalFragment.displayedMonth.get(Calendar.YEAR);
        // Reset after reading the clamped page's month, so displayedMonth matches today again.
        FestivalFragment.displayedMonth = (GregorianCalendar) FestivalFragment.today.clone();

        // Current Month
        TextView currentMonthText = rootView.findViewById(R.id.tvMonth);

        // The resource name month_N uses the zero-based month.
        int resource = getResources().getIdentifier("month_" + currentMonth, "string", "com.elvanix.bengalicalendar");
        currentMonthText.setText(resource);

        // Current Year
        TextView yearText = rootView.findViewById(R.id.tvYear);
        yearText.setText("" + currentYear);

        // Unlike the calendar screen, these arrow buttons get no month label here, only click
        // listeners.
        Button tvPreviousMonth = rootView.findViewById(R.id.btnCalendarPreviousMonth);
        // Add listener to Last Month button
        tvPreviousMonth.setOnClickListener(new FestivalNavListener(this, 0));

        Button tvNextMonth = rootView.findViewById(R.id.btnCalendarNextMonth);
        tvNextMonth.setOnClickListener(new FestivalNavListener(this, 1));
        // A date past December 2024 is clamped by the pager to page 23, so the next arrow is
        // hidden.
        if (festivalPager.getCurrentItem() == (FestivalFragment.pageCount - 1)) {
            tvNextMonth.setVisibility(View.INVISIBLE);
        }

        // Kind 1 routes each page selection to FestivalFragment.updateMonthView.
        festivalPager.addOnPageChangeListener(new PageChangeListener(1, this));

        return rootView;
    }
}
