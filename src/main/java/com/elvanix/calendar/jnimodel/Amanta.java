/*
 * Java handle for a native record holding a calendar id and two date strings, an astro date and a
 * Gregorian date. Values are set only through native init. Each getter reads one field per call
 * from native code using the stored pointer, and delete frees the record once.
 */
package com.elvanix.calendar.jnimodel;

public final class Amanta {

    long mNativeObj;

    private static native void do_delete(long nativeObj);
    private static native String do_getAstroDate(long nativeObj);
    private static native short do_getCalendarId(long nativeObj);
    private static native String do_getGregorianDate(long nativeObj);
    private static native long init(short calendarId, String astroDate, String gregorianDate);

    /**
     * Adopts a pointer already made natively; the marker only selects this overload and its value
     * is not used.
     */
    public Amanta(InternalPointerMarker marker, long ptr) {
        mNativeObj = ptr;
    }

    public Amanta(short calendarId, String astroDate, String gregorianDate) {
        mNativeObj = init(calendarId, astroDate, gregorianDate);
    }

    /**
     * Releases the native object once this instance is no longer needed.
     */
    public synchronized void delete() {
        // Zeroing after the free makes repeat calls do nothing, including the one from finalize.
        if (mNativeObj != 0) {
            do_delete(mNativeObj);
            mNativeObj = 0;
        }
    }
    @Override
    public void finalize() throws Throwable {
        try {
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
