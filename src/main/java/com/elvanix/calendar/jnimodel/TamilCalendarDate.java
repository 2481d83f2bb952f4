/*
 * Groups seven arrays of date wrappers, TamilDate, ShakaSamvat, VikramSamvat, Hijjra, Purnimanta,
 * Amanta and IndianCivilDate, into one native object. The constructor hands every array to native
 * init in that parameter order and stores the returned handle; each getter makes its own native
 * call through that handle to obtain the matching array. Releasing happens once, through the
 * synchronized delete or the finalizer.
 */
package com.elvanix.calendar.jnimodel;

public final class TamilCalendarDate {

  /**
   * The arrays are passed straight to init; this class keeps no Java reference to them, only the
   * returned handle.
   */
  public TamilCalendarDate(TamilDate[] tamilDate, ShakaSamvat[] shakaSamvat, VikramSamvat[] vikramSamvat, Hijjra[] hijjra, Purnimanta[] purnimanta, Amanta[] amanta, IndianCivilDate[] indianCivilDate) {
    mNativeObj = init(tamilDate, shakaSamvat, vikramSamvat, hijjra, purnimanta, amanta, indianCivilDate);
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

  public final Amanta[] getAmanta() {
    return do_getAmanta(mNativeObj);
  }

  public final Hijjra[] getHijjra() {
    return do_getHijjra(mNativeObj);
  }

  public final IndianCivilDate[] getIndianCivilDate() {
    return do_getIndianCivilDate(mNativeObj);
  }

  public final Purnimanta[] getPurnimanta() {
    return do_getPurnimanta(mNativeObj);
  }

  public final ShakaSamvat[] getShakaSamvat() {
    return do_getShakaSamvat(mNativeObj);
  }

  public final TamilDate[] getTamilDate() {
    return do_getTamilDate(mNativeObj);
  }

  public final VikramSamvat[] getVikramSamvat() {
    return do_getVikramSamvat(mNativeObj);
  }


  /**
   * Adopts a native pointer without init; the marker parameter is unused in the body and only
   * picks this overload.
   */
  public TamilCalendarDate(com.elvanix.calendar.jnimodel.InternalPointerMarker marker, long ptr) {
    mNativeObj = ptr;
  }

  private static native long init(TamilDate[] tamilDate, ShakaSamvat[] shakaSamvat, VikramSamvat[] vikramSamvat, Hijjra[] hijjra, Purnimanta[] purnimanta, Amanta[] amanta, IndianCivilDate[] indianCivilDate);

  private static native Amanta[] do_getAmanta(long nativeObj);

  private static native Hijjra[] do_getHijjra(long nativeObj);

  private static native IndianCivilDate[] do_getIndianCivilDate(long nativeObj);

  private static native Purnimanta[] do_getPurnimanta(long nativeObj);

  private static native ShakaSamvat[] do_getShakaSamvat(long nativeObj);

  private static native TamilDate[] do_getTamilDate(long nativeObj);

  private static native VikramSamvat[] do_getVikramSamvat(long nativeObj);

  private static native void do_delete(long nativeObj);

  long mNativeObj;
}
