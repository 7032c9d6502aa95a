/*
 * Converts geographic coordinates to and from world units of the Web Mercator square. toWorldX and
 * toLongitude undo each other, and so do toWorldY and toLatitude within the clamped latitude
 * range. The rectangle helper works in world units, while the intersection test compares boxes in
 * degrees.
 */
package com.here.android.mpa.internal;

import android.graphics.RectF;

import com.here.android.mpa.common.GeoBoundingBox;
import com.here.android.mpa.common.GeoCoordinate;

/**
 * World coordinates: the Web Mercator square with x and y from 0 to 1, x growing east from
 * longitude -180 and y growing south from latitude about 85.
 */
final class MapMath {
    /**
     * At this latitude the world y reaches 0 or 1. Clamping to it keeps (1 + sin) / (1 - sin)
     * finite, because at 90 degrees the divisor would be zero.
     */
    private static final double MAX_LATITUDE = 85.05112878;

    private MapMath() {
    }

    static double toWorldX(GeoCoordinate coordinate) {
        return (coordinate.getLongitude() + 180.0) / 360.0;
    }

    static double toWorldY(GeoCoordinate coordinate) {
        double latitude = clamp(coordinate.getLatitude(), -MAX_LATITUDE, MAX_LATITUDE);
        double sin = Math.sin(Math.toRadians(latitude));
        // Example: latitude 0 gives sin 0 and log 1 = 0, so y = 0.5. Northern latitudes make the
        // log positive and y smaller.
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double toLongitude(double worldX) {
        return worldX * 360.0 - 180.0;
    }

    static double toLatitude(double worldY) {
        // This undoes toWorldY: y 0.5 gives sinh 0 and atan 0, so the latitude is 0.
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * worldY))));
    }

    static RectF toWorldRect(GeoBoundingBox box) {
        // The top-left corner, being further north, gives the smaller y, so top stays above bottom
        // as RectF expects.
        return new RectF((float) toWorldX(box.getTopLeft()), (float) toWorldY(box.getTopLeft()),
                (float) toWorldX(box.getBottomRight()), (float) toWorldY(box.getBottomRight()));
    }

    static boolean intersects(GeoBoundingBox a, GeoBoundingBox b) {
        // Two boxes intersect when both their latitude ranges and their longitude ranges overlap;
        // boxes that only touch on an edge count, because every test uses <=.
        return a.getBottomRight().getLatitude() <= b.getTopLeft().getLatitude()
                && b.getBottomRight().getLatitude() <= a.getTopLeft().getLatitude()
                && a.getTopLeft().getLongitude() <= b.getBottomRight().getLongitude()
                && b.getTopLeft().getLongitude() <= a.getBottomRight().getLongitude();
    }

    static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }

    static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
