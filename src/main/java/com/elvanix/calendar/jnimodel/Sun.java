/*
 * Keeps a date with sunrise and sunset strings in native memory, addressed through mNativeObj; the
 * getters read those strings back through the handle, and delete frees it, with finalize calling
 * delete as well.
 */
package com.elvanix.calendar.jnimodel;

public final class Sun {

  public Sun(String date, String sunrise, String sunset) {
    mNativeObj = init(date, sunrise, sunset);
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

  /**
   * Like the other getters, this passes mNativeObj without checking it, so call it only before
   * delete.
   */
  public final String getDate() {
    return do_getDate(mNativeObj);
  }

  public final String getSunrise() {
    return do_getSunrise(mNativeObj);
  }

  public final String getSunset() {
    return do_getSunset(mNativeObj);
  }


  public Sun(com.elvanix.calendar.jnimodel.InternalPointerMarker marker, long ptr) {
    mNativeObj = ptr;
  }

  private static native long init(String date, String sunrise, String sunset);

  private static native String do_getDate(long nativeObj);

  private static native String do_getSunrise(long nativeObj);

  private static native String do_getSunset(long nativeObj);

  private static native void do_delete(long nativeObj);

  long mNativeObj;
}
