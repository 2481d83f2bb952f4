/*
 * Native-backed record of a short id and start and end time strings; the constructor stores the
 * handle returned by init, getters pass it to static natives, and delete releases it once.
 */
package com.elvanix.calendar.jnimodel;

public final class Vaasara {

  public Vaasara(short id, String startTime, String endTime) {
    mNativeObj = init(id, startTime, endTime);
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

  public final String getStartTime() {
    return do_getStartTime(mNativeObj);
  }


  /**
   * Used when native code already holds the object: the pointer is stored directly and later freed
   * by delete as if it had been created here.
   */
  public Vaasara(com.elvanix.calendar.jnimodel.InternalPointerMarker marker, long ptr) {
    mNativeObj = ptr;
  }

  private static native long init(short id, String startTime, String endTime);

  private static native String do_getEndTime(long nativeObj);

  private static native short do_getId(long nativeObj);

  private static native String do_getStartTime(long nativeObj);

  private static native void do_delete(long nativeObj);

  long mNativeObj;
}
