/*
 * Declares native methods that take one to eight objects. Passing objects to one of them after a
 * native call keeps those objects reachable at least until that point, as DailyPanchang does after
 * init. The private constructor stops the class from being instantiated.
 */
package com.elvanix.calendar.jnimodel;

final class JNIReachabilityFence {
    private JNIReachabilityFence() {}
    public native static void reachabilityFence1(Object o);
    public native static void reachabilityFence2(Object o1, Object o2);
    public native static void reachabilityFence3(Object o1, Object o2, Object o3);
    public native static void reachabilityFence4(Object o1, Object o2, Object o3, Object o4);
    public native static void reachabilityFence5(Object o1, Object o2, Object o3, Object o4, Object o5);
    public native static void reachabilityFence6(Object o1, Object o2, Object o3, Object o4, Object o5, Object o6);
    public native static void reachabilityFence7(Object o1, Object o2, Object o3, Object o4, Object o5, Object o6, Object o7);
    public native static void reachabilityFence8(Object o1, Object o2, Object o3, Object o4, Object o5, Object o6, Object o7, Object o8);
}
