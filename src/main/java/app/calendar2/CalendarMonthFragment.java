/*
 * Builds one month screen. It reads the year, month and day from the arguments and loads that
 * day's panchang: moon phase, nakshatra, sunrise, sunset and tithi. It also loads the month's
 * festivals and Bengali dates, then fills the header, the grid and the festival table. Festivals
 * are grouped into [names, date] entries that both the table and showFestivals read. The same list
 * goes to DayClickListener together with this fragment, whose calendar index, Bengali dates and
 * formatTime it reuses when another day is tapped. Each loading step has its own try block, so a
 * failure leaves only that part of the view unfilled.
 */
package app.calendar2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.calendar.ui.CalendarDayAdapter;

import app.calendar.PanchangFragment;

import calendar.PanchangBuilder;

import com.elvanix.bengalicalendar.MainActivity;
import com.elvanix.bengalicalendar.R;
import com.elvanix.bengalicalendar.components.CalendarGridView;
import com.elvanix.calendar.jnimodel.BengaliCalendarDate;
import com.elvanix.calendar.jnimodel.CalendarDate;
import com.elvanix.calendar.jnimodel.Festival;
import com.elvanix.calendar.jnimodel.Panchang;
import com.elvanix.calendar.jnimodel.Sun;
import com.elvanix.calendar.jnimodel.Tithi;

import converter.BengaliDateConverter;

import listener.PanchangClickListener;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Iterator;

public class CalendarMonthFragment extends Fragment {
    /**
     * Starts as an empty array, so the grid adapter still gets a non-null array when loading the
     * month's festivals fails.
     */
    public Festival[] festivals = new Festival[0];
    public GregorianCalendar calendar;
    public CalendarDayAdapter gridAdapter;
    public CalendarGridView calendarGrid;
    /**
     * Holds the month's Bengali dates, indexed by day of month minus one. It is set to null when
     * loading fails, and DayClickListener reads it again on each tap.
     */
    public BengaliCalendarDate bengaliDate;
    /**
     * Set to 1 when the stored calendar system is "surya" or unset, and to 2 for any other value;
     * DayClickListener passes it to its own panchang queries.
     */
    public int calIndex;

    /**
     * Expects a list of two-element lists, with names at index 0 and a date string at index 1,
     * compared with dateToCheck by exact string equality. Every match overwrites the text, so the
     * last matching entry wins; the heading and the text are shown or hidden together.
     */
    public static void showFestivals(String dateToCheck, ArrayList festivalsArray, View view) {
        TextView tvSelectedCalendarDayFestivals = (TextView) view.findViewById(R.id.selectedCalendarDayFestivals);
        TextView selectedCalendarDayFestivalsHead = (TextView) view.findViewById(R.id.selectedCalendarDayFestivalsHead);
        boolean foundFestivals = false;
        Iterator it = festivalsArray.iterator();
        while (it.hasNext()) {
            ArrayList entry = (ArrayList) it.next();
            if (((String) entry.get(1)).equals(dateToCheck)) {
                tvSelectedCalendarDayFestivals.setText((CharSequence) entry.get(0));
                foundFestivals = true;
            }
        }
        if (foundFestivals) {
            tvSelectedCalendarDayFestivals.setVisibility(View.VISIBLE);
            selectedCalendarDayFestivalsHead.setVisibility(View.VISIBLE);
            return;
        }
        tvSelectedCalendarDayFestivals.setVisibility(View.GONE);
        selectedCalendarDayFestivalsHead.setVisibility(View.GONE);
    }

    /**
     * Takes a "year-month-day hour:minute:second" string, splits it on the space, dashes and
     * colons, and formats a 12-hour time, lowering the month by one for GregorianCalendar. A time
     * part of 18:05:00 gives 06:05 with the locale's PM marker. Input missing either part, or with
     * non-numeric fields, throws.
     */
    public final CharSequence formatTime(String time, String format) {
        String[] dateParts = time.split(" ");
        String[] date = dateParts[0].split("-");
        String[] timeP = dateParts[1].split(":");
        return DateFormat.format("hh:mm aa", new GregorianCalendar(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]), Integer.parseInt(timeP[0]), Integer.parseInt(timeP[1]), Integer.parseInt(timeP[2])));
    }

    /**
     * Expects "year-month-day" with a one-based month, as the grid cells hold. The month is stored
     * zero-based, so a month part of 03 is passed on as 2.
     */
    public final void openPanchang(String date) {
        PanchangFragment fragment = new PanchangFragment();
        String[] dateP = date.split("-");
        Bundle args = new Bundle();
        args.putInt("panchangYear", Integer.parseInt(dateP[0]));
        args.putInt("panchangMonth", Integer.parseInt(dateP[1]) - 1);
        args.putInt("panchangDate", Integer.parseInt(dateP[2]));
        fragment.setArguments(args);
        FragmentManager manager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // On the back stack, so the panchang can be left with Back.
        transaction.addToBackStack("to_panchang");
        transaction.add(fragment, "to_panchang");
        transaction.replace(R.id.content_frame, fragment);
        transaction.commit();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, final ViewGroup viewGroup, Bundle savedInstanceState) {
        View inflate = layoutInflater.inflate(R.layout.fragment_calendar_month, viewGroup, false);
        int year = getArguments().getInt("calendarYear");
        int month = getArguments().getInt("calendarMonth");
        int date = getArguments().getInt("calendarDate");
        this.calendar = new GregorianCalendar(year, month, date);
        // DAY_OF_WEEK counts from 1 for Sunday, so Sunday gives 0 and Saturday 6; that number
        // picks the vasara_ string further down.
        int dayNum = this.calendar.get(GregorianCalendar.DAY_OF_WEEK) - 1;
        Resources r = getResources();
        String language = r.getConfiguration().locale.getISO3Language();
        PanchangBuilder builder = new PanchangBuilder(MainActivity.astro);
        int[] panchangElements = new int[]{9, 14};
        SharedPreferences sharedPreferences = requireContext().getSharedPreferences("Javapapers", Context.MODE_PRIVATE);
        // A missing preference counts as "surya"; every other stored value selects the second
        // system.
        String calendarSystem = sharedPreferences.getString("calendar_system", "surya");
        if (calendarSystem.equals("surya")) {
            calIndex = 1;
        } else {
            calIndex = 2;
        }
        ((TextView) inflate.findViewById(R.id.tvCalendarSystem)).setText(r.getIdentifier("calendar_system_" + calIndex, "string", "com.elvanix.bengalicalendar"));
        // The builder takes a one-based month, hence month + 1.
        builder.loadDailyElements(year, (short) (month + 1), (short) date, panchangElements, (short) calIndex);
        // If any panchang step throws, the moon phase, nakshatra, sun times, tithi and hidden date
        // stay as the layout defines them, and the rest of the screen is still built.
        try {
            Panchang panchang = builder.buildPanchang();
            Tithi tithi = panchang.getTithi()[0];
            builder.buildInauspiciousPeriod().getRahu();
            Sun sun = builder.sun;
            ((ImageView) inflate.findViewById(R.id.ivMoonPhase)).setImageDrawable(r.getDrawable(r.getIdentifier("moon_phase_" + (int) tithi.getId(), "drawable", "com.elvanix.bengalicalendar")));
            final TextView tvPanchangNakshtra = (TextView) inflate.findViewById(R.id.tvNakshatraValue);
            final TextView tvSunrise = (TextView) inflate.findViewById(R.id.tvSunriseValue);
            final TextView tvSunset = (TextView) inflate.findViewById(R.id.tvSunsetValue);
            final TextView tvTithi = (TextView) inflate.findViewById(R.id.tvTithiValue);
            tvPanchangNakshtra.setText(r.getIdentifier("nakshatra_" + (int) panchang.getNakshatra()[0].getId(), "string", "com.elvanix.bengalicalendar"));
            tvSunrise.setText(formatTime(sun.getSunrise(), "hh:mm aa"));
            tvSunset.setText(formatTime(sun.getSunset(), "hh:mm aa"));
            // Tithi text is keyed by both the tithi id and the paksha, as
            // tithi_paksha_<id>_<paksha>.
            tvTithi.setText(r.getIdentifier("tithi_paksha_" + (int) panchang.getTithi()[0].getId() + "_" + (int) panchang.getTithi()[0].getPaksha(), "string", "com.elvanix.bengalicalendar"));
            ((TextView) inflate.findViewById(R.id.hiddenDateValue)).setText(year + "-" + (month + 1) + "-" + date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each entry holds the festival names of one date and that date
        final ArrayList festivalList = new ArrayList();
        try {
            // A festival with the same date as the one before it is appended to the last entry
            // after ", ", so only consecutive duplicates merge. For example, A and B on one date
            // and then C on the next give ["A, B", d1] and ["C", d2]. A failure partway keeps the
            // entries built so far.
            this.festivals = MainActivity.astro.getFestivalsByMonth(year, (short) (month + 1));
            String previousDate = "";
            for (Festival f : this.festivals) {
                String festivalDate = f.getDate();
                // The ISO 639-2 code "ben" selects the translated name; every other language uses
                // the plain name.
                String name = language.equals("ben") ? f.getTranslation() : f.getName();
                if (!previousDate.equals(festivalDate)) {
                    ArrayList entry = new ArrayList();
                    entry.add(name);
                    entry.add(festivalDate);
                    festivalList.add(entry);
                } else {
                    ArrayList lastEntry = (ArrayList) festivalList.get(festivalList.size() - 1);
                    lastEntry.set(0, ((String) lastEntry.get(0)) + ", " + name);
                }
                previousDate = festivalDate;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The adapter receives the raw festivals array, not the grouped list.
        this.gridAdapter = new CalendarDayAdapter(this, this.calendar, this.festivals);
        this.calendarGrid = (CalendarGridView) inflate.findViewById(R.id.calendarGridView);
        this.calendarGrid.setAdapter(this.gridAdapter);
        // One-element arrays serve as mutable holders that the click listener updates across taps.
        // Time 0 and position -1 ensure the first tap never counts as a repeat.
        final long[] lastClickTimes = new long[]{0L};
        final int[] lastClickPositions = new int[]{-1};
        this.calendarGrid.setOnItemClickListener(new DayClickListener(this, lastClickTimes, lastClickPositions, inflate, festivalList));
        RelativeLayout rlDailyPanchangBaseInfo = (RelativeLayout) inflate.findViewById(R.id.rlDailyPanchangBaseInfo);
        rlDailyPanchangBaseInfo.setOnClickListener(new PanchangClickListener(5, this));
        ((TextView) inflate.findViewById(R.id.tvSelectedDay)).setText(r.getIdentifier("vasara_" + dayNum, "string", "com.elvanix.bengalicalendar"));
        ((TextView) inflate.findViewById(R.id.tvSelectedDate)).setText(new StringBuilder().append(date < 10 ? "0" + date : Integer.valueOf(date)).toString());
        ((TextView) inflate.findViewById(R.id.tvSelectedYear)).setText(new StringBuilder().append(year).toString());
        TextView calendarHolidayMonth = (TextView) inflate.findViewById(R.id.calendarHolidayMonth);
        // Month strings are keyed by the zero-based month, unlike the one-based month passed to
        // the native calls.
        calendarHolidayMonth.setText(r.getIdentifier("month_" + month, "string", "com.elvanix.bengalicalendar"));
        calendarHolidayMonth.append(" " + year);
        try {
            CalendarDate[] calendarDates = MainActivity.astro.getCalendarDatesOfTheMonth(year, (short) (month + 1));
            // On failure bengaliDate becomes null, so the next block fails inside its own try and
            // leaves the Bengali date views unset.
            this.bengaliDate = BengaliDateConverter.build(calendarDates);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("APPERROR", e.getMessage());
            this.bengaliDate = null;
        }
        try {
            // The selected day's Bengali date sits at index date - 1. Its astro date splits into
            // year, month and day: the month picks the bengali_month_ string, the day is appended
            // after it, and the year goes to its own view.
            String[] dateP = this.bengaliDate.getBengaliDate()[date - 1].getAstroDate().split("-");
            TextView tvSelectedAstroDate = (TextView) inflate.findViewById(R.id.tvSelectedAstroDate);
            TextView tvSelectedAstroYear = (TextView) inflate.findViewById(R.id.tvSelectedAstroYear);
            TextView tvSelectedMonth = (TextView) inflate.findViewById(R.id.tvSelectedMonth);
            tvSelectedAstroDate.setText(r.getIdentifier("bengali_month_" + Integer.parseInt(dateP[1]), "string", "com.elvanix.bengalicalendar"));
            tvSelectedMonth.setText(r.getIdentifier("month_" + month, "string", "com.elvanix.bengalicalendar"));
            tvSelectedAstroDate.append(" " + dateP[2]);
            tvSelectedAstroYear.setText(dateP[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            TableLayout tableFestivals = (TableLayout) inflate.findViewById(R.id.tableFestivalList);
            for (Object entry : festivalList) {
                // One table row per grouped entry, inflated without attaching and then added to
                // the table.
                View festivalRow = layoutInflater.inflate(R.layout.festival_table_row, viewGroup, false);
                String[] dateP = ((String) ((ArrayList<String>) entry).get(1)).split("-");
                TextView tvRowFestivalDate = (TextView) festivalRow.findViewById(R.id.tvRowFestivalDate);
                TextView tvRowFestivalDay = (TextView) festivalRow.findViewById(R.id.tvRowFestivalDay);
                ((TextView) festivalRow.findViewById(R.id.tvRowFestivalName)).setText(((ArrayList<String>) entry).get(0));
                // The weekday is recomputed from the entry's date with the month lowered by one,
                // so Sunday gives 0, as in the header.
                int dayOfWeek = new GregorianCalendar(Integer.parseInt(dateP[0]), Integer.parseInt(dateP[1]) - 1, Integer.parseInt(dateP[2])).get(GregorianCalendar.DAY_OF_WEEK) - 1;
                tvRowFestivalDate.setText(dateP[2]);
                tvRowFestivalDay.setText(r.getIdentifier("vasara_" + dayOfWeek, "string", "com.elvanix.bengalicalendar"));
                tableFestivals.addView(festivalRow);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Zero-pads month and day, so month index 2 and date 5 give year-03-05. showFestivals
        // needs this key to match an entry's date string exactly to show the initially selected
        // day's festivals.
        showFestivals(year + "-" + (month + 1 < 10 ? "0" + (month + 1) : Integer.valueOf(month + 1)) + "-" + (date < 10 ? "0" + date : Integer.valueOf(date)), festivalList, inflate);
        return inflate;
    }
}
