/*
 * Wraps a native festival record: an id, a name, a path name, a translation, four short codes, an
 * icon flag and a date string, all stored behind mNativeObj. The ten-argument constructor hands
 * every field to init in one call and keeps the returned pointer. Each getter forwards mNativeObj
 * to its matching native reader, so no value is cached in Java. delete releases the record once
 * under synchronization, and finalize calls it as a fallback.
 */
package com.elvanix.calendar.jnimodel;

public final class Festival {
    public Festival(InternalPointerMarker __marker, long __nativeObj) {
        this.mNativeObj = __nativeObj;
    }

    /**
     * Arguments reach init in declared order with no Java-side checks, so any limits on the short
     * codes are up to the native side.
     */
    public Festival(long id, String name, String pathName, String translation, short type, short group, boolean hasIcon, short dateType, short holidayType, String date) {
        this.mNativeObj = init(id, name, pathName, translation, type, group, hasIcon, dateType, holidayType, date);

    }
    private static native long init(long id, String name, String pathName, String translation, short type, short group, boolean hasIcon, short dateType, short holidayType, String date);

    public final long getId() {
        return do_getId(this.mNativeObj);
    }
    private static native long do_getId(long me);

    public final String getName() {
        return do_getName(this.mNativeObj);
    }
    private static native String do_getName(long me);

    public final String getPathName() {
        return do_getPathName(this.mNativeObj);
    }
    private static native String do_getPathName(long me);

    public final String getTranslation() {
        return do_getTranslation(this.mNativeObj);
    }
    private static native String do_getTranslation(long me);

    public final short getType() {
        return do_getType(this.mNativeObj);
    }
    private static native short do_getType(long me);

    public final short getGroup() {
        return do_getGroup(this.mNativeObj);
    }
    private static native short do_getGroup(long me);

    public final boolean hasIcon() {
        return do_hasIcon(this.mNativeObj);
    }
    private static native boolean do_hasIcon(long me);

    public final short getDateType() {
        return do_getDateType(this.mNativeObj);
    }
    private static native short do_getDateType(long me);

    public final short getHolidayType() {
        return do_getHolidayType(this.mNativeObj);
    }
    private static native short do_getHolidayType(long me);

    public final String getDate() {
        return do_getDate(this.mNativeObj);
    }
    private static native String do_getDate(long me);

    /**
     * The zero check and reset keep a repeated delete, or finalize after an explicit one, from
     * freeing twice.
     */
    public synchronized void delete() {
        if (mNativeObj != 0) {
            do_delete(mNativeObj);
            mNativeObj = 0;
        }
    }
    /**
     * super.finalize runs in the finally block even when delete throws.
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
