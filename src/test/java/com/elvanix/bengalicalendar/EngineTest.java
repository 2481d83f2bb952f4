package com.elvanix.bengalicalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.elvanix.calendar.jnimodel.BengaliCalendarDate;
import com.elvanix.calendar.jnimodel.Festival;
import com.elvanix.calendar.jnimodel.Panchang;

import calendar.PanchangBuilder;
import converter.BengaliDateConverter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The engine as the app reads it: PanchangBuilder, BengaliDateConverter and Astro's queries,
 * for Friday 2024-03-15 in Kolkata.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineTest {

    @Before
    public void startApp() {
        Screens.start();
    }

    private static PanchangBuilder load(int system) {
        PanchangBuilder builder = new PanchangBuilder(MainActivity.astro);
        builder.loadDailyElements(2024, (short) 3, (short) 15, new int[]{9, 14}, (short) system);
        return builder;
    }

    @Test
    public void panchangBuilderKeepsTheDaysSunWithItsDateFirst() {
        PanchangBuilder builder = load(1);
        assertEquals("2024-03-15", builder.sun.getDate());
        assertTrue(builder.sun.getSunrise(), builder.sun.getSunrise().matches("2024-03-15 05:(4\\d|5\\d):\\d\\d"));
        assertTrue(builder.sun.getSunset(), builder.sun.getSunset().matches("2024-03-15 17:(3\\d|4\\d|5\\d):\\d\\d"));
        assertEquals(1, builder.buildInauspiciousPeriod().getRahu().length);
        assertTrue(builder.moon.getMoonrise().compareTo(builder.sun.getSunrise()) > 0);
    }

    @Test
    public void panchangHasEachElementOfTheDayWithItsTimes() {
        Panchang panchang = load(1).buildPanchang();
        assertEquals(5, panchang.getVaasara()[0].getId());
        assertEquals(5, panchang.getTithi()[0].getId());
        assertEquals(1, panchang.getTithi()[0].getPaksha());
        assertEquals(2, panchang.getNakshatra()[0].getId());
        assertTrue(panchang.getYoga().length > 0);
        assertTrue(panchang.getKarana().length >= 2);
        // each element starts where the one before it ends
        assertEquals(panchang.getNakshatra()[0].getEndTime(), panchang.getNakshatra()[1].getStartTime());
        assertTrue(panchang.getTithi()[0].getStartTime().compareTo(panchang.getTithi()[0].getEndTime()) < 0);
    }

    @Test
    public void calendarSystemsTakeDifferentAyanamsas() {
        assertNotEquals(load(1).buildPanchang().getNakshatra()[0].getEndTime(),
                load(2).buildPanchang().getNakshatra()[0].getEndTime());
        assertEquals(load(1).buildPanchang().getTithi()[0].getEndTime(), load(2).buildPanchang().getTithi()[0].getEndTime());
    }

    @Test
    public void bengaliDateOfTheDayIsChaitraOne1430() {
        BengaliCalendarDate date = new BengaliDateConverter(8, MainActivity.astro).convert(2024, (short) 3, (short) 15);
        assertEquals("1430-12-1", date.getBengaliDate()[0].getAstroDate());
        assertEquals("1430-11-30", new BengaliDateConverter(8, MainActivity.astro)
                .convert(2024, (short) 3, (short) 14).getBengaliDate()[0].getAstroDate());
        assertEquals("1431-1-1", new BengaliDateConverter(8, MainActivity.astro)
                .convert(2024, (short) 4, (short) 14).getBengaliDate()[0].getAstroDate());
    }

    @Test
    public void festivalsOfTheMonthComeOrderedByDate() {
        Festival[] march = MainActivity.astro.getFestivalsByMonth(2024, (short) 3);
        assertTrue(march.length >= 5);
        for (int i = 1; i < march.length; i++) {
            assertTrue(march[i - 1].getDate().compareTo(march[i].getDate()) <= 0);
        }
        Festival[] april = MainActivity.astro.getFestivalsByMonth(2024, (short) 4);
        boolean newYear = false;
        for (Festival festival : april) {
            if (festival.getId() == 179) {
                newYear = festival.hasIcon() && festival.getHolidayType() == 2 && festival.getDate().equals("2024-04-14");
            }
        }
        assertTrue(newYear);
    }
}
