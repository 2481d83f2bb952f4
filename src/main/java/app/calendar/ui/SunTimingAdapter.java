/*
 * Lists sunrise and sunset times in ElementViewHolder rows, one row per Sun element. Binding
 * parses the element's yyyy-MM-dd date to pick a short weekday label by number and appends the day
 * of month. It then converts both times through formatTime into 12-hour text. The array is kept as
 * given, so its length sets the item count.
 */
package app.calendar.ui;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvanix.bengalicalendar.R;
import com.elvanix.calendar.jnimodel.Sun;

import java.util.Calendar;
import java.util.GregorianCalendar;

public final class SunTimingAdapter extends RecyclerView.Adapter {
    public final int layoutRes;
    public final Sun[] sunTimes;
    public final Context context;

    public SunTimingAdapter(Sun[] sunTimes, Context context) {
        this.sunTimes = sunTimes;
        this.layoutRes = R.layout.recycler_element_timing_list;
        this.context = context;
    }

    public final int getItemCount() {
        return this.sunTimes.length;
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int n) {
        final View view = LayoutInflater.from(recyclerView.getContext()).inflate(layoutRes, recyclerView, false);
        return new ElementViewHolder(view);
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        final ElementViewHolder localHolder = (ElementViewHolder) viewHolder;
        final Sun sunElement = sunTimes[n];

        final String date = sunElement.getDate();
        final String[] yearMonthDay = date.split("-");
        final GregorianCalendar calendar = new GregorianCalendar(
                Integer.parseInt(yearMonthDay[0]),
                Integer.parseInt(yearMonthDay[1]) - 1,
                Integer.parseInt(yearMonthDay[2])
        );
        // DAY_OF_WEEK values 1 to 7, Sunday to Saturday, become 0 to 6, choosing a string from
        // vasara_short_0 to vasara_short_6.
        int localDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;

        int weekday = context.getResources().getIdentifier("vasara_short_" + localDay, "string", "com.elvanix.bengalicalendar");
        final TextView textView1 = localHolder.date;
        textView1.setText(weekday);
        // Appends the day exactly as written in the date string, leading zero included, after the
        // weekday label.
        textView1.append(", " + yearMonthDay[2]);

        CharSequence startTime = formatTime(sunElement.getSunrise());
        CharSequence endTime = formatTime(sunElement.getSunset());

        localHolder.startTime.setText(startTime);
        localHolder.endTime.setText(endTime);

        int color = context.getResources().getColor(R.color.colorCalendarDateDefaultOpaque);
        localHolder.itemView.setBackgroundColor(color);

    }

    /**
     * Expects a date and a time separated by a single space, in the forms yyyy-MM-dd and HH:mm:ss.
     * The parts are parsed into a GregorianCalendar and rendered as a 12-hour time, so 18:05:00
     * gives 06:05 followed by the PM marker. A value without the time part throws.
     */
    public static CharSequence formatTime(String value) {
        final String[] dateTime = value.split(" ");

        final String date = dateTime[0];
        final String[] yearMonthDay = date.split("-");

        final String time = dateTime[1];
        final String[] hourMinuteSecond = time.split(":");

        // The month is reduced by one because Calendar months count from 0.
        final GregorianCalendar calendar = new GregorianCalendar(
                Integer.parseInt(yearMonthDay[0]),
                Integer.parseInt(yearMonthDay[1]) - 1,
                Integer.parseInt(yearMonthDay[2]),
                Integer.parseInt(hourMinuteSecond[0]),
                Integer.parseInt(hourMinuteSecond[1]),
                Integer.parseInt(hourMinuteSecond[2])
        );

        return DateFormat.format("hh:mm a", calendar);
    }
}
