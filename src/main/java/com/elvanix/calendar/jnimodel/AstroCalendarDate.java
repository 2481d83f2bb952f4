/*
 * Java handle for a native bundle of three date arrays: Kollavarsham, Hijjra and Shaka Samvat.
 * Astro.getAstroDatesOfTheMonth returns one by wrapping a native pointer through the marker
 * constructor. The array constructor instead hands the three arrays to native init. Each getter
 * asks native code for its array on every call.
 */
package com.elvanix.calendar.jnimodel;

public final class AstroCalendarDate {

    long mNativeObj;

    private static native void do_delete(long nativeObj);
    private static native Hijjra[] do_getHijjra(long nativeObj);
    private static native Kollavarsham[] do_getKollavarsham(long nativeObj);
    private static native ShakaSamvat[] do_getShakaSamvat(long nativeObj);
    private static native long init(Kollavarsham[] kollavarsham, Hijjra[] hijjra, ShakaSamvat[] shakaSamvat);

    public AstroCalendarDate(InternalPointerMarker marker, long ptr) {
        mNativeObj = ptr;
    }

    /**
     * The arrays go to init in the order Kollavarsham, Hijjra, Shaka Samvat, which differs from
     * the getters' alphabetical order.
     */
    public AstroCalendarDate(Kollavarsham[] kollavarsham, Hijjra[] hijjra, ShakaSamvat[] shakaSamvat) {
        mNativeObj = init(kollavarsham, hijjra, shakaSamvat);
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
            // Frees the native bundle when the garbage collector reclaims an instance that was
            // never deleted by hand.
            delete();
        }
        finally {
            super.finalize();
        }
    }

    public final Hijjra[] getHijjra()
    {
        final Hijjra[] __ret = do_getHijjra(mNativeObj);
        return __ret;
    }

    public final Kollavarsham[] getKollavarsham()
    {
        final Kollavarsham[] __ret = do_getKollavarsham(mNativeObj);
        return __ret;
    }

    public final ShakaSamvat[] getShakaSamvat()
    {
        final ShakaSamvat[] __ret = do_getShakaSamvat(mNativeObj);
        return __ret;
    }

}
