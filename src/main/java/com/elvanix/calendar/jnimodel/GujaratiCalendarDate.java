/*
 * Wraps a native record that groups one date as shown in several calendar systems, each held as an
 * array of wrapper objects. The constructor passes all seven arrays to init as Java objects,
 * without reading or zeroing their pointers. The getters return arrays that native code builds
 * from mNativeObj. delete frees the record once and resets the pointer, and finalize calls delete
 * as a fallback.
 */
package com.elvanix.calendar.jnimodel;

public final class GujaratiCalendarDate {
    public GujaratiCalendarDate(InternalPointerMarker __marker, long __nativeObj) {
        this.mNativeObj = __nativeObj;
    }

    /**
     * Unlike DailyPanchang, this constructor leaves each element's mNativeObj in place, so those
     * wrappers still free their own pointers through their own delete.
     */
    public GujaratiCalendarDate(GujaratiDate[] gujaratiDate, ShakaSamvat[] shakaSamvat, VikramSamvat[] vikramSamvat, Hijjra[] hijjra, Purnimanta[] purnimanta, Amanta[] amanta, IndianCivilDate[] indianCivilDate) {
        this.mNativeObj = init(gujaratiDate, shakaSamvat, vikramSamvat, hijjra, purnimanta, amanta, indianCivilDate);

    }
    private static native long init(GujaratiDate[] gujaratiDate, ShakaSamvat[] shakaSamvat, VikramSamvat[] vikramSamvat, Hijjra[] hijjra, Purnimanta[] purnimanta, Amanta[] amanta, IndianCivilDate[] indianCivilDate);

    public final GujaratiDate[] getGujaratiDate() {
        return do_getGujaratiDate(this.mNativeObj);
    }
    private static native GujaratiDate[] do_getGujaratiDate(long me);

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
     * Synchronized, and a no-op once mNativeObj is 0, so the record is freed at most once.
     */
    public synchronized void delete() {
        if (mNativeObj != 0) {
            do_delete(mNativeObj);
            mNativeObj = 0;
        }
    }
    /**
     * Fallback release; super.finalize runs even if delete throws.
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
