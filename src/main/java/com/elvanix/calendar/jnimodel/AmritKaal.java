/*
 * Java handle for a native record of a start time, an end time and a value string. Its three
 * getters each ask native code for one field using the stored pointer, so reads must happen before
 * delete frees the record and zeroes that pointer.
 */
package com.elvanix.calendar.jnimodel;

public final class AmritKaal {

    long mNativeObj;

    private static native void do_delete(long nativeObj);
    private static native String do_getEndTime(long nativeObj);
    private static native String do_getStartTime(long nativeObj);
    private static native String do_getValue(long nativeObj);
    private static native long init(String startTime, String endTime, String value);

    public AmritKaal(InternalPointerMarker marker, long ptr) {
        mNativeObj = ptr;
    }

    public AmritKaal(String startTime, String endTime, String value) {
        mNativeObj = init(startTime, endTime, value);
    }

    /**
     * Releases the native object once this instance is no longer needed.
     */
    public synchronized void delete() {
        // A 0 pointer marks a record never made or already freed, so the native free runs at most
        // once per instance.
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
