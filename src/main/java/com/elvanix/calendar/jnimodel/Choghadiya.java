/*
 * Java handle for one native Choghadiya entry of a day, as Astro.getChoghadiyaOfTheDay returns in
 * an array. It stores only a native pointer. An id, a day flag, a type, start and end times and a
 * vela string are each read with a separate native call. delete frees the entry once and zeroes
 * the pointer, and finalize calls delete for instances never freed by hand.
 */
package com.elvanix.calendar.jnimodel;

public final class Choghadiya {

    long mNativeObj;

    private static native void do_delete(long nativeObj);
    private static native String do_getEndTime(long nativeObj);
    private static native short do_getId(long nativeObj);
    private static native short do_getIsDay(long nativeObj);
    private static native String do_getStartTime(long nativeObj);
    private static native short do_getType(long nativeObj);
    private static native String do_getVela(long nativeObj);
    /**
     * The seven init values come in the order start time, id, day flag, end time, type, vela,
     * suffix, which the constructor forwards unchanged.
     */
    private static native long init(String startTime, short id, short isDay, String endTime, short type, String vela, String suffix);

    public Choghadiya(InternalPointerMarker marker, long ptr) {
        mNativeObj = ptr;
    }

    public Choghadiya(String startTime, short id, short isDay, String endTime, short type, String vela, String suffix) {
        mNativeObj = init(startTime, id, isDay, endTime, type, vela, suffix);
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

    public final String getEndTime()
    {
        final String __ret = do_getEndTime(mNativeObj);
        return __ret;
    }

    public final short getId()
    {
        final short __ret = do_getId(mNativeObj);
        return __ret;
    }

    /**
     * The day flag comes back as a short, not a boolean, exactly as the native call returns it.
     */
    public final short getIsDay()
    {
        final short __ret = do_getIsDay(mNativeObj);
        return __ret;
    }

    public final String getStartTime()
    {
        final String __ret = do_getStartTime(mNativeObj);
        return __ret;
    }

    public final short getType()
    {
        final short __ret = do_getType(mNativeObj);
        return __ret;
    }

    public final String getVela()
    {
        final String __ret = do_getVela(mNativeObj);
        return __ret;
    }

}
