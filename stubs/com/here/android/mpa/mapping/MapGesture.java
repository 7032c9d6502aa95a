// Stand-in for the HERE Mobile SDK 3.x public API (a vendor AAR with a native map engine, not served by the
// registry): a plain map that holds its objects, centre and zoom, with geocoding and search answered from the
// coordinates and text given.
// The switches of the map's touch gestures.
package com.here.android.mpa.mapping;

public interface MapGesture {

    void setAllGesturesEnabled(boolean enabled);

    void setPinchEnabled(boolean enabled);
}
