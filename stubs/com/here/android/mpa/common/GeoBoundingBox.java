// Stand-in for the HERE Mobile SDK 3.x public API (a vendor AAR with a native map engine, not served by the
// registry): a plain map that holds its objects, centre and zoom, with geocoding and search answered from the
// coordinates and text given.
// A rectangle of the earth between its top-left and bottom-right corners.
package com.here.android.mpa.common;

public class GeoBoundingBox {
    private static final double METERS_PER_DEGREE = 111320.0;
    private final GeoCoordinate mTopLeft;
    private final GeoCoordinate mBottomRight;

    public GeoBoundingBox(GeoCoordinate topLeft, GeoCoordinate bottomRight) {
        mTopLeft = topLeft;
        mBottomRight = bottomRight;
    }

    /** A box of the given width and height in metres around a centre. */
    public GeoBoundingBox(GeoCoordinate center, float width, float height) {
        double halfLat = height / 2.0 / METERS_PER_DEGREE;
        double cos = Math.max(Math.cos(Math.toRadians(center.getLatitude())), 1e-6);
        double halfLon = width / 2.0 / (METERS_PER_DEGREE * cos);
        mTopLeft = new GeoCoordinate(center.getLatitude() + halfLat, center.getLongitude() - halfLon);
        mBottomRight = new GeoCoordinate(center.getLatitude() - halfLat, center.getLongitude() + halfLon);
    }

    public GeoCoordinate getTopLeft() {
        return mTopLeft;
    }

    public GeoCoordinate getBottomRight() {
        return mBottomRight;
    }

    public GeoCoordinate getCenter() {
        return new GeoCoordinate((mTopLeft.getLatitude() + mBottomRight.getLatitude()) / 2,
                (mTopLeft.getLongitude() + mBottomRight.getLongitude()) / 2);
    }

    public double getHeight() {
        return mTopLeft.getLatitude() - mBottomRight.getLatitude();
    }

    public double getWidth() {
        return mBottomRight.getLongitude() - mTopLeft.getLongitude();
    }

    public boolean isEmpty() {
        return getHeight() <= 0 || getWidth() <= 0;
    }

    public boolean contains(GeoBoundingBox box) {
        return contains(box.getTopLeft()) && contains(box.getBottomRight());
    }

    public boolean contains(GeoCoordinate coordinate) {
        return coordinate.getLatitude() <= mTopLeft.getLatitude()
                && coordinate.getLatitude() >= mBottomRight.getLatitude()
                && coordinate.getLongitude() >= mTopLeft.getLongitude()
                && coordinate.getLongitude() <= mBottomRight.getLongitude();
    }
}
