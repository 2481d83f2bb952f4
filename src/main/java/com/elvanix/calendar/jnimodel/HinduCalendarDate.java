/*
 * Wraps a native record holding one date in six calendar systems, each kept as an array of wrapper
 * objects. The constructor hands the arrays to init as Java objects, leaving each element's own
 * pointer unchanged. Getters return arrays built by native code from mNativeObj. delete frees the
 * record once, and finalize calls delete as a fallback.
 */
package com.elvanix.calendar.jnimodel;

public final class HinduCalendarDate {
    public HinduCalendarDate(InternalPointerMarker __marker, long __nativeObj) {
        this.mNativeObj = __nativeObj;
    }

    /**
     * The element wrappers keep their pointers after this call, so each still frees its own native
     * object through its own delete.
     */
    public HinduCalendarDate(ShakaSamvat[] shakaSamvat, VikramSamvat[] vikramSamvat, Hijjra[] hijjra, Purnimanta[] purnimanta, Amanta[] amanta, IndianCivilDate[] indianCivilDate) {
        this.mNativeObj = init(shakaSamvat, vikramSamvat, hijjra, purnimanta, amanta, indianCivilDate);

    }
    private static native long init(ShakaSamvat[] shakaSamvat, VikramSamvat[] vikramSamvat, Hijjra[] hijjra, Purnimanta[] purnimanta, Amanta[] amanta, IndianCivilDate[] indianCivilDate);

    public final ShakaSamvat[] getShakaSamvat() {
        return do_getShakaSamvat(this.mNativeObj);
    }
    private static native ShakaSamvat[] do_getShakaSamvat(long me);

    public final VikramSamvat[] getVikramSamvat() {
        return do_getVikramSamvat(this.mNativeObj);
    }
    private static native VikramSamvat[] do_getVikramSamvat(long me);

    public final Hijjra[] getHijjra() {
        return do_getHijjra(this.mNativeObj);
    }
    private static native Hijjra[] do_getHijjra(long me);

    public final Purnimanta[] getPurnimanta() {
        return do_getPurnimanta(this.mNativeObj);
    }
    private static native Purnimanta[] do_getPurnimanta(long me);

    public final Amanta[] getAmanta() {
        return do_getAmanta(this.mNativeObj);
    }
    private static native Amanta[] do_getAmanta(long me);

    public final IndianCivilDate[] getIndianCivilDate() {
        return do_getIndianCivilDate(this.mNativeObj);
    }
    private static native IndianCivilDate[] do_getIndianCivilDate(long me);

    /**
     * Synchronized and guarded by the zero check, so the record is freed at most once even if
     * finalize follows.
     */
    public synchronized void delete() {
        if (mNativeObj != 0) {
            do_delete(mNativeObj);
            mNativeObj = 0;
        }
    }
    /**
     * super.finalize runs from the finally block even if delete throws.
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
