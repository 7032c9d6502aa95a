package com.here.android.mpa.internal;

import android.graphics.Rect;
import android.graphics.RectF;

import com.here.android.mpa.common.GeoCoordinate;

/**
 * Rectangle and tile geometry helpers.
 */
final class RectUtils {

    private RectUtils() {
    }

    /** True for a missing rectangle or one without area. */
    static boolean isEmpty(Rect rect) {
        return rect == null || rect.isEmpty();
    }

    /** World x of a coordinate, from 0 to 1. */
    static double mercatorX(GeoCoordinate coordinate) {
        return MapMath.toWorldX(coordinate);
    }

    /** World y of a coordinate, from 0 to 1. */
    static double mercatorY(GeoCoordinate coordinate) {
        return MapMath.toWorldY(coordinate);
    }

    /** The world rectangle of tile x, y at zoom z, written into bounds when given. */
    static RectF tileBounds(int x, int y, int z, RectF bounds) {
        float size = 1f / (1 << z);
        RectF result = bounds != null ? bounds : new RectF();
        result.set(x * size, y * size, (x + 1) * size, (y + 1) * size);
        return result;
    }
}
