// Stand-in for the HERE Mobile SDK 3.x public API (a vendor AAR with a native map engine, not served by the
// registry): a plain map that holds its objects, centre and zoom, with geocoding and search answered from the
// coordinates and text given.
// Something shown on a map.
package com.here.android.mpa.mapping;

public abstract class MapObject {
    private boolean mVisible = true;

    public boolean isVisible() {
        return mVisible;
    }

    public MapObject setVisible(boolean visible) {
        mVisible = visible;
        return this;
    }
}
