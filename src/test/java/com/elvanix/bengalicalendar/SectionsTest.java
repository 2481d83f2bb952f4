/*
 * Robolectric tests that start MainActivity fresh in each test and check the texts that three
 * calendar sections render. Single pages go into content_frame through Screens.show with int
 * arguments whose months count from zero, so 2 is March and 11 is December. Whole sections open
 * through showSection and are moved by their ViewPager. Recycler lists are read by binding each
 * adapter position into a new holder, and clock times are matched with regular expressions instead
 * of exact values.
 */
package com.elvanix.bengalicalendar;

import static com.elvanix.bengalicalendar.Screens.current;
import static com.elvanix.bengalicalendar.Screens.idle;
import static com.elvanix.bengalicalendar.Screens.row;
import static com.elvanix.bengalicalendar.Screens.rows;
import static com.elvanix.bengalicalendar.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.calendar.FestivalFragment;
import app.calendar.PanchangFragment;
import app.calendar.TimingFragment;
import app.calendar2.FestivalListFragment;
import app.calendar2.TimingListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The festival list, the daily panchang and the sun timings.
 */
@RunWith(RobolectricTestRunner.class)
public class SectionsTest {

    /** Row i of the list as its adapter binds it. */
    @SuppressWarnings("unchecked")
    private static View bound(RecyclerView list, int i) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // Creates a holder of the item's own view type and binds position i into it, so a row can
        // be read without the RecyclerView having laid it out; the holder is never attached to the
        // list.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    private static String listed(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        // Walks the adapter's item count rather than the list's children, so every row appears,
        // each flattened by Screens.row into its texts joined by " | " and ended by a newline.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.append(row(bound(list, i))).append('\n');
        }
        return out.toString();
    }

    @Test
    public void festivalPageMergesDatesColoursHolidaysAndFilters() {
        MainActivity activity = Screens.start();
        FestivalListFragment march = Screens.show(activity, new FestivalListFragment(), "festivalMonth", 2, "festivalYear", 2024);
        RecyclerView list = march.recyclerView;
        // Festivals on the same day share one row with their names joined by a comma, as on the
        // 25th, so five names over four days give four rows.
        assertEquals("09 | Saturday | Maha Shivaratri\n10 | Sunday | Amavasya\n"
                + "20 | Wednesday | Ekadashi\n25 | Monday | Dol Purnima, Purnima\n", listed(list));
        // Row 3 is the 25th, expected on the holiday red background, while row 1, the 10th, keeps
        // the default date colour; both backgrounds must be ColorDrawables for the casts to hold.
        View holiday = bound(list, 3).findViewById(R.id.tvFestivalDate);
        assertEquals(activity.getColor(R.color.colorRedPrimaryDark), ((ColorDrawable) holiday.getBackground()).getColor());
        View plain = bound(list, 1).findViewById(R.id.tvFestivalDate);
        assertEquals(activity.getColor(R.color.colorCalendarDateDefaultOpaque), ((ColorDrawable) plain.getBackground()).getColor());
        RadioGroup filter = march.getView().findViewById(R.id.festivalSelectorRadioGroup);
        filter.check(R.id.show_festivals);
        // Runs any work the check posted to the main looper before the list is read again.
        idle();
        // The festivals filter keeps only festival names, so the 25th's row drops Purnima and the
        // two vrat-only days vanish.
        assertEquals("09 | Saturday | Maha Shivaratri\n25 | Monday | Dol Purnima\n", listed(march.recyclerView));
        filter.check(R.id.show_vrats);
        idle();
        // The vrats filter is the complement: the 25th now shows only Purnima, so a merged day
        // splits across the two filters.
        assertEquals("10 | Sunday | Amavasya\n20 | Wednesday | Ekadashi\n25 | Monday | Purnima\n",
                listed(march.recyclerView));
        filter.check(R.id.show_all);
        idle();
        assertEquals(4, march.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void festivalAndTimingHeadersFollowButtonsAndSwipes() {
        MainActivity activity = Screens.start();
        activity.showSection(R.id.nav_festivals);
        idle();
        FestivalFragment festivals = (FestivalFragment) current(activity);
        assertEquals("Prev", text(festivals.getView(), R.id.btnCalendarPreviousMonth));
        // the device date lies past 2024: the header shows the last page's month, with no next
        assertEquals("December", text(festivals.getView(), R.id.tvMonth));
        assertEquals("2024", text(festivals.getView(), R.id.tvYear));
        assertEquals(View.INVISIBLE, festivals.getView().findViewById(R.id.btnCalendarNextMonth).getVisibility());
        festivals.getView().findViewById(R.id.btnCalendarPreviousMonth).performClick();
        idle();
        // One Prev click from the last page lands on 22, so that page was index 23; with page 0 as
        // January, the pager spans 24 months, January 2023 to December 2024.
        assertEquals(22, festivals.festivalPager.getCurrentItem());
        assertEquals("November", text(festivals.getView(), R.id.tvMonth));
        assertEquals("2024", text(festivals.getView(), R.id.tvYear));
        // Jumping straight to page 0 checks the other end: January shows and Prev turns invisible,
        // as Next did on the last page.
        festivals.festivalPager.setCurrentItem(0);
        idle();
        assertEquals("January", text(festivals.getView(), R.id.tvMonth));
        assertEquals(View.INVISIBLE, festivals.getView().findViewById(R.id.btnCalendarPreviousMonth).getVisibility());
        activity.showSection(R.id.nav_suntimings);
        idle();
        TimingFragment timings = (TimingFragment) current(activity);
        assertEquals("Next", text(timings.getView(), R.id.btnCalendarNextMonth));
        assertEquals("2024", text(timings.getView(), R.id.tvYear));
        // The sun timing pager counts months the same way, so index 5 is June of the first year,
        // 2023, although the header opened on 2024.
        timings.timingPager.setCurrentItem(5);
        idle();
        assertEquals("June", text(timings.getView(), R.id.tvMonth));
        assertEquals("2023", text(timings.getView(), R.id.tvYear));
        timings.getView().findViewById(R.id.btnCalendarNextMonth).performClick();
        idle();
        assertEquals("July", text(timings.getView(), R.id.tvMonth));
    }

    @Test
    public void panchangPageShowsTheDaysDatesElementsAndTimings() {
        MainActivity activity = Screens.start();
        // Year 2024, month 2, date 15 opens the page for Friday 15 March 2024.
        PanchangFragment panchang = Screens.show(activity, new PanchangFragment(),
                "panchangYear", 2024, "panchangMonth", 2, "panchangDate", 15);
        View page = panchang.getView();
        assertEquals("15", text(page, R.id.tvPanchangDate));
        assertEquals("March", text(page, R.id.tvPanchangMonth));
        assertEquals("2024", text(page, R.id.tvSelectedYear));
        assertEquals("Chaitra 1", text(page, R.id.tvKollavarshamMonth));
        assertEquals("1430", text(page, R.id.tvKollavarshamYear));
        assertEquals("Friday", text(page, R.id.tvPanchangVaasara));
        // Each element list holds one row per spell, name then span; minutes are left loose
        // because the exact times come from the astronomy, while names, dates and row order are
        // fixed.
        assertTrue(rows(page.findViewById(R.id.nakshatraListView)).matches(
                "Krittika \\| 14 Mar, 0\\d:\\d\\d PM - 15 Mar, 0\\d:\\d\\d PM\nRohini \\| 15 Mar, .*\n"));
        assertTrue(rows(page.findViewById(R.id.tithiListView)).startsWith("Shukla Shashthi | 14 Mar, "));
        assertTrue(rows(page.findViewById(R.id.yogaListView)).startsWith("Vishkambha | "));
        assertTrue(rows(page.findViewById(R.id.karanaListView)).matches("(?s)Kaulava \\| 14 Mar, .* to 15 Mar, .*"));
        assertTrue(text(page, R.id.tvSunriseValue).matches("05:[45]\\d AM"));
        assertTrue(text(page, R.id.tvSunsetValue).matches("05:[345]\\d PM"));
        assertTrue(text(page, R.id.tvMoonriseValue).matches("\\d\\d:\\d\\d [AP]M"));
        assertTrue(text(page, R.id.tvMoonsetValue).matches("\\d\\d:\\d\\d [AP]M"));
        String velas = rows(page.findViewById(R.id.choghadiyaListView));
        assertTrue(velas, velas.matches("Kaal Ratri \\| 15 Mar .*\nKaal Vela \\| 15 Mar .*\nBaar Vela \\| 15 Mar .*\n"));
        // The night row may begin on the 15th or after midnight on the 16th, so either date is
        // accepted.
        assertTrue(rows(page.findViewById(R.id.amritaYogaListView)).matches("Day \\| 15 Mar, .*\nNight \\| 1[56] Mar, .*\n"));
        assertEquals(2, ((LinearLayout) page.findViewById(R.id.mahindraYogaListView)).getChildCount());
    }

    @Test
    public void panchangPagesRunFromTheFirstToTheLastDayOfTheRange() {
        MainActivity activity = Screens.start();
        PanchangFragment last = Screens.show(activity, new PanchangFragment(),
                "panchangYear", 2024, "panchangMonth", 11, "panchangDate", 31);
        ViewPager pager = last.getView().findViewById(R.id.panchangDailyPager);
        // Pages run one per day from 1 January 2023 to 31 December 2024: 365 days plus 366 for
        // leap 2024 make 731, so the last page is index 730.
        assertEquals(731, pager.getAdapter().getCount());
        assertEquals(730, pager.getCurrentItem());
        assertEquals("31", text(last.getView(), R.id.tvPanchangDate));
        assertEquals("December", text(last.getView(), R.id.tvPanchangMonth));
        // Turning without smooth scrolling makes the move immediate, so one idle is enough before
        // page 0 is read.
        pager.setCurrentItem(0, false);
        idle();
        assertEquals("01", text(pager, R.id.tvPanchangDate));
        assertEquals("January", text(pager, R.id.tvPanchangMonth));
        assertEquals("2023", text(pager, R.id.tvSelectedYear));
    }

    @Test
    public void sunTimingPageHasADayARowWithSunriseAndSunset() {
        MainActivity activity = Screens.start();
        TimingListFragment march = Screens.show(activity, new TimingListFragment(), "elementMonth", 2, "elementYear", 2024);
        RecyclerView list = march.recyclerView;
        assertEquals(31, list.getAdapter().getItemCount());
        // Row 0 is Friday 1 March; its sunrise hour may be 05 or 06, while sunset stays in the 5
        // PM hour.
        assertTrue(row(bound(list, 0)).matches("Fri, 01 \\| 0[56]:\\d\\d AM \\| 05:[345]\\d PM"));
        assertTrue(row(bound(list, 14)).matches("Fri, 15 \\| 05:[45]\\d AM \\| 05:[345]\\d PM"));
    }
}
