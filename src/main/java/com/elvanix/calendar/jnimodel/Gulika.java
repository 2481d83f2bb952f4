/*
 * Wraps a native start and end time pair through mNativeObj. init builds it from two strings, and
 * native getters return them. delete frees it once under synchronization, and finalize repeats
 * delete as a fallback.
 */
package com.elvanix.calendar.jnimodel;

public final class Gulika {
    public Gulika(InternalPointerMarker __marker, long __nativeObj) {
        this.mNativeObj = __nativeObj;
    }

    public Gulika(String startTime, String endTime) {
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
     * The zero check and reset mean a second call frees nothing.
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
