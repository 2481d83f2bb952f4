/*
 * Builds the day grid for one month of a calendar view. The constructor computes a list of
 * yyyy-MM-dd keys covering whole weeks, starting with trailing days of the previous month. getView
 * turns each key into a cell: it colours the number grey, red or black by its place in the grid,
 * highlights the cell for the date the adapter was built with, and adds drawable icons for
 * matching festivals. Cell height comes from the screen width divided by seven, measured once in
 * the constructor through the host fragment's activity, so the fragment must be attached when the
 * adapter is created.
 */
package app.calendar.ui;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.calendar2.CalendarMonthFragment;

import com.elvanix.bengalicalendar.R;
import com.elvanix.calendar.jnimodel.Festival;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public final class CalendarDayAdapter extends BaseAdapter {
    /**
     * Formats the grid keys and today's key with one pattern, so getView can match today's cell by
     * plain string equality.
     */
    public final SimpleDateFormat dateFormat;
    /**
     * Key of the date passed to the constructor, taken before that calendar is moved to the 1st;
     * the cell with this key gets the active background.
     */
    public final String todayKey;
    public final CalendarMonthFragment host;
    /**
     * Matched against cells in getView by the day field of each festival's date.
     */
    public final Festival[] festivals;
    /**
     * Grid keys in display order, one per cell, filled once by the constructor; getCount and
     * getItem read this list directly.
     */
    public final ArrayList cells;
    public int cellCount;
    /**
     * Day of the previous month just before the grid's first cell; the first cell shows
     * leadingDays + 1.
     */
    public int leadingDays;
    public String currentKey;
    public View anchorView;
    public GregorianCalendar gridStart;
    /**
     * DAY_OF_WEEK of the month's 1st, from 1 for Sunday to 7 for Saturday; getView also uses it as
     * a bound on the leading positions that can hold previous-month days.
     */
    public int firstWeekday;
    public GregorianCalendar previousMonth;
    public int cellWidth = 0;

    public CalendarDayAdapter(CalendarMonthFragment calendarMonthFragment, GregorianCalendar gregorianCalendar, Festival[] festivalArray) {
        festivals = festivalArray;
        cells = new ArrayList();
        // Cloned first because the following steps move the passed calendar to the 1st of its
        // month, which also changes the caller's object.
        GregorianCalendar todayCalendar = (GregorianCalendar) gregorianCalendar.clone();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        todayKey = dateFormat.format(todayCalendar.getTime());
        host = calendarMonthFragment;
        gregorianCalendar.set(Calendar.DATE, 1);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        calendarMonthFragment.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Seven columns share the screen width: a 1080 px wide display gives 154 px columns.
        cellWidth = displayMetrics.widthPixels / 7;
        this.cells.clear();
        previousMonth = (GregorianCalendar) gregorianCalendar.clone();
        firstWeekday = gregorianCalendar.get(Calendar.DAY_OF_WEEK);
        // Whole weeks only, so a month spanning 5 calendar weeks yields 35 cells.
        cellCount = gregorianCalendar.getActualMaximum(Calendar.WEEK_OF_MONTH) * 7;
        // January has no earlier month in the same year, so the last month of the previous year is
        // used; otherwise the month steps back by one. Day 1 is already set in the clone, so
        // stepping back never spills into another month.
        if (gregorianCalendar.get(Calendar.MONTH) == gregorianCalendar.getActualMinimum(Calendar.MONTH)) {
            previousMonth.set(gregorianCalendar.get(Calendar.YEAR) - 1, gregorianCalendar.getActualMaximum(Calendar.MONTH), 1);
        } else {
            previousMonth.set(Calendar.MONTH, gregorianCalendar.get(Calendar.MONTH) - 1);
        }
        int previousMonthDays = previousMonth.getActualMaximum(Calendar.DATE);
        // Example: the previous month has 31 days and the 1st is a Wednesday (firstWeekday 4), so
        // leadingDays is 31 - 3 = 28.
        leadingDays = previousMonthDays - (firstWeekday - 1);
        gridStart = (GregorianCalendar) previousMonth.clone();
        // The grid starts at day 29, so days 29, 30 and 31 fill Sunday to Tuesday. For a month
        // starting on Sunday, day previousMonthDays + 1 rolls over to the 1st because the
        // calendar is lenient.
        gridStart.set(Calendar.DATE, leadingDays + 1);
        // Each pass records the current key and then advances one day, so the keys run on without
        // gaps across month and year boundaries.
        for (int i = 0; i < cellCount; i = i + 1) {
            currentKey = dateFormat.format(gridStart.getTime());
            gridStart.add(Calendar.DATE, 1);
            this.cells.add(currentKey);
        }
    }

    public final int getCount() {
        return cells.size();
    }

    public final Object getItem(int n) {
        return cells.get(n);
    }

    public final long getItemId(int n) {
        return 0L;
    }

    /**
     * Text, colours, background and icons are all set on every call, because a recycled view still
     * shows whatever the last position left on it.
     */
    public final View getView(int n, View view, ViewGroup viewGroup) {
        View view2 = view;
        Fragment fragment = host;
        if (view2 == null) {
            view2 = fragment.getActivity().getLayoutInflater().inflate(R.layout.calendar_item, null);
        }
        final TextView textView = (TextView) view2.findViewById(R.id.date);
        // A reused cell drops the icons of the day it showed before.
        LinearLayout mIconContainer = view2.findViewById(R.id.festivalIconList);
        mIconContainer.removeAllViews();
        mIconContainer.setVisibility(View.GONE);
        // The key splits into year, month and day; only the day is shown.
        String[] dateParts = ((String) cells.get(n)).split("-");
        ViewGroup.LayoutParams layoutParams2 = textView.getLayoutParams();
        // Derives the date's height from the column width: 154 px columns give a height of 144 px.
        layoutParams2.height = cellWidth - 10;
        // Removes leading zeros, so 05 is shown as 5.
        String dayText = dateParts[2].replaceFirst("^0*", "");
        // Greys out cells from neighbouring months: a day above 1 early in the grid, or a day
        // below 7 from index 28 on.
        if (Integer.parseInt(dayText) > 1 && n < firstWeekday || Integer.parseInt(dayText) < 7 && n > 27) {
            textView.setTextColor(Color.GRAY);
            textView.setClickable(false);
            textView.setFocusable(false);
        } else if (n % 7 == 0) {
            textView.setTextColor(Color.RED);
        } else {
            textView.setTextColor(Color.BLACK);
        }
        Resources resources = fragment.getResources();
        // Today's cell replaces whatever text colour was chosen above with white on the active
        // colour.
        if (cells.get(n).equals(todayKey)) {
            view2.setBackgroundColor(resources.getColor(R.color.colorCalendarDateActive));
            textView.setTextColor(Color.WHITE);
        } else {
            view2.setBackgroundColor(resources.getColor(R.color.colorCalendarDateDefaultOpaque));
        }
        textView.setText(dayText);
        // Reads the shown day back as an int for the range checks that follow.
        int result = Integer.parseInt(textView.getText().toString());
        // Cells treated as neighbouring-month days stop here and get no holiday colour or icons;
        // for example, day 30 at position 2 returns early.
        if ((result > 10 && n < 8) || (result < 7 && n > 27)) {
            return view2;
        }
        // Compares each festival's day of month with the shown number. Several festivals on the
        // same day can each add an icon, and these stack in the container.
        for (Festival festival : festivals) {
            String date = festival.getDate();
            int festivalDay = Integer.parseInt(date.split("-")[2]);
            // Only festivals that have an icon or holiday type 2 change the cell.
            if (festival.hasIcon() || festival.getHolidayType() == 2) {
                // festivalDay has no leading zeros after Integer.parseInt, matching the stripped
                // text shown in the cell.
                if (String.valueOf(festivalDay).equals(textView.getText())) {
                    if (festival.getHolidayType() == 2) {
                        textView.setTextColor(Color.RED);
                    }
                    long festivalId = festival.getId();
                    // Only ids 179 and 180 load an image, found by the resource name f_ plus the
                    // id in the app's package.
                    if (festivalId == 179L || festivalId == 180L) {
                        int drawableId = fragment.getResources().getIdentifier("f_" + festivalId, "drawable", "com.elvanix.bengalicalendar");
                        Drawable image = fragment.getResources().getDrawable(drawableId);

                        ImageView imageView = new ImageView(fragment.requireContext());
                        int mDimen = (int) fragment.getResources().getDimension(R.dimen.festival_icon_size);
                        imageView.setLayoutParams(new ViewGroup.LayoutParams(mDimen, mDimen));
                        imageView.setImageDrawable(image);
                        // The container was hidden at the start of getView and is shown only once
                        // an icon has been added.
                        mIconContainer.setVisibility(View.VISIBLE);
                        mIconContainer.addView(imageView);
                    }
                }
            }
        }
        return view2;
    }
}
