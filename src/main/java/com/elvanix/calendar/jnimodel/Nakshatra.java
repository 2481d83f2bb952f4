/*
 * Wraps a natively allocated record holding a short id and start and end time strings, reached
 * through the long handle mNativeObj; every getter forwards that handle to a static native method,
 * and delete or the finalizer frees it once.
 */
package com.elvanix.calendar.jnimodel;

public final class Nakshatra {

  public Nakshatra(short id, String startTime, String endTime) {
    mNativeObj = init(id, startTime, endTime);
  }

  /**
   * Checking and zeroing the handle under the instance lock lets repeated or concurrent calls,
   * including the finalizer's, free the handle only once.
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


  public Nakshatra(com.elvanix.calendar.jnimodel.InternalPointerMarker marker, long ptr) {
    mNativeObj = ptr;
  }

  private static native long init(short id, String startTime, String endTime);

  private static native String do_getEndTime(long nativeObj);

  private static native short do_getId(long nativeObj);

  private static native String do_getStartTime(long nativeObj);

  private static native void do_delete(long nativeObj);

  long mNativeObj;
}
