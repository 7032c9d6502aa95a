/*
 * Keeps the zoom and viewport size passed to update and hands point conversions to the MapDisplay.
 * isReady tells whether that size and the display's viewport and centre are all set.
 */
package com.here.android.mpa.internal;

import android.graphics.Point;
import android.graphics.PointF;

import com.here.android.mpa.common.GeoBoundingBox;
import com.here.android.mpa.common.GeoCoordinate;

/**
 * Converts between coordinates and screen points with the display's centre, zoom and viewport.
 */
public class MapProjection implements RenderContext.Projection {
    private final MapDisplay display;
    /**
     * These fields change only through update and stay zero until its first call, so isReady is
     * false until then.
     */
    private float zoom;
    private float viewportHeight;
    private float viewportWidth;

    MapProjection(MapDisplay display) {
        this.display = display;
    }

    /** Whether a viewport and a centre exist to project with. */
    boolean isReady() {
        return viewportWidth > 0 && viewportHeight > 0 && display.getViewport() != null
                && display.getCenter() != null;
    }

    void update(float zoom, float viewportHeight, float viewportWidth) {
        this.zoom = zoom;
        this.viewportHeight = viewportHeight;
        this.viewportWidth = viewportWidth;
    }

    @Override
    public int getZoomLevel() {
        // The cast truncates, so a zoom of 12.9 reports level 12.
        return (int) zoom;
    }

    @Override
    public Point toScreenPoint(GeoCoordinate coordinate) {
        PointF point = display.toScreenPoint(coordinate);
        // The display's fractional pixels are rounded to the nearest whole pixel, so 10.5 becomes
        // 11.
        return new Point(Math.round(point.x), Math.round(point.y));
    }

    /** The coordinates under a screen rectangle. */
    GeoBoundingBox getBoundingBox(float left, float top, float width, float height, GeoBoundingBox unused) {
        // Example: left 0, top 0, width 100 and height 50 convert the points (0,0) and (100,50).
        // The result is null if either corner has no coordinate.
        GeoCoordinate topLeft = display.toGeoCoordinate(new PointF(left, top));
        GeoCoordinate bottomRight = display.toGeoCoordinate(new PointF(left + width, top + height));
        return topLeft != null && bottomRight != null ? new GeoBoundingBox(topLeft, bottomRight) : null;
    }
}
