package com.here.android.mpa.internal;

/**
 * An image size a places request asks for, such as w64-h64.
 */
final class ImageDimension {
    private final int width;
    private final int height;

    ImageDimension(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return "w" + width + "-h" + height;
    }
}
