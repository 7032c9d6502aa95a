// Stand-in for the HERE Mobile SDK 3.x public API (a vendor AAR with a native map engine, not served by the
// registry): a plain map that holds its objects, centre and zoom, with geocoding and search answered from the
// coordinates and text given.
// A marker image at a coordinate.
package com.here.android.mpa.mapping;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.common.Image;

public class MapMarker extends MapObject {
    private GeoCoordinate mCoordinate;
    private Image mIcon;
    private boolean mInfoBubbleVisible;

    public MapMarker(GeoCoordinate coordinate, Image icon) {
        mCoordinate = coordinate;
        mIcon = icon;
    }

    public GeoCoordinate getCoordinate() {
        return mCoordinate;
    }

    public MapMarker setCoordinate(GeoCoordinate coordinate) {
        mCoordinate = coordinate;
        return this;
    }

    public Image getIcon() {
        return mIcon;
    }

    public boolean isInfoBubbleVisible() {
        return mInfoBubbleVisible;
    }

    public void showInfoBubble() {
        mInfoBubbleVisible = true;
    }

    public void hideInfoBubble() {
        mInfoBubbleVisible = false;
    }
}
