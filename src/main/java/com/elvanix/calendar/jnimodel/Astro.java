package com.elvanix.calendar.jnimodel;

/**
 * Root native engine built from a data path and an ISO code; every query below runs against the
 * object in mNativeObj, so none may be called after delete.
 */
public final class Astro {

    long mNativeObj;

    private static native void do_delete(long nativeObj);
    private static native long do_getAstroDatesOfTheMonth(long nativeObj, int year, short month);
    private static native long do_getAuspiciousPeriodOfTheDay(long nativeObj, int year, short month, short day);
    private static native CalendarDate[] do_getCalendarDatesOfTheDay(long nativeObj, int year, short month, short day);
    private static native CalendarDate[] do_getCalendarDatesOfTheMonth(long nativeObj, int year, short month);
    private static native Choghadiya[] do_getChoghadiyaOfTheDay(long nativeObj, int year, short month, short day);
    private static native CalendarElement[] do_getDailyBengaliCalendarElementData(long nativeObj, int year, short month, short day, short elementId);
    private static native PanchikaElement[] do_getDailyBengaliPanchikaElementData(long nativeObj, int year, short month, short day, short elementId);
    private static native CalendarElement[] do_getDailyCalendarElementData(long nativeObj, int year, short month, short day, String elementId);
    private static native long do_getDailyPanchangData(long nativeObj, int year, short month, short day);
    private static native CalendarElement[] do_getDailyPanchangElementData(long nativeObj, int year, short month, short day, String elementId);
    private static native Festival[] do_getFestivalsByMonth(long nativeObj, int year, short month);
    private static native Festival[] do_getHolidaysList(long nativeObj, int year);
    private static native long do_getInauspiciousPeriodOfTheDay(long nativeObj, int year, short month, short day);
    private static native Moon[] do_getMoonOfTheDay(long nativeObj, int year, short month, short day);
    private static native Muhurat[] do_getMuhuratOfTheMonth(long nativeObj, int year, short month);
    private static native Muhurat[] do_getMuhuratOfTheYear(long nativeObj, int year);
    private static native long do_getPanchangOfTheDay(long nativeObj, int year, short month, short day);
    private static native Rahu[] do_getRahuOfTheMonth(long nativeObj, int year, short month);
    private static native Sun[] do_getSunOfTheDay(long nativeObj, int year, short month, short day);
    private static native Sun[] do_getSunOfTheMonth(long nativeObj, int year, short month);
    private static native Yoga[] do_getYogaOfTheDay(long nativeObj, int year, short month, short day);
    /**
     * Returns the address of a new native engine; the constructor stores it in mNativeObj.
     */
    private static native long init(String dataPath, String ISOCode);

    /**
     * Adopts an existing native engine pointer, so this instance owns and frees it.
     */
    public Astro(InternalPointerMarker marker, long ptr) {
        mNativeObj = ptr;
    }

    public Astro(String dataPath, String ISOCode) {
        mNativeObj = init(dataPath, ISOCode);
    }

    /**
     * Releases the native object once this instance is no longer needed.
     */
    public synchronized void delete() {
        // Once zero, the handle is released and the getters below would pass a zero pointer to
        // native code.
        if (mNativeObj != 0) {
            do_delete(mNativeObj);
            mNativeObj = 0;
        }
    }
    /**
     * Frees the engine if delete was not called; super.finalize runs even when delete throws.
     */
    @Override
    public void finalize() throws Throwable {
        try {
            delete();
        }
        finally {
            super.finalize();
        }
    }

    /**
     * Calendar date segments from all calendars for the month
     * @param year calendar year
     * @param month month of the year
     * @return {@link com.elvanix.calendar.jnimodel.AstroCalendarDate} wrapping the native result
     */
    public final AstroCalendarDate getAstroDatesOfTheMonth(int year, short month)
    {
        // Native side returns a raw pointer; ownership passes to the returned wrapper, which frees
        // it in delete or finalize.
        final long __ret = do_getAstroDatesOfTheMonth(mNativeObj, year, month);
        return new AstroCalendarDate(InternalPointerMarker.RAW_PTR, __ret);
    }

    /**
     * Auspicious period for the day
     * @param year calendar year
     * @param month month of the year
     * @param day day in the month
     * @return {@link com.elvanix.calendar.jnimodel.AuspiciousPeriod} wrapping the native result
     */
    public final AuspiciousPeriod getAuspiciousPeriodOfTheDay(int year, short month, short day)
    {
        // The returned wrapper owns the new native object, so each call allocates a fresh one the
        // caller should delete.
        final long __ret = do_getAuspiciousPeriodOfTheDay(mNativeObj, year, month, day);
        return new AuspiciousPeriod(InternalPointerMarker.RAW_PTR, __ret);
    }

    /**
     * Calendar date segments from all calendars on the day
     * @param year calendar year
     * @param month month of the year
     * @param day day in the month
     * @return array of {@link com.elvanix.calendar.jnimodel.CalendarDate}
     */
    public final CalendarDate[] getCalendarDatesOfTheDay(int year, short month, short day)
    {
        // Arrays come back already wrapped from native code; each element owns its own native
        // object.
        final CalendarDate[] __ret = do_getCalendarDatesOfTheDay(mNativeObj, year, month, day);
        return __ret;
    }

    /**
     * Calendar date segments for a month
     * @param year calendar year
     * @param month month of the year
     * @return array of {@link com.elvanix.calendar.jnimodel.CalendarDate}
     */
    public final CalendarDate[] getCalendarDatesOfTheMonth(int year, short month)
    {
        // Month variant of the day query; each element must be released on its own.
        final CalendarDate[] __ret = do_getCalendarDatesOfTheMonth(mNativeObj, year, month);
        return __ret;
    }

    /**
     * Choghadiya data of the given day.
     * @param year calendar year
     * @param month month of the year
     * @param day day in the month
     * @return array of {@link com.elvanix.calendar.jnimodel.Choghadiya}
     */
    public final Choghadiya[] getChoghadiyaOfTheDay(int year, short month, short day)
    {
        // Each returned element holds its own native pointer and is freed separately.
        final Choghadiya[] __ret = do_getChoghadiyaOfTheDay(mNativeObj, year, month, day);
        return __ret;
    }

    /**
     * Daily Bengali calendar elements
     * @param year calendar year
     * @param month month of the year
     * @param day day in the month
     * @param elementId id of the calendar
     * @return array of {@link com.elvanix.calendar.jnimodel.CalendarElement}
     */
    public final CalendarElement[] getDailyBengaliCalendarElementData(int year, short month, short day, short elementId)
    {
        // elementId here is a short, unlike the String id taken by getDailyCalendarElementData.
        final CalendarElement[] __ret = do_getDailyBengaliCalendarElementData(mNativeObj, year, month, day, elementId);
        return __ret;
    }

    /**
     * Daily Bengali panchika elements
     * @param year calendar year
     * @param month month of the year
     * @param day day in the month
     * @param elementId id of the calendar
     * @return array of {@link com.elvanix.calendar.jnimodel.PanchikaElement}
     */
    public final PanchikaElement[] getDailyBengaliPanchikaElementData(int year, short month, short day, short elementId)
    {
        // Same id type as the Bengali calendar query, but the result type is PanchikaElement.
        final PanchikaElement[] __ret = do_getDailyBengaliPanchikaElementData(mNativeObj, year, month, day, elementId);
        return __ret;
    }

    /**
     * Daily calendar elements
     * @param year calendar year
     * @param month month of the year
     * @param day day in the month
     * @param elementId calendar name
     * @return array of {@link com.elvanix.calendar.jnimodel.CalendarElement}
     */
    public final CalendarElement[] getDailyCalendarElementData(int year, short month, short day, String elementId)
    {
        // elementId is a String here, while the Bengali variants take a short.
        final CalendarElement[] __ret = do_getDailyCalendarElementData(mNativeObj, year, month, day, elementId);
        return __ret;
    }

    /**
     * Daily panchang data
     * @param year calendar year
     * @param month month of the year
     * @param day day in the month
     * @return {@link com.elvanix.calendar.jnimodel.DailyPanchang} wrapping the native result
     */
    public final DailyPanchang getDailyPanchangData(int year, short month, short day)
    {
        // The pointer is handed to a new DailyPanchang that owns it; calling this again makes a
        // new native object.
        final long __ret = do_getDailyPanchangData(mNativeObj, year, month, day);
        return new DailyPanchang(InternalPointerMarker.RAW_PTR, __ret);
    }

    /**
     * Daily panchang calendar elements
     * @param year calendar year
     * @param month month of the year
     * @param day day in the month
     * @param elementId calendar name
     * @return array of {@link com.elvanix.calendar.jnimodel.CalendarElement}
     */
    public final CalendarElement[] getDailyPanchangElementData(int year, short month, short day, String elementId)
    {
        // Takes a String id like getDailyCalendarElementData; each element owns its native object.
        final CalendarElement[] __ret = do_getDailyPanchangElementData(mNativeObj, year, month, day, elementId);
        return __ret;
    }

    /**
     * Festivals of the month
     * @param year calendar year
     * @param month month of the year
     * @return array of {@link com.elvanix.calendar.jnimodel.Festival}
     */
    public final Festival[] getFestivalsByMonth(int year, short month)
    {
        // Whole month in one native call; each Festival is freed on its own.
        final Festival[] __ret = do_getFestivalsByMonth(mNativeObj, year, month);
        return __ret;
    }

    /**
     * Holidays list
     * @param year calendar year
     * @return array of {@link com.elvanix.calendar.jnimodel.Festival}
     */
    public final Festival[] getHolidaysList(int year)
    {
        // Year only, no month or day; returns the same Festival type as the monthly query.
        final Festival[] __ret = do_getHolidaysList(mNativeObj, year);
        return __ret;
    }

    /**
     * Inauspicious period for the day
     * @param year calendar year
     * @param month month of the year
     * @param day day in the month
     * @return {@link com.elvanix.calendar.jnimodel.InauspiciousPeriod} wrapping the native result
     */
    public final InauspiciousPeriod getInauspiciousPeriodOfTheDay(int year, short month, short day)
    {
        // The new InauspiciousPeriod owns the returned pointer and frees it in delete or finalize.
        final long __ret = do_getInauspiciousPeriodOfTheDay(mNativeObj, year, month, day);
        return new InauspiciousPeriod(InternalPointerMarker.RAW_PTR, __ret);
    }

    /**
     * Moon data of the day
     * @param year calendar year
     * @param month month of the year
     * @param day day in the month
     * @return array of {@link com.elvanix.calendar.jnimodel.Moon}
     */
    public final Moon[] getMoonOfTheDay(int year, short month, short day)
    {
        // Each Moon element carries its own native pointer.
        final Moon[] __ret = do_getMoonOfTheDay(mNativeObj, year, month, day);
        return __ret;
    }

    /**
     * Muhurat list of the month
     * @param year calendar year
     * @param month month of the year
     * @return array of {@link com.elvanix.calendar.jnimodel.Muhurat}
     */
    public final Muhurat[] getMuhuratOfTheMonth(int year, short month)
    {
        // Month-scoped; getMuhuratOfTheYear covers the whole year in one call.
        final Muhurat[] __ret = do_getMuhuratOfTheMonth(mNativeObj, year, month);
        return __ret;
    }

    /**
     * Muhurat list of the year
     * @param year calendar year
     * @return array of {@link com.elvanix.calendar.jnimodel.Muhurat}
     */
    public final Muhurat[] getMuhuratOfTheYear(int year)
    {
        // Year-wide list in one native call; each element is freed separately.
        final Muhurat[] __ret = do_getMuhuratOfTheYear(mNativeObj, year);
        return __ret;
    }

    /**
     * Panchang data of the day
     * @param year calendar year
     * @param month month of the year
     * @param day day in the month
     * @return {@link com.elvanix.calendar.jnimodel.Panchang} wrapping the native result
     */
    public final Panchang getPanchangOfTheDay(int year, short month, short day)
    {
        // The returned Panchang owns the pointer, so repeat calls each allocate a new native
        // object.
        final long __ret = do_getPanchangOfTheDay(mNativeObj, year, month, day);
        return new Panchang(InternalPointerMarker.RAW_PTR, __ret);
    }

    /**
     * Rahu data of the month
     * @param year calendar year
     * @param month month of the year
     * @return array of {@link com.elvanix.calendar.jnimodel.Rahu}
     */
    public final Rahu[] getRahuOfTheMonth(int year, short month)
    {
        // Month-scoped only; each Rahu element owns its own native object.
        final Rahu[] __ret = do_getRahuOfTheMonth(mNativeObj, year, month);
        return __ret;
    }

    /**
     * Sun data of the day
     * @param year calendar year
     * @param month month of the year
     * @param day day in the month
     * @return array of {@link com.elvanix.calendar.jnimodel.Sun}
     */
    public final Sun[] getSunOfTheDay(int year, short month, short day)
    {
        // Day-scoped; getSunOfTheMonth covers the whole month.
        final Sun[] __ret = do_getSunOfTheDay(mNativeObj, year, month, day);
        return __ret;
    }

    /**
     * Sun data of the month
     * @param year calendar year
     * @param month month of the year
     * @return array of {@link com.elvanix.calendar.jnimodel.Sun}
     */
    public final Sun[] getSunOfTheMonth(int year, short month)
    {
        // Each Sun element in the month result is freed on its own.
        final Sun[] __ret = do_getSunOfTheMonth(mNativeObj, year, month);
        return __ret;
    }

    /**
     * Yoga data of the day.
     * @param year calendar year
     * @param month month of the year
     * @param day day in the month
     * @return array of {@link com.elvanix.calendar.jnimodel.Yoga}
     */
    public final Yoga[] getYogaOfTheDay(int year, short month, short day)
    {
        // Each Yoga element owns a native pointer released by its own delete or finalize.
        final Yoga[] __ret = do_getYogaOfTheDay(mNativeObj, year, month, day);
        return __ret;
    }

}
