// Stand-in for the HERE Mobile SDK 3.x public API (a vendor AAR with a native map engine, not served by the
// registry): a plain map that holds its objects, centre and zoom, with geocoding and search answered from the
// coordinates and text given.
// A place found by geocoding: its coordinate and address.
package com.here.android.mpa.search;

import com.here.android.mpa.common.GeoCoordinate;

public class Location {
    private final GeoCoordinate mCoordinate;
    private final Address mAddress;

    public Location(GeoCoordinate coordinate, Address address) {
        mCoordinate = coordinate;
        mAddress = address;
    }

    public GeoCoordinate getCoordinate() {
        return mCoordinate;
    }

    public Address getAddress() {
        return mAddress;
    }
}
