/*
 * Wraps a native record of a calendar id with astro and Gregorian date strings, created through
 * init and read back by native getters using mNativeObj. delete frees the record once and resets
 * the pointer to 0, and finalize calls delete as a fallback.
 */
package com.elvanix.calendar.jnimodel;

public final class Kollavarsham {
    /**
     * Adopts an existing native pointer; this wrapper then owns freeing it.
     */
    public Kollavarsham(InternalPointerMarker __marker, long __nativeObj) {
        this.mNativeObj = __nativeObj;
    }

    public Kollavarsham(short calendarId, String astroDate, String gregorianDate) {
        this.mNativeObj = init(calendarId, astroDate, gregorianDate);

    }
    private static native long init(short calendarId, String astroDate, String gregorianDate);

    public final short getCalendarId() {
        return do_getCalendarId(this.mNativeObj);
    }
    private static native short do_getCalendarId(long me);

    public final String getAstroDate() {
        return do_getAstroDate(this.mNativeObj);
    }
    private static native String do_getAstroDate(long me);

    public final String getGregorianDate() {
        return do_getGregorianDate(this.mNativeObj);
    }
    private static native String do_getGregorianDate(long me);

    /**
     * The guard and reset make delete safe to repeat, including from finalize.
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
    private static native void do_delete(long me);
    /*package*/ long mNativeObj;
}
