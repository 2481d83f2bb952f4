/*
 * Java handle for one native calendar element: a short element id, a value, and start time, end
 * time and date strings. Astro returns arrays of these from its daily element queries. Each getter
 * makes one native call with the stored pointer, so reads must finish before delete sets that
 * pointer to 0.
 */
package com.elvanix.calendar.jnimodel;

public final class CalendarElement {

    long mNativeObj;

    private static native void do_delete(long nativeObj);
    private static native String do_getDate(long nativeObj);
    private static native short do_getElementId(long nativeObj);
    private static native String do_getEndTime(long nativeObj);
    private static native String do_getStartTime(long nativeObj);
    private static native String do_getValue(long nativeObj);
    /**
     * Native init takes its arguments as id, value, start, end, date, and the Java constructor
     * forwards them in that same order.
     */
    private static native long init(short elementId, String value, String startTime, String endTime, String date);

    /**
     * Adopts an existing native pointer; the marker is ignored and only selects this overload.
     */
    public CalendarElement(InternalPointerMarker marker, long ptr) {
        mNativeObj = ptr;
    }

    public CalendarElement(short elementId, String value, String startTime, String endTime, String date) {
        mNativeObj = init(elementId, value, startTime, endTime, date);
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

    public final String getDate()
    {
        final String __ret = do_getDate(mNativeObj);
        return __ret;
    }

    public final short getElementId()
    {
        final short __ret = do_getElementId(mNativeObj);
        return __ret;
    }

    public final String getEndTime()
    {
        final String __ret = do_getEndTime(mNativeObj);
        return __ret;
    }

    public final String getStartTime()
    {
        final String __ret = do_getStartTime(mNativeObj);
        return __ret;
    }

    public final String getValue()
    {
        final String __ret = do_getValue(mNativeObj);
        return __ret;
    }

}
