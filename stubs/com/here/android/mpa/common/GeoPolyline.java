// Stand-in for the HERE Mobile SDK 3.x public API (a vendor AAR with a native map engine, not served by the
// registry): a plain map that holds its objects, centre and zoom, with geocoding and search answered from the
// coordinates and text given.
// A line through coordinates.
package com.here.android.mpa.common;

import java.util.ArrayList;
import java.util.List;

public class GeoPolyline {
    private final List<GeoCoordinate> mPoints;

    public GeoPolyline(List<GeoCoordinate> points) {
        mPoints = new ArrayList<>(points);
    }

    public List<GeoCoordinate> getAllPoints() {
        return new ArrayList<>(mPoints);
    }
}
