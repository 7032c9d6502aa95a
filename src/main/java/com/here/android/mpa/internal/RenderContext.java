package com.here.android.mpa.internal;

import android.graphics.Point;

import com.here.android.mpa.common.GeoCoordinate;

/**
 * What a renderer draws with.
 */
public class RenderContext {

    /** Places coordinates on the screen at a zoom level. */
    public interface Projection {
        int getZoomLevel();

        Point toScreenPoint(GeoCoordinate coordinate);
    }
}
