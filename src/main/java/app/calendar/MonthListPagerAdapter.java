/*
 * Supplies month pages for two list screens, chosen by kind: kind 0 builds festival lists and any
 * other kind builds timing lists. For each position, it shifts the host's static displayedMonth by
 * (position - baseMonthIndex) months from today. It then stores the month and year under keys
 * specific to each screen, and resets the calendar to today so later positions are computed
 * independently.
 */
package app.calendar;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.calendar2.FestivalListFragment;
import app.calendar2.TimingListFragment;

import java.util.Calendar;
import java.util.GregorianCalendar;

public final class MonthListPagerAdapter extends FragmentStatePagerAdapter {
    public final int kind;

    public MonthListPagerAdapter(FragmentManager fm, int kind) {
        super(fm);
        this.kind = kind;
    }

    @Override
    public final int getCount() {
        // Both hosts set their pageCount to 24 in onCreateView, before the pager asks for pages.
        switch (kind) {
            case 0: return FestivalFragment.pageCount;
            default: return TimingFragment.pageCount;
        }
    }

    @Override
    public final Fragment getItem(int position) {
        switch (kind) {
            case 0: {
                Fragment festivalListFragment = new FestivalListFragment();

                Bundle bundle = new Bundle();

                // Example: base 14 (March 2024) and position 11 give -3 months, which is December
                // 2023, so the bundle gets month 11 and year 2023.
                FestivalFragment.displayedMonth.add(Calendar.MONTH, position - FestivalFragment.baseMonthIndex);
                int month = FestivalFragment.displayedMonth.get(Calendar.MONTH);
                int year = FestivalFragment.displayedMonth.get(Calendar.YEAR);
                // Reset so each getItem call applies its offset to today, not to the previous
                // page's month.
                FestivalFragment.displayedMonth = (GregorianCalendar) FestivalFragment.today.clone();

                bundle.putInt("festivalMonth", month);
                bundle.putInt("festivalYear", year);

                festivalListFragment.setArguments(bundle);

                return festivalListFragment;
            }
            default: {
                Fragment timingListFragment = new TimingListFragment();

                Bundle bundle = new Bundle();
                // Same page-to-month mapping as above, but driven by TimingFragment's statics; the
                // month is zero-based.
                TimingFragment.displayedMonth.add(Calendar.MONTH, position - TimingFragment.baseMonthIndex);
                int month = TimingFragment.displayedMonth.get(Calendar.MONTH);
                int year = TimingFragment.displayedMonth.get(Calendar.YEAR);
                TimingFragment.displayedMonth = (GregorianCalendar) TimingFragment.today.clone();

                bundle.putInt("elementMonth", month);
                bundle.putInt("elementYear", year);

                timingListFragment.setArguments(bundle);

                return timingListFragment;
            }
        }
    }
}
