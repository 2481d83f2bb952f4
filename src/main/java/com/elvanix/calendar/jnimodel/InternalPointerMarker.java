package com.elvanix.calendar.jnimodel;

/**
 * Marker that selects the constructors wrapping an existing native pointer.
 */
enum InternalPointerMarker {
    /**
     * This is the only value. Passing it selects the pointer-wrapping constructor rather than the
     * field constructor.
     */
    RAW_PTR;
}
