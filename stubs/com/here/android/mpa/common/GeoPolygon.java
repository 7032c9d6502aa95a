// Stand-in for the HERE Mobile SDK 3.x public API (a vendor AAR with a native map engine, not served by the
// registry): a plain map that holds its objects, centre and zoom, with geocoding and search answered from the
// coordinates and text given.
// An area bounded by coordinates.
package com.here.android.mpa.common;

import java.util.ArrayList;
import java.util.List;

public class GeoPolygon {
    private final List<GeoCoordinate> mPoints;

    public GeoPolygon(List<GeoCoordinate> points) {
        mPoints = new ArrayList<>(points);
    }

    public List<GeoCoordinate> getAllPoints() {
        return new ArrayList<>(mPoints);
    }
}
