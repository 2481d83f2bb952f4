/*
 * Java handle for a native bundle of three time-period arrays: Abhijit muhurat, Amrit kaal and
 * Brahma muhurat entries. Astro.getAuspiciousPeriodOfTheDay produces it from a native pointer via
 * the marker constructor, while the other constructor passes the three arrays to native init.
 * Getters read each array back from native code through the stored pointer.
 */
package com.elvanix.calendar.jnimodel;

public final class AuspiciousPeriod {

    long mNativeObj;

    private static native void do_delete(long nativeObj);
    private static native AbhijitMuhurat[] do_getAbhijitMuhurat(long nativeObj);
    private static native AmritKaal[] do_getAmritKaal(long nativeObj);
    private static native BrahmaMuhurat[] do_getBrahmaMuhurat(long nativeObj);
    private static native long init(AbhijitMuhurat[] abhijitMuhurat, AmritKaal[] amrit, BrahmaMuhurat[] brahma);

    public AuspiciousPeriod(InternalPointerMarker marker, long ptr) {
        mNativeObj = ptr;
    }

    /**
     * Arguments reach init in the order Abhijit, Amrit, Brahma; callers building a bundle must
     * supply them in this sequence.
     */
    public AuspiciousPeriod(AbhijitMuhurat[] abhijitMuhurat, AmritKaal[] amrit, BrahmaMuhurat[] brahma) {
        mNativeObj = init(abhijitMuhurat, amrit, brahma);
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
            delete();
        }
        finally {
            super.finalize();
        }
    }

    public final AbhijitMuhurat[] getAbhijitMuhurat()
    {
        final AbhijitMuhurat[] __ret = do_getAbhijitMuhurat(mNativeObj);
        return __ret;
    }

    public final AmritKaal[] getAmritKaal()
    {
        final AmritKaal[] __ret = do_getAmritKaal(mNativeObj);
        return __ret;
    }

    public final BrahmaMuhurat[] getBrahmaMuhurat()
    {
        final BrahmaMuhurat[] __ret = do_getBrahmaMuhurat(mNativeObj);
        return __ret;
    }

}
