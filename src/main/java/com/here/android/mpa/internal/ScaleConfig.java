package com.here.android.mpa.internal;

/**
 * The base scale the map's zoom levels start from.
 */
final class ScaleConfig {
    private static volatile int baseScale = 256;

    private ScaleConfig() {
    }

    static void setBaseScale(int scale) {
        baseScale = scale;
    }
}
