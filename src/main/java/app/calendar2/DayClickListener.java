/*
 * Reacts to taps on the month grid by moving the selection to the tapped day and refreshing the
 * details shown for it. A repeat tap on the same cell within the time window opens the panchang
 * through the fragment, and cells of neighbouring months are then ignored. For a day of the shown
 * month, it restores the previously selected cell and highlights the tapped one. It then rewrites
 * the weekday, date, year and Bengali date, reloads the panchang and shows that date's festivals.
 * It reads the fragment's view, Bengali dates, calendar index and formatTime, plus the adapter's
 * cells, anchorView and todayKey, so it must run only after the fragment's view is built.
 */
package app.calendar2;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import app.calendar.ui.CalendarDayAdapter;

import calendar.PanchangBuilder;

import com.elvanix.bengalicalendar.MainActivity;
import com.elvanix.bengalicalendar.R;
import com.elvanix.calendar.jnimodel.Panchang;
import com.elvanix.calendar.jnimodel.Sun;
import com.elvanix.calendar.jnimodel.Tithi;

import java.util.ArrayList;

public final class DayClickListener implements AdapterView.OnItemClickListener {
    public final CalendarMonthFragment monthFragment;
    /**
     * One-element arrays shared with the fragment that hold the last tap time and cell position;
     * they outlive each call, which lets repeat taps be detected.
     */
    public final long[] lastClickTimes;
    public final int[] lastClickPositions;
    public final View dayInfoView;
    public final ArrayList festivalList;

    public DayClickListener(CalendarMonthFragment fragment, long[] times, int[] positions,
                            View infoView, ArrayList festivals) {
        monthFragment = fragment;
        lastClickTimes = times;
        lastClickPositions = positions;
        dayInfoView = infoView;
        festivalList = festivals;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Resources resources;
        long now = System.currentTimeMillis();
        long[] times = lastClickTimes;
        long delta = now - times[0];
        CalendarMonthFragment fragment = monthFragment;
        // A second tap on the same cell shortly after the first opens the panchang
        if (delta < ViewConfiguration.getDoubleTapTimeout() + 1000 &&
                lastClickPositions[0] == position) {
            // The window is the system double-tap timeout plus 1000 ms. This check runs before the
            // out-of-month test, so a repeat tap on a neighbouring month's cell also opens the
            // panchang.
            fragment.openPanchang((String) ((CalendarDayAdapter) parent.getAdapter()).cells.get(position));
        }
        // Time and position are recorded on every tap, including taps that open the panchang or
        // that are ignored below.
        times[0] = now;
        lastClickPositions[0] = position;
        CalendarDayAdapter adapter = (CalendarDayAdapter) parent.getAdapter();
        String date = (String) adapter.cells.get(position);
        // Leading zeros are stripped before parsing, so "05" gives 5.
        int dayNum = Integer.parseInt(date.split("-")[2].replaceFirst("^0*",""));
        // Cells that belong to the previous or next month are ignored
        if ((dayNum > 10 && position < 8) || (dayNum < 7 && position > 27)) {
            // A cell at position 3 showing day 29 is skipped, since 29 > 10 and 3 < 8; a cell at
            // position 30 showing day 2 is skipped, since 2 < 7 and 30 > 27.
            return;
        }
        // anchorView is the previously selected cell. It gets back the translucent orange
        // background, and its date text stays red if it was red and otherwise turns black.
        if (adapter.anchorView != null) {
            adapter.anchorView.setBackgroundColor(Color.parseColor("#4DFF8C00"));
            TextView dateView = (TextView) adapter.anchorView.findViewById(R.id.date);
            if (dateView.getCurrentTextColor() == Color.RED) {
                dateView.setTextColor(Color.RED);
            } else {
                dateView.setTextColor(Color.BLACK);
            }
        }
        // Only a ColorDrawable background is read; any other kind leaves color at 0, so the tapped
        // cell keeps its background unless it had the translucent shade.
        Drawable background = view.getBackground();
        int color = 0;
        if (background instanceof ColorDrawable) {
            color = ((ColorDrawable) background).getColor();
        }
        if (color == Color.parseColor("#4DFF8C00")) {
            view.setBackgroundColor(Color.parseColor("#f7941c"));
        }
        TextView viewDate = (TextView) view.findViewById(R.id.date);
        // The grid column is used as the weekday index, so column 0 gets red date text and the
        // same 0 the fragment uses for Sunday.
        int dayOfWeek = position % 7;
        if (dayOfWeek == 0) {
            viewDate.setTextColor(Color.RED);
        }
        ArrayList dates = adapter.cells;
        // Today's cell never becomes the anchor, so a later tap never resets its look.
        if (dates.size() > position && !((String)dates.get(position)).equals(adapter.todayKey)) {
            adapter.anchorView = view;
        }
        ((TextView) dayInfoView.findViewById(R.id.tvSelectedDay)).setText(fragment.getResources().getIdentifier("vasara_" + dayOfWeek,"string", "com.elvanix.bengalicalendar"));
        ((TextView) dayInfoView.findViewById(R.id.tvSelectedDate)).setText(date.split("-")[2]);
        // Both the view given at construction and the fragment's current view are updated.
        View panchangInfoView = fragment.getView();
        resources = fragment.getResources();
        ((TextView) panchangInfoView.findViewById(R.id.tvSelectedDay)).setText(resources.getIdentifier("vasara_" + dayOfWeek, "string", "com.elvanix.bengalicalendar"));
        ((TextView) panchangInfoView.findViewById(R.id.tvSelectedDate)).setText(date.split("-")[2]);
        ((TextView) panchangInfoView.findViewById(R.id.hiddenDateValue)).setText(date);
        int iDayOfMonth = Integer.parseInt(date.split("-")[2]);
        String[] dateParts = date.split("-");
        ((TextView) panchangInfoView.findViewById(R.id.tvSelectedYear)).setText(dateParts[0]);
        // Indexes the month's Bengali dates by day minus one, as the fragment does.
        String[] astroDateParts = fragment.bengaliDate.getBengaliDate()[iDayOfMonth - 1].getAstroDate().split("-");
        TextView tvAstroDate = (TextView) panchangInfoView.findViewById(R.id.tvSelectedAstroDate);
        TextView tvAstroYear = (TextView) panchangInfoView.findViewById(R.id.tvSelectedAstroYear);
        tvAstroDate.setText(resources.getIdentifier("bengali_month_" + Integer.parseInt(astroDateParts[1]), "string", "com.elvanix.bengalicalendar"));
        tvAstroDate.append(" " + astroDateParts[2]);
        tvAstroYear.setText(astroDateParts[0]);
        PanchangBuilder builder = new PanchangBuilder(MainActivity.astro);
        // Same element ids and calendar system as the initial load in the fragment.
        int[] panchangElements = new int[]{9, 14};
        String[] queryDate = date.split("-");
        // The month taken from the cell string is already one-based, so it is passed without
        // adjustment.
        builder.loadDailyElements(Integer.parseInt(queryDate[0]), (short) Integer.parseInt(queryDate[1]), (short) Integer.parseInt(queryDate[2]), panchangElements, (short) fragment.calIndex);
        try {
            Panchang panchang = builder.buildPanchang();
            Tithi tithi = panchang.getTithi()[0];
            builder.buildInauspiciousPeriod().getRahu();
            Sun sun = builder.sun;
            ((ImageView) panchangInfoView.findViewById(R.id.ivMoonPhase)).setImageDrawable(resources.getDrawable(resources.getIdentifier("moon_phase_" + (int) tithi.getId(), "drawable", "com.elvanix.bengalicalendar")));
            final TextView tvPanchangNakshtra = (TextView) panchangInfoView.findViewById(R.id.tvNakshatraValue);
            final TextView tvSunrise = (TextView) panchangInfoView.findViewById(R.id.tvSunriseValue);
            final TextView tvSunset = (TextView) panchangInfoView.findViewById(R.id.tvSunsetValue);
            final TextView tvTithi = (TextView) panchangInfoView.findViewById(R.id.tvTithiValue);
            tvPanchangNakshtra.setText(resources.getIdentifier("nakshatra_" + (int) panchang.getNakshatra()[0].getId(), "string", "com.elvanix.bengalicalendar"));
            tvSunrise.setText(fragment.formatTime(sun.getSunrise(), "hh:mm aa"));
            tvSunset.setText(fragment.formatTime(sun.getSunset(), "hh:mm aa"));
            tvTithi.setText(resources.getIdentifier("tithi_paksha_" + (int) panchang.getTithi()[0].getId() + "_" + (int) panchang.getTithi()[0].getPaksha(), "string", "com.elvanix.bengalicalendar"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The cell string is used as it stands for the festival lookup, so it must equal an
        // entry's date exactly.
        CalendarMonthFragment.showFestivals(date, festivalList, panchangInfoView);
    }
}
