/*
 * Java handle for a native record holding a start time and an end time string. An instance either
 * wraps a pointer from native code or builds one through init. It reads each time with a native
 * call on that pointer and releases it through delete, or failing that through finalize.
 */
package com.elvanix.calendar.jnimodel;

public final class BrahmaMuhurat {

    long mNativeObj;

    private static native void do_delete(long nativeObj);
    private static native String do_getEndTime(long nativeObj);
    private static native String do_getStartTime(long nativeObj);
    private static native long init(String startTime, String endTime);

    /**
     * The marker argument only picks this overload; the pointer is taken as it is.
     */
    public BrahmaMuhurat(InternalPointerMarker marker, long ptr) {
        mNativeObj = ptr;
    }

    public BrahmaMuhurat(String startTime, String endTime) {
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
