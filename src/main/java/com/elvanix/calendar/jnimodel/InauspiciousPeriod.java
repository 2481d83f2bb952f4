/*
 * Wraps a native record of five arrays of wrapper objects, such as DurMuhurat and Gulika time
 * ranges. The constructor passes the arrays to init unchanged and stores the returned pointer.
 * Each getter returns an array that native code builds from mNativeObj. delete frees the record
 * once, and finalize calls it as a fallback.
 */
package com.elvanix.calendar.jnimodel;

public final class InauspiciousPeriod {
    public InauspiciousPeriod(InternalPointerMarker __marker, long __nativeObj) {
        this.mNativeObj = __nativeObj;
    }

    /**
     * The arrays go across as Java objects; the element wrappers keep their own pointers and still
     * free them through their own delete.
     */
    public InauspiciousPeriod(DurMuhurat[] durMuhurat, Gulika[] gulika, Rahu[] rahu, Varjyam[] varjyam, Yamaganda[] yamaganda) {
        this.mNativeObj = init(durMuhurat, gulika, rahu, varjyam, yamaganda);

    }
    private static native long init(DurMuhurat[] durMuhurat, Gulika[] gulika, Rahu[] rahu, Varjyam[] varjyam, Yamaganda[] yamaganda);

    public final DurMuhurat[] getDurMuhurat() {
        return do_getDurMuhurat(this.mNativeObj);
    }
    private static native DurMuhurat[] do_getDurMuhurat(long me);

    public final Gulika[] getGulika() {
        return do_getGulika(this.mNativeObj);
    }
    private static native Gulika[] do_getGulika(long me);

    public final Rahu[] getRahu() {
        return do_getRahu(this.mNativeObj);
    }
    private static native Rahu[] do_getRahu(long me);

    public final Varjyam[] getVarjyam() {
        return do_getVarjyam(this.mNativeObj);
    }
    private static native Varjyam[] do_getVarjyam(long me);

    public final Yamaganda[] getYamaganda() {
        return do_getYamaganda(this.mNativeObj);
    }
    private static native Yamaganda[] do_getYamaganda(long me);

    /**
     * Resetting mNativeObj to 0 makes later calls free nothing.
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
