package app.calendar;

import android.view.View;

/**
 * Click handler for the timing screen's month buttons; direction 0 steps back one page, any other
 * value steps forward one page.
 */
public final class TimingNavListener implements View.OnClickListener {
    public final int direction;
    public final TimingFragment fragment;

    public TimingNavListener(TimingFragment fragment, int direction) {
        this.direction = direction;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View w) {
        // direction 0 = Previous, 1 = Next
        if (direction == 0) {
            // Update View for previous page
            TimingFragment.updateMonthView(fragment, fragment.timingPager.getCurrentItem() - 1);
            // Change fragment.
            fragment.timingPager.setCurrentItem(fragment.timingPager.getCurrentItem() - 1);

        } else { // tvNextMonth is clicked
            // Update View for next page
            TimingFragment.updateMonthView(fragment, fragment.timingPager.getCurrentItem() + 1);
            // Change fragment.
            fragment.timingPager.setCurrentItem(fragment.timingPager.getCurrentItem() + 1);
        }
    }
}
