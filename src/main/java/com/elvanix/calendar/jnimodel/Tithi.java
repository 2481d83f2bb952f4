/*
 * Wraps a native record with a short id, start and end time strings and a short paksha; init
 * creates it from the constructor arguments and returns the handle, getters read single fields
 * through that handle, and delete frees it.
 */
package com.elvanix.calendar.jnimodel;

public final class Tithi {

  /**
   * paksha comes last in the argument list, after the two strings, in the same order native init
   * takes it.
   */
  public Tithi(short id, String startTime, String endTime, short paksha) {
    mNativeObj = init(id, startTime, endTime, paksha);
  }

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
    } finally {
      super.finalize();
    }
  }

  public final String getEndTime() {
    return do_getEndTime(mNativeObj);
  }

  public final short getId() {
    return do_getId(mNativeObj);
  }

  public final short getPaksha() {
    return do_getPaksha(mNativeObj);
  }

  public final String getStartTime() {
    return do_getStartTime(mNativeObj);
  }


  public Tithi(com.elvanix.calendar.jnimodel.InternalPointerMarker marker, long ptr) {
    mNativeObj = ptr;
  }

  private static native long init(short id, String startTime, String endTime, short paksha);

  private static native String do_getEndTime(long nativeObj);

  private static native short do_getId(long nativeObj);

  private static native short do_getPaksha(long nativeObj);

  private static native String do_getStartTime(long nativeObj);

  private static native void do_delete(long nativeObj);

  long mNativeObj;
}
