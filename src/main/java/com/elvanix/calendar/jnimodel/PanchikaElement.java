/*
 * Wraps a native record of seven values: two shorts, elementId and isDay, and five strings for
 * date, name, start, end and extra. The constructor hands all of them to native init and keeps the
 * returned handle; each getter reads one field back through that handle, so results come from
 * native memory and not from Java fields.
 */
package com.elvanix.calendar.jnimodel;

public final class PanchikaElement {

  public PanchikaElement(short elementId, short isDay, String date, String name, String startTime, String endTime, String extra) {
    mNativeObj = init(elementId, isDay, date, name, startTime, endTime, extra);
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

  public final String getDate() {
    return do_getDate(mNativeObj);
  }

  public final short getElementId() {
    return do_getElementId(mNativeObj);
  }

  public final String getEndTime() {
    return do_getEndTime(mNativeObj);
  }

  public final String getExtra() {
    return do_getExtra(mNativeObj);
  }

  /**
   * isDay is a short, not a boolean; the value is returned exactly as the native side holds it.
   */
  public final short getIsDay() {
    return do_getIsDay(mNativeObj);
  }

  public final String getName() {
    return do_getName(mNativeObj);
  }

  public final String getStartTime() {
    return do_getStartTime(mNativeObj);
  }


  public PanchikaElement(com.elvanix.calendar.jnimodel.InternalPointerMarker marker, long ptr) {
    mNativeObj = ptr;
  }

  private static native long init(short elementId, short isDay, String date, String name, String startTime, String endTime, String extra);

  private static native String do_getDate(long nativeObj);

  private static native short do_getElementId(long nativeObj);

  private static native String do_getEndTime(long nativeObj);

  private static native String do_getExtra(long nativeObj);

  private static native short do_getIsDay(long nativeObj);

  private static native String do_getName(long nativeObj);

  private static native String do_getStartTime(long nativeObj);

  private static native void do_delete(long nativeObj);

  /**
   * Zero marks a released or never-set handle, which is what delete checks before calling
   * do_delete.
   */
  long mNativeObj;
}
