package com.here.android.mpa.internal;

/**
 * Holds the views laid over a map display; a display starts with none.
 */
class OverlayManager {
}
