/*
 * Wraps a native muhurat record: a type code, a date string, nakshatra and rasi codes, and a
 * timing string, all held behind mNativeObj. The five-argument constructor passes every value to
 * init at once. Each getter reads one field back through a native call, so nothing is cached in
 * Java. delete frees the record once, and finalize calls delete as a fallback.
 */
package com.elvanix.calendar.jnimodel;

public final class Muhurat {
    public Muhurat(InternalPointerMarker __marker, long __nativeObj) {
        this.mNativeObj = __nativeObj;
    }

    /**
     * Short codes reach init in declared order with no Java-side range checks.
     */
    public Muhurat(short muhuratType, String date, short nakshatra, short rasi, String timing) {
        this.mNativeObj = init(muhuratType, date, nakshatra, rasi, timing);

    }
    private static native long init(short muhuratType, String date, short nakshatra, short rasi, String timing);

    public final short getMuhuratType() {
        return do_getMuhuratType(this.mNativeObj);
    }
    private static native short do_getMuhuratType(long me);

    public final String getDate() {
        return do_getDate(this.mNativeObj);
    }
    private static native String do_getDate(long me);

    public final short getNakshatra() {
        return do_getNakshatra(this.mNativeObj);
    }
    private static native short do_getNakshatra(long me);

    public final short getRasi() {
        return do_getRasi(this.mNativeObj);
    }
    private static native short do_getRasi(long me);

    public final String getTiming() {
        return do_getTiming(this.mNativeObj);
    }
    private static native String do_getTiming(long me);

    /**
     * Synchronized; the zero check and reset mean the record is freed at most once even when
     * finalize runs later.
     */
    public synchronized void delete() {
        if (mNativeObj != 0) {
            do_delete(mNativeObj);
            mNativeObj = 0;
        }
    }
    /**
     * super.finalize runs in the finally block even if delete throws.
     */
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
