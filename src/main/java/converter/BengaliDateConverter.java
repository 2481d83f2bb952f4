/*
 * Sorts the engine's mixed list of calendar dates into four typed arrays by calendar id and wraps
 * them in one BengaliCalendarDate. convert fetches a single day's dates from the Astro engine and
 * passes them to the static build. Any caller holding a CalendarDate array can also call build.
 */
package converter;

import com.elvanix.calendar.jnimodel.Astro;
import com.elvanix.calendar.jnimodel.BengaliCalendarDate;
import com.elvanix.calendar.jnimodel.BengaliDate;
import com.elvanix.calendar.jnimodel.CalendarDate;
import com.elvanix.calendar.jnimodel.IndianCivilDate;
import com.elvanix.calendar.jnimodel.Purnimanta;
import com.elvanix.calendar.jnimodel.ShakaSamvat;

/**
 * Builds a BengaliCalendarDate from the engine's calendar dates, for one day or for a month.
 */
public final class BengaliDateConverter {
    public final int kind;
    public final Astro astro;

    public BengaliDateConverter(int kind, Astro astro) {
        this.kind = kind;
        this.astro = astro;
    }

    public final BengaliCalendarDate convert(int year, short month, short day) {
        return build(astro.getCalendarDatesOfTheDay(year, month, day));
    }

    /**
     * Sorts the engine's calendar dates of one day or of a month by calendar id.
     */
    public static BengaliCalendarDate build(CalendarDate[] cdates) {
        // Each array is sized to a quarter of the input, so the input is expected to hold the four
        // ids in equal number; with four dates, one of each id, every array gets exactly one
        // entry.
        int sSize = cdates.length / 4;
        ShakaSamvat[] shakaSamvats = new ShakaSamvat[sSize];
        Purnimanta[] purnimantas = new Purnimanta[sSize];
        IndianCivilDate[] indianCivilDates = new IndianCivilDate[sSize];
        BengaliDate[] bengaliDates = new BengaliDate[sSize];
        int sc = 0, bc = 0, ic = 0, pc = 0;
        // Dates with any other id are skipped, and slots they would have filled stay null.
        for (CalendarDate date1 : cdates) {
            if (date1.getCalendarId() == 11) {
                shakaSamvats[sc++] = new ShakaSamvat(date1.getCalendarId(), date1.getAstroDate(), date1.getGregorianDate());
            } else if (date1.getCalendarId() == 9) {
                purnimantas[pc++] = new Purnimanta(date1.getCalendarId(), date1.getAstroDate(), date1.getGregorianDate());
            } else if (date1.getCalendarId() == 2) {
                indianCivilDates[ic++] = new IndianCivilDate(date1.getCalendarId(), date1.getAstroDate(), date1.getGregorianDate());
            } else if (date1.getCalendarId() == 14) {
                bengaliDates[bc++] = new BengaliDate(date1.getCalendarId(), date1.getAstroDate(), date1.getGregorianDate());
            }
        }
        return new BengaliCalendarDate(bengaliDates, shakaSamvats, purnimantas, indianCivilDates);
    }
}
