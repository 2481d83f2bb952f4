package app.calendar;

import android.view.View;

/**
 * Click handler for the month navigation buttons; direction 0 steps the pager back one page, any
 * other value steps it forward one page.
 */
public final class CalendarNavListener implements View.OnClickListener {
    public final int direction;
    public final CalendarFragment fragment;

    public CalendarNavListener(CalendarFragment fragment, int direction) {
        this.direction = direction;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // direction 0 = Previous, 1 = Next
        if (direction == 0) {
            // Update View for previous page
            CalendarFragment.updateMonthView(fragment, fragment.monthPager.getCurrentItem() - 1);
            // Change. Fragment.
            fragment.monthPager.setCurrentItem(fragment.monthPager.getCurrentItem() - 1);

        } else { // tvNextMonth is clicked

            // Update View for next page
            CalendarFragment.updateMonthView(fragment, fragment.monthPager.getCurrentItem() + 1);
            // Change. Fragment.
            fragment.monthPager.setCurrentItem(fragment.monthPager.getCurrentItem() + 1);
        }
    }
}
