/*
 * Checks the engine through the two app classes that read it, for 15 March 2024: PanchangBuilder's
 * daily load and BengaliDateConverter's sorting of one day's dates. Both read MainActivity.astro,
 * which is present once the activity has started, so the app is started before each test.
 */
package com.elvanix.bengalicalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elvanix.calendar.jnimodel.BengaliCalendarDate;

import calendar.PanchangBuilder;
import converter.BengaliDateConverter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The engine as the app reads it: PanchangBuilder and BengaliDateConverter, for Friday
 * 2024-03-15 in Kolkata.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineTest {

    @Before
    public void startApp() {
        Screens.start();
    }

    @Test
    public void panchangBuilderKeepsTheDaysSunWithItsDateFirst() {
        PanchangBuilder builder = new PanchangBuilder(MainActivity.astro);
        // Here month 3 is March: these calls take one-based months.
        builder.loadDailyElements(2024, (short) 3, (short) 15, new int[]{9, 14}, (short) 1);
        assertEquals("2024-03-15", builder.sun.getDate());
        assertTrue(builder.sun.getSunrise(), builder.sun.getSunrise().matches("2024-03-15 05:(4\\d|5\\d):\\d\\d"));
        assertTrue(builder.sun.getSunset(), builder.sun.getSunset().matches("2024-03-15 17:(3\\d|4\\d|5\\d):\\d\\d"));
        // The day yields exactly one Rahu period.
        assertEquals(1, builder.buildInauspiciousPeriod().getRahu().length);
    }

    @Test
    public void bengaliDateConverterSortsTheDaysDatesByCalendarId() {
        BengaliCalendarDate date = new BengaliDateConverter(8, MainActivity.astro).convert(2024, (short) 3, (short) 15);
        // The Bengali date comes as year-month-day, 1430-12-1, in line with the month panel's
        // Chaitra 1 of 1430 for the same day.
        assertEquals("1430-12-1", date.getBengaliDate()[0].getAstroDate());
    }
}
