/*
 * Holds a native object built from five arrays of Karana, Nakshatra, Tithi, Vaasara and Yoga
 * wrappers; init passes the arrays to native code, which returns the handle kept in mNativeObj.
 * Each getter asks native code for an array through that handle, and the synchronized delete frees
 * the handle once and leaves 0 behind.
 */
package com.elvanix.calendar.jnimodel;

public final class Panchang {

  public Panchang(Karana[] karana, Nakshatra[] nakshatra, Tithi[] tithi, Vaasara[] vaasara, Yoga[] yoga) {
    mNativeObj = init(karana, nakshatra, tithi, vaasara, yoga);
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

  public final Karana[] getKarana() {
    return do_getKarana(mNativeObj);
  }

  public final Nakshatra[] getNakshatra() {
    return do_getNakshatra(mNativeObj);
  }

  public final Tithi[] getTithi() {
    return do_getTithi(mNativeObj);
  }

  public final Vaasara[] getVaasara() {
    return do_getVaasara(mNativeObj);
  }

  public final Yoga[] getYoga() {
    return do_getYoga(mNativeObj);
  }


  /**
   * Adopts a handle already made in native code without calling init; the marker only selects this
   * overload, and delete later frees the adopted pointer.
   */
  public Panchang(com.elvanix.calendar.jnimodel.InternalPointerMarker marker, long ptr) {
    mNativeObj = ptr;
  }

  private static native long init(Karana[] karana, Nakshatra[] nakshatra, Tithi[] tithi, Vaasara[] vaasara, Yoga[] yoga);

  private static native Karana[] do_getKarana(long nativeObj);

  private static native Nakshatra[] do_getNakshatra(long nativeObj);

  private static native Tithi[] do_getTithi(long nativeObj);

  private static native Vaasara[] do_getVaasara(long nativeObj);

  private static native Yoga[] do_getYoga(long nativeObj);

  private static native void do_delete(long nativeObj);

  long mNativeObj;
}
