package app.calendar;

import android.view.View;

/**
 * Click handler for the festival screen's month buttons; direction 0 steps back one page, any
 * other value steps forward one page.
 */
public final class FestivalNavListener implements View.OnClickListener {
    public final int direction;
    public final FestivalFragment fragment;

    public FestivalNavListener(FestivalFragment fragment, int direction) {
        this.direction = direction;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View w) {
        // direction 0 = Previous, 1 = Next
        if (direction == 0) {
            // Update View for previous page
            FestivalFragment.updateMonthView(fragment, fragment.festivalPager.getCurrentItem() - 1);
            // Change fragment.
            fragment.festivalPager.setCurrentItem(fragment.festivalPager.getCurrentItem() - 1);

        } else { // tvNextMonth is clicked

            // Update View for next page
            FestivalFragment.updateMonthView(fragment, fragment.festivalPager.getCurrentItem() + 1);
            // Change fragment.
            fragment.festivalPager.setCurrentItem(fragment.festivalPager.getCurrentItem() + 1);
        }
    }
}
