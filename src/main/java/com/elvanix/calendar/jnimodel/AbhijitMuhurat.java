/*
 * Java handle for a native record of a start time and an end time string. An instance either
 * adopts a pointer it is given or has native init build one. It reads each time through a native
 * getter on that pointer, and frees the record once through delete, which finalize also calls.
 */
package com.elvanix.calendar.jnimodel;

public final class AbhijitMuhurat {

    /**
     * Native pointer owned by this object; 0 means never made or already released.
     */
    long mNativeObj;

    private static native void do_delete(long nativeObj);
    private static native String do_getEndTime(long nativeObj);
    private static native String do_getStartTime(long nativeObj);
    private static native long init(String startTime, String endTime);

    public AbhijitMuhurat(InternalPointerMarker marker, long ptr) {
        mNativeObj = ptr;
    }

    public AbhijitMuhurat(String startTime, String endTime) {
        mNativeObj = init(startTime, endTime);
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

}
