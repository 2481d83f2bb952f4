/*
 * Java handle for one native calendar date entry: a calendar id plus astro and Gregorian date
 * strings. Astro returns arrays of these for a day or a month. Each getter reads one field from
 * native code through the stored pointer.
 */
package com.elvanix.calendar.jnimodel;

public final class CalendarDate {

    long mNativeObj;

    private static native void do_delete(long nativeObj);
    private static native String do_getAstroDate(long nativeObj);
    private static native short do_getCalendarId(long nativeObj);
    private static native String do_getGregorianDate(long nativeObj);
    private static native long init(short calendarId, String astroDate, String gregorianDate);

    public CalendarDate(InternalPointerMarker marker, long ptr) {
        mNativeObj = ptr;
    }

    public CalendarDate(short calendarId, String astroDate, String gregorianDate) {
        mNativeObj = init(calendarId, astroDate, gregorianDate);
    }

    /**
     * Releases the native object once this instance is no longer needed.
     */
    public synchronized void delete() {
        // Checking for 0 keeps the native free from running twice on the same pointer.
        if (mNativeObj != 0) {
            do_delete(mNativeObj);
            mNativeObj = 0;
        }
    }
    @Override
    public void finalize() throws Throwable {
        try {
            // try/finally ensures the superclass finalize runs even if freeing the native record
            // throws.
            delete();
        }
        finally {
            super.finalize();
        }
    }

    public final String getAstroDate()
    {
        final String __ret = do_getAstroDate(mNativeObj);
        return __ret;
    }

    public final short getCalendarId()
    {
        final short __ret = do_getCalendarId(mNativeObj);
        return __ret;
    }

    public final String getGregorianDate()
    {
        final String __ret = do_getGregorianDate(mNativeObj);
        return __ret;
    }

}
