package com.elvanix.calendar.jnimodel;

/**
 * Wraps a native record of a short id with start and end time strings. init creates it, and native
 * getters read each field through mNativeObj. delete frees it once and zeroes the pointer, and
 * finalize calls delete as a fallback.
 */
public final class Karana {
    public Karana(InternalPointerMarker __marker, long __nativeObj) {
        this.mNativeObj = __nativeObj;
    }

    /**
     * The id is passed to init with no Java-side range check.
     */
    public Karana(short id, String startTime, String endTime) {
        this.mNativeObj = init(id, startTime, endTime);

    }
    private static native long init(short id, String startTime, String endTime);

    public final short getId() {
        return do_getId(this.mNativeObj);
    }
    private static native short do_getId(long me);

    public final String getStartTime() {
        return do_getStartTime(this.mNativeObj);
    }
    private static native String do_getStartTime(long me);

    public final String getEndTime() {
        return do_getEndTime(this.mNativeObj);
    }
    private static native String do_getEndTime(long me);

    /**
     * Synchronized; once mNativeObj is 0 the call does nothing, so the record is freed at most
     * once.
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
