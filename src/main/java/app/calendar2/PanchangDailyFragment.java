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
        final String[] parts = dateTime.split(" ");
        final String[] dateParts = parts[0].split("-");
        final String[] timeParts = parts[1].split(":");
        return DateFormat.format(pattern, new GregorianCalendar(Integer.parseInt(dateParts[0]), Integer.parseInt(dateParts[1]) - 1, Integer.parseInt(dateParts[2]), Integer.parseInt(timeParts[0]), Integer.parseInt(timeParts[1]), Integer.parseInt(timeParts[2])));
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle savedInstanceState) {
        final BaseBundle arguments = getArguments();
        // The month argument is zero-based; it gets +1 before it goes into the date string and the
        // engine calls, but the "month_" resource key uses it unchanged.
        final int year = arguments.getInt("panchangYear", 1);
        final int month = arguments.getInt("panchangMonth", 1);
        final int date = arguments.getInt("panchangDate", 1);
        final View inflate = layoutInflater.inflate(R.layout.fragment_panchang_daily, viewGroup, false);
        final String dateString = Integer.toString(year) + "-" + Integer.toString(month + 1) + "-" + Integer.toString(date) + " 00:00:00";
        // The result is discarded, so this call only checks that the date string parses.
        formatDateTime(dateString, "MMMM dd, yyyy");
        final Resources resources = getResources();
        ((TextView)inflate.findViewById(R.id.tvPanchangMonth)).setText(resources.getIdentifier("month_" + month, "string", "com.elvanix.bengalicalendar"));
        ((TextView)inflate.findViewById(R.id.tvPanchangDate)).setText((date < 10) ? ("0" + date) : ("" + date));
        ((TextView)inflate.findViewById(R.id.tvSelectedYear)).setText("" + year);
        final PanchangBuilder panchangBuilder = new PanchangBuilder(MainActivity.astro);
        // These two values are passed through unchanged to loadDailyElements.
        final int[] array = { 9, 14 };
        final SharedPreferences sharedPreferences = requireContext().getSharedPreferences("Javapapers", Context.MODE_PRIVATE);
        sharedPreferences.edit();
        int calendarSystem;
        // Any stored value other than "surya", and also a missing one, since the default is
        // "surya", selects system 1 only when it equals "surya"; everything else is system 2. The
        // same number picks the label and is sent to both engine calls.
        if (sharedPreferences.getString("calendar_system", "surya").equals("surya")) {
            calendarSystem = 1;
        }
        else {
            calendarSystem = 2;
        }
        ((TextView)inflate.findViewById(R.id.tvCalendarSystem)).setText(resources.getIdentifier("calendar_system_" + calendarSystem, "string", "com.elvanix.bengalicalendar"));
        panchangBuilder.loadDailyElements(year, (short)(month + 1), (short)date, array, (short)calendarSystem);
        // Converted before the try block, so a failure here is not caught and ends the view
        // creation.
        final BengaliCalendarDate bengaliDate = new BengaliDateConverter(8, MainActivity.astro).convert(year, (short)(month + 1), (short)date);
        try {
            final TextView textView = (TextView)inflate.findViewById(R.id.tvKollavarshamMonth);
            // Reads the first converted date as year-month-day; the month part picks a resource
            // name and the day is added after it.
            final String[] split = bengaliDate.getBengaliDate()[0].getAstroDate().split("-");
            textView.setText(resources.getIdentifier("bengali_month_" + Integer.parseInt(split[1]), "string", "com.elvanix.bengalicalendar"));
            textView.append(" " + split[2]);
            ((TextView)inflate.findViewById(R.id.tvKollavarshamYear)).setText(split[0]);
            final TextView vaasaraView = (TextView)inflate.findViewById(R.id.tvPanchangVaasara);
            final Panchang panchang = panchangBuilder.buildPanchang();
            // Only the first vaasara entry is shown.
            vaasaraView.setText(resources.getIdentifier("vasara_" + (int)panchang.getVaasara()[0].getId(), "string", "com.elvanix.bengalicalendar"));
            final LinearLayout linearLayout = (LinearLayout)inflate.findViewById(R.id.nakshatraListView);
            final Nakshatra[] nakshatra = panchang.getNakshatra();
            for (int length = nakshatra.length, i = 0; i < length; ++i) {
                final Nakshatra nakshatra2 = nakshatra[i];
                final View inflate2 = layoutInflater.inflate(R.layout.panchang_element_data, viewGroup, false);
                ((TextView)inflate2.findViewById(R.id.tvElementName)).setText(resources.getIdentifier("nakshatra_" + nakshatra2.getId(), "string", "com.elvanix.bengalicalendar"));
                final CharSequence formatDateTime = formatDateTime(nakshatra2.getStartTime(), "dd MMM, hh:mm a");
                final CharSequence formatDateTime2 = formatDateTime(nakshatra2.getEndTime(), "dd MMM, hh:mm a");
                ((TextView)inflate2.findViewById(R.id.tvElementTime)).setText((formatDateTime + " - ").toString() + formatDateTime2);
                linearLayout.addView(inflate2);
            }
            final LinearLayout linearLayout2 = (LinearLayout)inflate.findViewById(R.id.tithiListView);
            for (final Tithi tithi : panchang.getTithi()) {
                final View inflate3 = layoutInflater.inflate(R.layout.panchang_element_data, viewGroup, false);
                ((TextView)inflate3.findViewById(R.id.tvElementName)).setText(resources.getIdentifier("tithi_paksha_" + (int)tithi.getId() + "_" + (int)tithi.getPaksha(), "string", "com.elvanix.bengalicalendar"));
                final CharSequence formatDateTime3 = formatDateTime(tithi.getStartTime(), "dd MMM, hh:mm a");
                final CharSequence formatDateTime4 = formatDateTime(tithi.getEndTime(), "dd MMM, hh:mm a");
                ((TextView)inflate3.findViewById(R.id.tvElementTime)).setText((formatDateTime3 + " - ").toString() + formatDateTime4);
                linearLayout2.addView(inflate3);
            }
            ((ImageView)inflate.findViewById(R.id.ivMoonPhase)).setImageDrawable(resources.getDrawable(resources.getIdentifier("moon_phase_" + (int)panchang.getTithi()[0].getId(), "drawable", "com.elvanix.bengalicalendar")));
            final LinearLayout linearLayout3 = (LinearLayout)inflate.findViewById(R.id.yogaListView);
            final Yoga[] yoga = panchang.getYoga();
            for (int length3 = yoga.length, k = 0; k < length3; ++k) {
                final Yoga yoga2 = yoga[k];
                final View inflate4 = layoutInflater.inflate(R.layout.panchang_element_data, viewGroup, false);
                ((TextView)inflate4.findViewById(R.id.tvElementName)).setText(resources.getIdentifier("yoga_" + (int)yoga2.getId(), "string", "com.elvanix.bengalicalendar"));
                final CharSequence formatDateTime5 = formatDateTime(yoga2.getStartTime(), "dd MMM, hh:mm a");
                final CharSequence formatDateTime6 = formatDateTime(yoga2.getEndTime(), "dd MMM, hh:mm a");
                ((TextView)inflate4.findViewById(R.id.tvElementTime)).setText((formatDateTime5 + " - ").toString() + formatDateTime6);
                linearLayout3.addView(inflate4);
            }
            final LinearLayout linearLayout4 = (LinearLayout)inflate.findViewById(R.id.karanaListView);
            final Karana[] karana = panchang.getKarana();
            for (int length5 = karana.length, l = 0; l < length5; ++l) {
                final Karana karana2 = karana[l];
                final View inflate5 = layoutInflater.inflate(R.layout.panchang_element_data, viewGroup, false);
                ((TextView)inflate5.findViewById(R.id.tvElementName)).setText(resources.getIdentifier("karana_" + (int)karana2.getId(), "string", "com.elvanix.bengalicalendar"));
                final CharSequence formatDateTime7 = formatDateTime(karana2.getStartTime(), "dd MMM, hh:mm a");
                final CharSequence formatDateTime8 = formatDateTime(karana2.getEndTime(), "dd MMM, hh:mm a");
                ((TextView)inflate5.findViewById(R.id.tvElementTime)).setText((formatDateTime7 + " to ").toString() + formatDateTime8);
                linearLayout4.addView(inflate5);
            }
            // Sun and moon data are read from builder fields filled by loadDailyElements and
            // buildPanchang above.
            final Sun sun = panchangBuilder.sun;
            final CharSequence formatDateTime9 = formatDateTime(sun.getSunrise(), "hh:mm a");
            final CharSequence formatDateTime10 = formatDateTime(sun.getSunset(), "hh:mm a");
            ((TextView)inflate.findViewById(R.id.tvSunriseValue)).setText(formatDateTime9);
            ((TextView)inflate.findViewById(R.id.tvSunsetValue)).setText(formatDateTime10);
            final Moon moon = panchangBuilder.moon;
            final CharSequence formatDateTime11 = formatDateTime(moon.getMoonrise(), "hh:mm a");
            final CharSequence formatDateTime12 = formatDateTime(moon.getMoonset(), "hh:mm a");
            ((TextView)inflate.findViewById(R.id.tvMoonriseValue)).setText(formatDateTime11);
            ((TextView)inflate.findViewById(R.id.tvMoonsetValue)).setText(formatDateTime12);
        }
        catch (Exception ex2) {
            ex2.printStackTrace();
        }
        // A separate try block, so a failure in the panchang section above does not stop these
        // timings.
        try {
            final PanchikaElement[] dailyBengaliPanchikaElementData = MainActivity.astro.getDailyBengaliPanchikaElementData(year, (short)(month + 1), (short)date, (short)calendarSystem);
            final LinearLayout choghadiyaList = (LinearLayout)inflate.findViewById(R.id.choghadiyaListView);
            final LinearLayout mahindraYogaList = (LinearLayout)inflate.findViewById(R.id.mahindraYogaListView);
            final LinearLayout amritaYogaList = (LinearLayout)inflate.findViewById(R.id.amritaYogaListView);
            String kaalRatriTimes = "";
            String kaalVelaTimes = "";
            String otherVelaTimes = "";
            for (int n2 = 0; n2 < dailyBengaliPanchikaElementData.length; ++n2) {
                final PanchikaElement panchikaElement = dailyBengaliPanchikaElementData[n2];
                // Only elements with id 2 and a non-empty extra are grouped here; an extra that is
                // neither "Kaal Ratri" nor "Kaal Vela" goes to the third group.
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
                    final CharSequence formatDateTime13 = formatDateTime(panchikaElement.getStartTime(), "dd MMM hh:mm a");
                    final CharSequence formatDateTime14 = formatDateTime(panchikaElement.getEndTime(), "dd MMM hh:mm a");
                    if (velaType == 0) {
                        kaalRatriTimes = kaalRatriTimes + (formatDateTime13 + " - ").toString() + formatDateTime14 + ", ";
                    }
                    else if (velaType == 1) {
                        kaalVelaTimes += (formatDateTime13 + " - ").toString() + formatDateTime14 + ", ";
                    }
                    else if (velaType == 2) {
                        otherVelaTimes += (formatDateTime13 + " - ").toString() + formatDateTime14 + ", ";
                    }
                }
            }
            // Each string ends in ", " after every range, so the last two characters are cut off;
            // a group is shown only when it is non-empty.
            if (!kaalRatriTimes.equals("")) {
                final View inflate6 = layoutInflater.inflate(R.layout.panchang_element_data, viewGroup, false);
                ((TextView)inflate6.findViewById(R.id.tvElementName)).setText(R.string.choghadiya_vela_0);
                ((TextView)inflate6.findViewById(R.id.tvElementTime)).setText(kaalRatriTimes.substring(0, kaalRatriTimes.length() - 2));
                choghadiyaList.addView(inflate6);
            }
            if (!kaalVelaTimes.equals("")) {
                final View inflate7 = layoutInflater.inflate(R.layout.panchang_element_data, viewGroup, false);
                ((TextView)inflate7.findViewById(R.id.tvElementName)).setText(R.string.choghadiya_vela_1);
                ((TextView)inflate7.findViewById(R.id.tvElementTime)).setText(kaalVelaTimes.substring(0, kaalVelaTimes.length() - 2));
                choghadiyaList.addView(inflate7);
            }
            if (!otherVelaTimes.equals("")) {
                final View inflate8 = layoutInflater.inflate(R.layout.panchang_element_data, viewGroup, false);
                ((TextView)inflate8.findViewById(R.id.tvElementName)).setText(R.string.choghadiya_vela_2);
                ((TextView)inflate8.findViewById(R.id.tvElementTime)).setText(otherVelaTimes.substring(0, otherVelaTimes.length() - 2));
                choghadiyaList.addView(inflate8);
            }
            String amritaDayTimes = "";
            String amritaNightTimes = "";
            for (int n4 = 0; n4 < dailyBengaliPanchikaElementData.length; ++n4) {
                final PanchikaElement panchikaElement2 = dailyBengaliPanchikaElementData[n4];
                if (panchikaElement2.getElementId() == 1) {
                    final CharSequence formatDateTime15 = formatDateTime(panchikaElement2.getStartTime(), "dd MMM, hh:mm a");
                    final CharSequence formatDateTime16 = formatDateTime(panchikaElement2.getEndTime(), "dd MMM, hh:mm a");
                    if (panchikaElement2.getIsDay() == 1) {
                        amritaDayTimes = amritaDayTimes + (formatDateTime15 + " - ").toString() + formatDateTime16 + ", ";
                    }
                    else {
                        amritaNightTimes += (formatDateTime15 + " - ").toString() + formatDateTime16 + ", ";
                    }
                }
            }
            // As in the groups above, a day or night row is added only when it holds a range.
            if (!amritaDayTimes.equals("")) {
                final View inflate9 = layoutInflater.inflate(R.layout.panchang_element_data, viewGroup, false);
                ((TextView)inflate9.findViewById(R.id.tvElementName)).setText(R.string.timing_day);
                ((TextView)inflate9.findViewById(R.id.tvElementTime)).setText(amritaDayTimes.substring(0, amritaDayTimes.length() - 2));
                amritaYogaList.addView(inflate9);
            }
            if (!amritaNightTimes.equals("")) {
                final View inflate10 = layoutInflater.inflate(R.layout.panchang_element_data, viewGroup, false);
                ((TextView)inflate10.findViewById(R.id.tvElementName)).setText(R.string.timing_night);
                ((TextView)inflate10.findViewById(R.id.tvElementTime)).setText(amritaNightTimes.substring(0, amritaNightTimes.length() - 2));
                amritaYogaList.addView(inflate10);
            }
            // The same day and night split is used for elements with id 3, where getIsDay() of 1
            // means day and any other value means night.
            String mahindraDayTimes = "";
            String mahindraNightTimes = "";
            for (int n5 = 0; n5 < dailyBengaliPanchikaElementData.length; ++n5) {
                final PanchikaElement panchikaElement3 = dailyBengaliPanchikaElementData[n5];
                if (panchikaElement3.getElementId() == 3) {
                    final CharSequence formatDateTime17 = formatDateTime(panchikaElement3.getStartTime(), "dd MMM, hh:mm a");
                    final CharSequence formatDateTime18 = formatDateTime(panchikaElement3.getEndTime(), "dd MMM, hh:mm a");
                    if (panchikaElement3.getIsDay() == 1) {
                        mahindraDayTimes = mahindraDayTimes + (formatDateTime17 + " - ").toString() + formatDateTime18 + ", ";
                    }
                    else {
                        mahindraNightTimes += (formatDateTime17 + " - ").toString() + formatDateTime18 + ", ";
                    }
                }
            }
            if (!mahindraDayTimes.equals("")) {
                final View inflate11 = layoutInflater.inflate(R.layout.panchang_element_data, viewGroup, false);
                ((TextView)inflate11.findViewById(R.id.tvElementName)).setText(R.string.timing_day);
                ((TextView)inflate11.findViewById(R.id.tvElementTime)).setText(mahindraDayTimes.substring(0, mahindraDayTimes.length() - 2));
                mahindraYogaList.addView(inflate11);
            }
            if (!mahindraNightTimes.equals("")) {
                final View inflate12 = layoutInflater.inflate(R.layout.panchang_element_data, viewGroup, false);
                ((TextView)inflate12.findViewById(R.id.tvElementName)).setText(R.string.timing_night);
                ((TextView)inflate12.findViewById(R.id.tvElementTime)).setText(mahindraNightTimes.substring(0, mahindraNightTimes.length() - 2));
                mahindraYogaList.addView(inflate12);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return inflate;
    }
}
