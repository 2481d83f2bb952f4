/*
 * Shows festivals in a RecyclerView, one row for each element of a list of string lists. Each
 * element is read by index: 0 and 2 hold the name in two languages, 1 a yyyy-MM-dd date and 3 a
 * holiday flag. Binding picks the name by the device locale, shows the day of month, colours the
 * date by the flag and looks up a weekday label string by number.
 */
package app.calendar.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elvanix.bengalicalendar.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public final class FestivalAdapter extends RecyclerView.Adapter {
    public final Resources resources;
    public final int layoutRes;
    /**
     * Each element is cast to ArrayList<String> when bound and must have at least four entries.
     */
    public final ArrayList rows;
    /**
     * Captured once in the constructor, so binding uses the language in effect when the adapter
     * was built.
     */
    public final Locale locale;


    public FestivalAdapter(ArrayList arrayList, Context context) {
        this.rows = arrayList;
        this.layoutRes = R.layout.recycler_festival_list;
        resources = context.getResources();
        this.locale = resources.getConfiguration().locale;
    }

    public final int getItemCount() {
        return this.rows.size();
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int n) {
        final View view = LayoutInflater.from((recyclerView).getContext()).inflate(layoutRes, (recyclerView), false);
        return new FestivalViewHolder(view);
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        final FestivalViewHolder localHolder = (FestivalViewHolder) viewHolder;
        ArrayList<String> localList = (ArrayList<String>) rows.get(n);

        // Index 2 is used when the locale's ISO 639-2 language code is ben, otherwise index 0.
        CharSequence festivalName = this.locale.getISO3Language().equals("ben") ? localList.get(2) : localList.get(0);
        localHolder.festivalName.setText(festivalName);

        String temp = localList.get(1);
        // Shown as written, so a day of 05 keeps its leading zero here.
        String festivalDate = temp.split("-")[2];
        localHolder.festivalDate.setText(festivalDate);

        String localDate = localList.get(1);
        String[] yearMonthDay = localDate.split("-");
        // The month is reduced by one because Calendar months count from 0.
        GregorianCalendar festivalDay = new GregorianCalendar(
                Integer.parseInt(yearMonthDay[0]),
                Integer.parseInt(yearMonthDay[1]) - 1,
                Integer.parseInt(yearMonthDay[2])
        );

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so localDay is 0 to 6 and selects
        // a string from vasara_0 to vasara_6.
        int localDay = festivalDay.get(Calendar.DAY_OF_WEEK) - 1;

        String isHoliday = localList.get(3);
        int textColor;
        // Only the exact flag value 1 gets the holiday colours; any other value gets the default
        // colours.
        if (isHoliday.equals("1")) {
            textColor = R.color.colorPrimary;
            localHolder.festivalDate.setBackgroundColor(resources.getColor(R.color.colorRedPrimaryDark));
        }else {
            textColor = R.color.fontColorPrimary;
            localHolder.festivalDate.setBackgroundColor(resources.getColor(R.color.colorCalendarDateDefaultOpaque));
        }
        localHolder.festivalDate.setTextColor(resources.getColor(textColor));

        // getIdentifier returns 0 when no string with that name exists in the package.
        int weekday = resources.getIdentifier("vasara_" + localDay, "string", "com.elvanix.bengalicalendar");
        localHolder.festivalDay.setText(weekday);
        localHolder.itemView.setBackgroundColor(resources.getColor(R.color.colorCalendarDateDefaultOpaque));
    }
}
