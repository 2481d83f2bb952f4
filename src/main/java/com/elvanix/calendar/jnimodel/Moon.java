/*
 * Wraps a native moonrise and moonset string pair through mNativeObj. init builds it, and the
 * getters read the strings back from native code. delete frees it once under synchronization, and
 * finalize calls delete as a fallback.
 */
package com.elvanix.calendar.jnimodel;

public final class Moon {
    public Moon(InternalPointerMarker __marker, long __nativeObj) {
        this.mNativeObj = __nativeObj;
    }

    public Moon(String moonrise, String moonset) {
        this.mNativeObj = init(moonrise, moonset);

    }
    private static native long init(String moonrise, String moonset);

    public final String getMoonrise() {
        return do_getMoonrise(this.mNativeObj);
    }
    private static native String do_getMoonrise(long me);

    public final String getMoonset() {
        return do_getMoonset(this.mNativeObj);
    }
    private static native String do_getMoonset(long me);

    /**
     * Zeroing after do_delete keeps a second call from freeing again.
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
