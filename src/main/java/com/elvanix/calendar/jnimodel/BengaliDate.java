/*
 * Java handle for a native record with a calendar id and two strings, read back as an astro date
 * and a Gregorian date. Each getter is a single native call on the stored pointer. delete frees
 * the record and zeroes the pointer, so later deletes do nothing.
 */
package com.elvanix.calendar.jnimodel;

public final class BengaliDate {

    long mNativeObj;

    private static native void do_delete(long nativeObj);
    private static native String do_getAstroDate(long nativeObj);
    private static native short do_getCalendarId(long nativeObj);
    private static native String do_getGregorianDate(long nativeObj);
    private static native long init(short calendarId, String name, String ISO);

    public BengaliDate(InternalPointerMarker marker, long ptr) {
        mNativeObj = ptr;
    }

    /**
     * The short id and the two strings go straight to native init, which returns the pointer this
     * object then owns.
     */
    public BengaliDate(short calendarId, String name, String ISO) {
        mNativeObj = init(calendarId, name, ISO);
    }

    /**
     * Releases the native object once this instance is no longer needed.
     */
    public synchronized void delete() {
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
