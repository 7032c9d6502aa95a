package com.here.android.mpa.internal;

/**
 * The touch gestures on a map view.
 */
enum MapGesture {
    TAP,
    DOUBLE_TAP,
    LONG_PRESS,
    PAN,
    PINCH,
    ROTATE
}
