/*
 * Java handle for a native bundle of four date arrays: Bengali, Indian civil, Purnimanta and Shaka
 * Samvat. It is built either by adopting a native pointer or by passing the arrays to native init.
 * Every getter asks native code for its array through the stored pointer. delete frees the bundle
 * at most once, and finalize calls delete as a fallback.
 */
package com.elvanix.calendar.jnimodel;

public final class BengaliCalendarDate {

    long mNativeObj;

    private static native void do_delete(long nativeObj);
    private static native BengaliDate[] do_getBengaliDate(long nativeObj);
    private static native IndianCivilDate[] do_getIndianCivilDate(long nativeObj);
    private static native Purnimanta[] do_getPurnimanta(long nativeObj);
    private static native ShakaSamvat[] do_getShakaSamvat(long nativeObj);
    /**
     * init and the array constructor take the arrays as Bengali, Shaka Samvat, Purnimanta, Indian
     * civil, which is not the order of the getters below.
     */
    private static native long init(BengaliDate[] bengaliDate, ShakaSamvat[] shakaSamvat, Purnimanta[] purni, IndianCivilDate[] indianCivilDate);

    public BengaliCalendarDate(InternalPointerMarker marker, long ptr) {
        mNativeObj = ptr;
    }

    public BengaliCalendarDate(BengaliDate[] bengaliDate, ShakaSamvat[] shakaSamvat, Purnimanta[] purni, IndianCivilDate[] indianCivilDate) {
        mNativeObj = init(bengaliDate, shakaSamvat, purni, indianCivilDate);
    }

    /**
     * Releases the native object once this instance is no longer needed.
     */
    public synchronized void delete() {
        // The check makes a second delete, or a finalize after a manual delete, a no-op.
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

    public final BengaliDate[] getBengaliDate()
    {
        final BengaliDate[] __ret = do_getBengaliDate(mNativeObj);
        return __ret;
    }

    public final IndianCivilDate[] getIndianCivilDate()
    {
        final IndianCivilDate[] __ret = do_getIndianCivilDate(mNativeObj);
        return __ret;
    }

    public final Purnimanta[] getPurnimanta()
    {
        final Purnimanta[] __ret = do_getPurnimanta(mNativeObj);
        return __ret;
    }

    public final ShakaSamvat[] getShakaSamvat()
    {
        final ShakaSamvat[] __ret = do_getShakaSamvat(mNativeObj);
        return __ret;
    }

}
