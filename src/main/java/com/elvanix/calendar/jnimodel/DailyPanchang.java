/*
 * Wraps a native daily record that combines a calendar date, a panchang, sun and moon arrays, and
 * auspicious and inauspicious periods, all reached through the pointer in mNativeObj. The building
 * constructor moves the native pointers out of four wrapper arguments into init. Getters either
 * return arrays built by native code or wrap returned pointers in new owning wrappers. delete
 * frees the record once, and finalize calls it as a fallback.
 */
package com.elvanix.calendar.jnimodel;

public final class DailyPanchang {
    /**
     * Adopts an existing native pointer; the marker only selects this overload, and this object
     * then frees the pointer in delete.
     */
    public DailyPanchang(InternalPointerMarker __marker, long __nativeObj) {
        this.mNativeObj = __nativeObj;
    }

    public DailyPanchang(AstroCalendarDate calendarDate, Panchang panchang, Sun[] sun, Moon[] moon, AuspiciousPeriod auspiciousPeriod, InauspiciousPeriod inauspiciousPeriod) {
        // Each wrapper argument's pointer is read and then zeroed, so afterwards those four
        // objects' delete and finalize free nothing. The pointers live on only inside the native
        // object returned by init. The Sun and Moon arrays go across as Java objects, and their
        // wrappers are left untouched.
        long __pointer1 = calendarDate.mNativeObj;
        calendarDate.mNativeObj = 0;
        long __pointer2 = panchang.mNativeObj;
        panchang.mNativeObj = 0;
        long __pointer5 = auspiciousPeriod.mNativeObj;
        auspiciousPeriod.mNativeObj = 0;
        long __pointer6 = inauspiciousPeriod.mNativeObj;
        inauspiciousPeriod.mNativeObj = 0;
        this.mNativeObj = init(__pointer1, __pointer2, sun, moon, __pointer5, __pointer6);
        // Keeps the four argument wrappers reachable until init has returned.
        JNIReachabilityFence.reachabilityFence4(calendarDate, panchang, auspiciousPeriod, inauspiciousPeriod);
    }

    private static native long init(long calendarDate, long panchang, Sun[] sun, Moon[] moon, long auspiciousPeriod, long inauspiciousPeriod);

    public final AstroCalendarDate getAstroCalendarDate() {
        long return_pointer = do_getAstroCalendarDate(this.mNativeObj);
        // The new wrapper passes return_pointer to its own do_delete when deleted or finalized, so
        // that pointer is released apart from this object; the other pointer getters below follow
        // the same rule.
        return new AstroCalendarDate(InternalPointerMarker.RAW_PTR, return_pointer);
    }
    private static native long do_getAstroCalendarDate(long me);

    public final Panchang getPanchang() {
        long return_pointer = do_getPanchang(this.mNativeObj);
        return new Panchang(InternalPointerMarker.RAW_PTR, return_pointer);
    }
    private static native long do_getPanchang(long me);

    public final Sun[] getSun() {
        return do_getSun(this.mNativeObj);
    }
    private static native Sun[] do_getSun(long me);

    public final Moon[] getMoon() {
        return do_getMoon(this.mNativeObj);
    }
    private static native Moon[] do_getMoon(long me);

    public final AuspiciousPeriod getAuspiciousPeriod() {
        long return_pointer = do_getAuspiciousPeriod(this.mNativeObj);
        return new AuspiciousPeriod(InternalPointerMarker.RAW_PTR, return_pointer);
    }
    private static native long do_getAuspiciousPeriod(long me);

    public final InauspiciousPeriod getInauspiciousPeriod() {
        long return_pointer = do_getInauspiciousPeriod(this.mNativeObj);
        return new InauspiciousPeriod(InternalPointerMarker.RAW_PTR, return_pointer);
    }
    private static native long do_getInauspiciousPeriod(long me);

    /**
     * The zero check plus reset makes a second call, or finalize after an explicit delete, free
     * nothing; getters called afterwards pass 0 to native code.
     */
    public synchronized void delete() {
        if (mNativeObj != 0) {
            do_delete(mNativeObj);
            mNativeObj = 0;
        }
    }
    /**
     * Fallback release at finalization; super.finalize still runs from the finally block if delete
     * throws.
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
