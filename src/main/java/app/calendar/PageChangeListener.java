/*
 * Forwards each newly selected page index to the static updateMonthView of the host type chosen by
 * kind: 0 for CalendarFragment, 1 for FestivalFragment, any other value for TimingFragment. The
 * host passed in must be of the matching type, or the cast fails with a ClassCastException.
 */
package app.calendar;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final int kind;
    public final Fragment host;

    public PageChangeListener(int kind, Fragment host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onPageSelected(int position) {
        switch (kind) {
            case 0:
                CalendarFragment.updateMonthView((CalendarFragment) host, position);
                break;
            case 1:
                FestivalFragment.updateMonthView((FestivalFragment) host, position);
                break;
            default:
                TimingFragment.updateMonthView((TimingFragment) host, position);
        }
    }
}
