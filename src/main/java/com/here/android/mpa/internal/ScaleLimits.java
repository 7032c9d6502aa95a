package com.here.android.mpa.internal;

/**
 * The scale range a base scale allows: from zoom level 2 to zoom level 20.
 */
final class ScaleLimits {
    private static final int MIN_ZOOM = 2;
    private static final int MAX_ZOOM = 20;

    private ScaleLimits() {
    }

    static int min(int baseScale) {
        return baseScale << MIN_ZOOM;
    }

    static int max(int baseScale) {
        return baseScale << MAX_ZOOM;
    }
}
