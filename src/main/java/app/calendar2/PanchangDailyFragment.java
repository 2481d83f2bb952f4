/*
 * Fills the daily panchang screen for one date taken from the fragment arguments. After the
 * header, a PanchangBuilder over the shared astro engine loads the day and builds a Panchang. The
 * screen then shows the converted Bengali date, weekday, nakshatra, tithi, yoga and karana rows, a
 * moon phase image, and sun and moon times read back from the builder. A second, independent try
 * block groups the engine's panchika elements into comma-joined rows. Every time string passes
 * through formatDateTime, and most labels come from resource names resolved with getIdentifier.
 */
package app.calendar2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import calendar.PanchangBuilder;
import com.elvanix.bengalicalendar.MainActivity;
import com.elvanix.bengalicalendar.R;
import com.elvanix.calendar.jnimodel.BengaliCalendarDate;
import com.elvanix.calendar.jnimodel.Karana;
import com.elvanix.calendar.jnimodel.Moon;
import com.elvanix.calendar.jnimodel.Nakshatra;
import com.elvanix.calendar.jnimodel.Panchang;
import com.elvanix.calendar.jnimodel.PanchikaElement;
import com.elvanix.calendar.jnimodel.Sun;
import com.elvanix.calendar.jnimodel.Tithi;
import com.elvanix.calendar.jnimodel.Yoga;

import converter.BengaliDateConverter;

import java.util.GregorianCalendar;

public class PanchangDailyFragment extends Fragment
{
    // Formats a "yyyy-M-d H:m:s" string with the given DateFormat pattern
    public final CharSequence formatDateTime(final String dateTime, final String pattern) {
        // Expects a date part and a time part separated by one space, with date fields split on
        // '-' and hours, minutes and seconds on ':'. A string missing any field throws an index or
        // number format exception, which the callers' try blocks catch.
        final String[] parts = dateTime.split(" ");
        final String[] dateParts = parts[0].split("-");
        final String[] timeParts = parts[1].split(":");
        // GregorianCalendar months are zero-based, so the parsed month is lowered by 1 while day
        // and time pass through unchanged; a time part 14:7:0 with pattern "hh:mm a" prints 02:07
        // PM in an English locale.
        return DateFormat.format(pattern, new GregorianCalendar(Integer.parseInt(dateParts[0]), Integer.parseInt(dateParts[1]) - 1, Integer.parseInt(dateParts[2]), Integer.parseInt(timeParts[0]), Integer.parseInt(timeParts[1]), Integer.parseInt(timeParts[2])));
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle savedInstanceState) {
        final BaseBundle arguments = getArguments();
        // getArguments() is dereferenced with no null check, so arguments must be set. Month is
        // used as given for the month_ label but passed one higher to every engine call.
        final int year = arguments.getInt("panchangYear", 1);
        final int month = arguments.getInt("panchangMonth", 1);
        final int date = arguments.getInt("panchangDate", 1);
        final View inflate = layoutInflater.inflate(R.layout.fragment_panchang_daily, viewGroup, false);
        // The one-based month is written here, so the string has the same y-M-d H:m:s shape that
        // formatDateTime parses.
        final String dateString = Integer.toString(year) + "-" + Integer.toString(month + 1) + "-" + Integer.toString(date) + " 00:00:00";
        formatDateTime(dateString, "MMMM dd, yyyy");
        final Resources resources = getResources();
        ((TextView)inflate.findViewById(R.id.tvPanchangMonth)).setText(resources.getIdentifier("month_" + month, "string", "com.elvanix.bengalicalendar"));
        ((TextView)inflate.findViewById(R.id.tvPanchangDate)).setText((date < 10) ? ("0" + date) : ("" + date));
        ((TextView)inflate.findViewById(R.id.tvSelectedYear)).setText("" + year);
        final PanchangBuilder panchangBuilder = new PanchangBuilder(MainActivity.astro);
        final int[] panchangElements = { 9, 14 };
        final SharedPreferences sharedPreferences = requireContext().getSharedPreferences("Javapapers", Context.MODE_PRIVATE);
        int calendarSystem;
        // The value "surya", or no stored value at all, gives system 1, and any other string gives
        // 2. The number picks the calendar_system_ label and is passed to both engine calls below.
        if (sharedPreferences.getString("calendar_system", "surya").equals("surya")) {
            calendarSystem = 1;
        }
        else {
            calendarSystem = 2;
        }
        ((TextView)inflate.findViewById(R.id.tvCalendarSystem)).setText(resources.getIdentifier("calendar_system_" + calendarSystem, "string", "com.elvanix.bengalicalendar"));
        // Loads the day into the builder ahead of buildPanchang and the sun and moon reads below,
        // which all use this same builder instance. This call and the conversion on the next line
        // sit outside both try blocks, so an exception from either leaves onCreateView.
        panchangBuilder.loadDailyElements(year, (short)(month + 1), (short)date, panchangElements, (short)calendarSystem);
        final BengaliCalendarDate bengaliDate = new BengaliDateConverter(8, MainActivity.astro).convert(year, (short)(month + 1), (short)date);
        try {
            final TextView textView = (TextView)inflate.findViewById(R.id.tvKollavarshamMonth);
            // The first converted date's astro string is split on '-' into year, month and day.
            // The month is parsed to an int, so a padded 03 still names bengali_month_3, while the
            // day is appended as written.
            final String[] split = bengaliDate.getBengaliDate()[0].getAstroDate().split("-");
            // getIdentifier returns 0 for an unknown name and setText(0) throws
            // Resources.NotFoundException, so any missing label here or below ends the whole block
            // at the catch, and later views stay unfilled.
            textView.setText(resources.getIdentifier("bengali_month_" + Integer.parseInt(split[1]), "string", "com.elvanix.bengalicalendar"));
            textView.append(" " + split[2]);
            ((TextView)inflate.findViewById(R.id.tvKollavarshamYear)).setText(split[0]);
            final TextView vaasaraView = (TextView)inflate.findViewById(R.id.tvPanchangVaasara);
            final Panchang panchang = panchangBuilder.buildPanchang();
            // Only the first weekday entry is shown.
            vaasaraView.setText(resources.getIdentifier("vasara_" + (int)panchang.getVaasara()[0].getId(), "string", "com.elvanix.bengalicalendar"));
            final LinearLayout nakshatraList = (LinearLayout)inflate.findViewById(R.id.nakshatraListView);
            // Each element type inflates the shared row layout once per entry and appends it to
            // its own LinearLayout. Start and end are formatted as day, short month and 12-hour
            // time.
            for (final Nakshatra nakshatra : panchang.getNakshatra()) {
                final View row = layoutInflater.inflate(R.layout.panchang_element_data, viewGroup, false);
                ((TextView)row.findViewById(R.id.tvElementName)).setText(resources.getIdentifier("nakshatra_" + nakshatra.getId(), "string", "com.elvanix.bengalicalendar"));
                final CharSequence startTime = formatDateTime(nakshatra.getStartTime(), "dd MMM, hh:mm a");
                final CharSequence endTime = formatDateTime(nakshatra.getEndTime(), "dd MMM, hh:mm a");
                ((TextView)row.findViewById(R.id.tvElementTime)).setText(startTime + " - " + endTime);
                nakshatraList.addView(row);
            }
            final LinearLayout tithiList = (LinearLayout)inflate.findViewById(R.id.tithiListView);
            for (final Tithi tithi : panchang.getTithi()) {
                final View row = layoutInflater.inflate(R.layout.panchang_element_data, viewGroup, false);
                ((TextView)row.findViewById(R.id.tvElementName)).setText(resources.getIdentifier("tithi_paksha_" + (int)tithi.getId() + "_" + (int)tithi.getPaksha(), "string", "com.elvanix.bengalicalendar"));
                final CharSequence startTime = formatDateTime(tithi.getStartTime(), "dd MMM, hh:mm a");
                final CharSequence endTime = formatDateTime(tithi.getEndTime(), "dd MMM, hh:mm a");
                ((TextView)row.findViewById(R.id.tvElementTime)).setText(startTime + " - " + endTime);
                tithiList.addView(row);
            }
            ((ImageView)inflate.findViewById(R.id.ivMoonPhase)).setImageDrawable(resources.getDrawable(resources.getIdentifier("moon_phase_" + (int)panchang.getTithi()[0].getId(), "drawable", "com.elvanix.bengalicalendar")));
            final LinearLayout yogaList = (LinearLayout)inflate.findViewById(R.id.yogaListView);
            for (final Yoga yoga : panchang.getYoga()) {
                final View row = layoutInflater.inflate(R.layout.panchang_element_data, viewGroup, false);
                ((TextView)row.findViewById(R.id.tvElementName)).setText(resources.getIdentifier("yoga_" + (int)yoga.getId(), "string", "com.elvanix.bengalicalendar"));
                final CharSequence startTime = formatDateTime(yoga.getStartTime(), "dd MMM, hh:mm a");
                final CharSequence endTime = formatDateTime(yoga.getEndTime(), "dd MMM, hh:mm a");
                ((TextView)row.findViewById(R.id.tvElementTime)).setText(startTime + " - " + endTime);
                yogaList.addView(row);
            }
            final LinearLayout karanaList = (LinearLayout)inflate.findViewById(R.id.karanaListView);
            for (final Karana karana : panchang.getKarana()) {
                final View row = layoutInflater.inflate(R.layout.panchang_element_data, viewGroup, false);
                ((TextView)row.findViewById(R.id.tvElementName)).setText(resources.getIdentifier("karana_" + (int)karana.getId(), "string", "com.elvanix.bengalicalendar"));
                final CharSequence startTime = formatDateTime(karana.getStartTime(), "dd MMM, hh:mm a");
                final CharSequence endTime = formatDateTime(karana.getEndTime(), "dd MMM, hh:mm a");
                ((TextView)row.findViewById(R.id.tvElementTime)).setText(startTime + " to " + endTime);
                karanaList.addView(row);
            }
            // Sun and moon times come from the builder's public fields rather than from the
            // Panchang, and show only the clock time.
            final Sun sun = panchangBuilder.sun;
            final CharSequence sunrise = formatDateTime(sun.getSunrise(), "hh:mm a");
            final CharSequence sunset = formatDateTime(sun.getSunset(), "hh:mm a");
            ((TextView)inflate.findViewById(R.id.tvSunriseValue)).setText(sunrise);
            ((TextView)inflate.findViewById(R.id.tvSunsetValue)).setText(sunset);
            final Moon moon = panchangBuilder.moon;
            final CharSequence moonrise = formatDateTime(moon.getMoonrise(), "hh:mm a");
            final CharSequence moonset = formatDateTime(moon.getMoonset(), "hh:mm a");
            ((TextView)inflate.findViewById(R.id.tvMoonriseValue)).setText(moonrise);
            ((TextView)inflate.findViewById(R.id.tvMoonsetValue)).setText(moonset);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        // Runs even when the block above failed, so these lists fill independently of the panchang
        // views.
        try {
            final PanchikaElement[] dailyBengaliPanchikaElementData = MainActivity.astro.getDailyBengaliPanchikaElementData(year, (short)(month + 1), (short)date, (short)calendarSystem);
            final LinearLayout choghadiyaList = (LinearLayout)inflate.findViewById(R.id.choghadiyaListView);
            final LinearLayout mahindraYogaList = (LinearLayout)inflate.findViewById(R.id.mahindraYogaListView);
            final LinearLayout amritaYogaList = (LinearLayout)inflate.findViewById(R.id.amritaYogaListView);
            String kaalRatriTimes = "";
            String kaalVelaTimes = "";
            String otherVelaTimes = "";
            for (final PanchikaElement panchikaElement : dailyBengaliPanchikaElementData) {
                // Element 2 entries with a non-empty extra text are bucketed by that text. Exactly
                // "Kaal Ratri" gives 0, exactly "Kaal Vela" gives 1, and any other text gives 2;
                // entries with an empty extra are dropped.
                if (panchikaElement.getElementId() == 2 && !panchikaElement.getExtra().equals("")) {
                    int velaType;
                    if (panchikaElement.getExtra().equals("Kaal Ratri")) {
                        velaType = 0;
                    }
                    else if (panchikaElement.getExtra().equals("Kaal Vela")) {
                        velaType = 1;
                    }
                    else {
                        velaType = 2;
                    }
                    // This pattern has no comma after the month, unlike the other lists.
                    final CharSequence startTime = formatDateTime(panchikaElement.getStartTime(), "dd MMM hh:mm a");
                    final CharSequence endTime = formatDateTime(panchikaElement.getEndTime(), "dd MMM hh:mm a");
                    if (velaType == 0) {
                        // Each range is appended with a trailing ", ", which the row code later
                        // strips.
                        kaalRatriTimes = kaalRatriTimes + startTime + " - " + endTime + ", ";
                    }
                    else if (velaType == 1) {
                        kaalVelaTimes += startTime + " - " + endTime + ", ";
                    }
                    else if (velaType == 2) {
                        otherVelaTimes += startTime + " - " + endTime + ", ";
                    }
                }
            }
            if (!kaalRatriTimes.equals("")) {
                final View row = layoutInflater.inflate(R.layout.panchang_element_data, viewGroup, false);
                ((TextView)row.findViewById(R.id.tvElementName)).setText(R.string.choghadiya_vela_0);
                ((TextView)row.findViewById(R.id.tvElementTime)).setText(kaalRatriTimes.substring(0, kaalRatriTimes.length() - 2));
                choghadiyaList.addView(row);
            }
            if (!kaalVelaTimes.equals("")) {
                final View row = layoutInflater.inflate(R.layout.panchang_element_data, viewGroup, false);
                ((TextView)row.findViewById(R.id.tvElementName)).setText(R.string.choghadiya_vela_1);
                ((TextView)row.findViewById(R.id.tvElementTime)).setText(kaalVelaTimes.substring(0, kaalVelaTimes.length() - 2));
                choghadiyaList.addView(row);
            }
            if (!otherVelaTimes.equals("")) {
                final View row = layoutInflater.inflate(R.layout.panchang_element_data, viewGroup, false);
                ((TextView)row.findViewById(R.id.tvElementName)).setText(R.string.choghadiya_vela_2);
                ((TextView)row.findViewById(R.id.tvElementTime)).setText(otherVelaTimes.substring(0, otherVelaTimes.length() - 2));
                choghadiyaList.addView(row);
            }
            String amritaDayTimes = "";
            String amritaNightTimes = "";
            for (final PanchikaElement panchikaElement : dailyBengaliPanchikaElementData) {
                // Element 1 ranges feed amritaYogaList. An isDay of 1 means day, and any other
                // value means night.
                if (panchikaElement.getElementId() == 1) {
                    final CharSequence startTime = formatDateTime(panchikaElement.getStartTime(), "dd MMM, hh:mm a");
                    final CharSequence endTime = formatDateTime(panchikaElement.getEndTime(), "dd MMM, hh:mm a");
                    if (panchikaElement.getIsDay() == 1) {
                        amritaDayTimes = amritaDayTimes + startTime + " - " + endTime + ", ";
                    }
                    else {
                        amritaNightTimes += startTime + " - " + endTime + ", ";
                    }
                }
            }
            // As in the groups above, a day or night row is added only when it holds a range.
            if (!amritaDayTimes.equals("")) {
                final View row = layoutInflater.inflate(R.layout.panchang_element_data, viewGroup, false);
                ((TextView)row.findViewById(R.id.tvElementName)).setText(R.string.timing_day);
                ((TextView)row.findViewById(R.id.tvElementTime)).setText(amritaDayTimes.substring(0, amritaDayTimes.length() - 2));
                amritaYogaList.addView(row);
            }
            if (!amritaNightTimes.equals("")) {
                final View row = layoutInflater.inflate(R.layout.panchang_element_data, viewGroup, false);
                ((TextView)row.findViewById(R.id.tvElementName)).setText(R.string.timing_night);
                ((TextView)row.findViewById(R.id.tvElementTime)).setText(amritaNightTimes.substring(0, amritaNightTimes.length() - 2));
                amritaYogaList.addView(row);
            }
            String mahindraDayTimes = "";
            String mahindraNightTimes = "";
            // Element 3 gets the same day/night split, but with its own pair of buffers, so ranges
            // never leak between amritaYogaList and mahindraYogaList.
            for (final PanchikaElement panchikaElement : dailyBengaliPanchikaElementData) {
                if (panchikaElement.getElementId() == 3) {
                    final CharSequence startTime = formatDateTime(panchikaElement.getStartTime(), "dd MMM, hh:mm a");
                    final CharSequence endTime = formatDateTime(panchikaElement.getEndTime(), "dd MMM, hh:mm a");
                    if (panchikaElement.getIsDay() == 1) {
                        mahindraDayTimes = mahindraDayTimes + startTime + " - " + endTime + ", ";
                    }
                    else {
                        mahindraNightTimes += startTime + " - " + endTime + ", ";
                    }
                }
            }
            if (!mahindraDayTimes.equals("")) {
                final View row = layoutInflater.inflate(R.layout.panchang_element_data, viewGroup, false);
                ((TextView)row.findViewById(R.id.tvElementName)).setText(R.string.timing_day);
                ((TextView)row.findViewById(R.id.tvElementTime)).setText(mahindraDayTimes.substring(0, mahindraDayTimes.length() - 2));
                mahindraYogaList.addView(row);
            }
            if (!mahindraNightTimes.equals("")) {
                final View row = layoutInflater.inflate(R.layout.panchang_element_data, viewGroup, false);
                ((TextView)row.findViewById(R.id.tvElementName)).setText(R.string.timing_night);
                ((TextView)row.findViewById(R.id.tvElementTime)).setText(mahindraNightTimes.substring(0, mahindraNightTimes.length() - 2));
                mahindraYogaList.addView(row);
            }
        }
        catch (Exception ex) {
            // Only printed; rows already added stay, and the view is returned either way.
            ex.printStackTrace();
        }
        return inflate;
    }
}
