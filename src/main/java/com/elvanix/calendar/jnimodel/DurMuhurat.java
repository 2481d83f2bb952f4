/*
 * Wraps a native start-time and end-time pair held through mNativeObj. The string constructor
 * builds it with init, while the marker constructor adopts an existing pointer. The getters read
 * the strings back through native calls, and delete releases the pair once, with finalize as the
 * fallback.
 */
package com.elvanix.calendar.jnimodel;

public final class DurMuhurat {
    public DurMuhurat(InternalPointerMarker __marker, long __nativeObj) {
        this.mNativeObj = __nativeObj;
    }

    public DurMuhurat(String startTime, String endTime) {
        this.mNativeObj = init(startTime, endTime);

    }
    private static native long init(String startTime, String endTime);

    public final String getStartTime() {
        return do_getStartTime(this.mNativeObj);
    }
    private static native String do_getStartTime(long me);

    public final String getEndTime() {
        return do_getEndTime(this.mNativeObj);
    }
    private static native String do_getEndTime(long me);

    /**
     * Zeroing after do_delete makes repeated calls harmless.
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
