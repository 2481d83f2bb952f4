/*
 * Native-backed value with a short calendarId and two date strings, astroDate and gregorianDate;
 * its constructor calls init and keeps the returned long handle, which every getter passes back to
 * native code and which delete frees once.
 */
package com.elvanix.calendar.jnimodel;

public final class ShakaSamvat {

  public ShakaSamvat(short calendarId, String astroDate, String gregorianDate) {
    mNativeObj = init(calendarId, astroDate, gregorianDate);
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

  public final String getAstroDate() {
    return do_getAstroDate(mNativeObj);
  }

  public final short getCalendarId() {
    return do_getCalendarId(mNativeObj);
  }

  public final String getGregorianDate() {
    return do_getGregorianDate(mNativeObj);
  }


  /**
   * Wraps an existing native pointer without allocating one; this object then owns it, since
   * delete and finalize free whatever handle is stored.
   */
  public ShakaSamvat(com.elvanix.calendar.jnimodel.InternalPointerMarker marker, long ptr) {
    mNativeObj = ptr;
  }

  private static native long init(short calendarId, String astroDate, String gregorianDate);

  private static native String do_getAstroDate(long nativeObj);

  private static native short do_getCalendarId(long nativeObj);

  private static native String do_getGregorianDate(long nativeObj);

  private static native void do_delete(long nativeObj);

  long mNativeObj;
}
