// Stand-in for the HERE Mobile SDK 3.x public API (a vendor AAR with a native map engine, not served by the
// registry): a plain map that holds its objects, centre and zoom, with geocoding and search answered from the
// coordinates and text given.
// A circle of a radius in metres around a centre.
package com.here.android.mpa.mapping;

import com.here.android.mpa.common.GeoCoordinate;

public class MapCircle extends MapObject {
    private double mRadius;
    private GeoCoordinate mCenter;
    private int mFillColor;
    private int mLineColor;
    private int mLineWidth;

    public MapCircle(double radius, GeoCoordinate center) {
        mRadius = radius;
        mCenter = center;
    }

    public double getRadius() {
        return mRadius;
    }

    public GeoCoordinate getCenter() {
        return mCenter;
    }

    public MapCircle setFillColor(int color) {
        mFillColor = color;
        return this;
    }

    public int getFillColor() {
        return mFillColor;
    }

    public MapCircle setLineColor(int color) {
        mLineColor = color;
        return this;
    }

    public int getLineColor() {
        return mLineColor;
    }

    public MapCircle setLineWidth(int width) {
        mLineWidth = width;
        return this;
    }

    public int getLineWidth() {
        return mLineWidth;
    }
}
