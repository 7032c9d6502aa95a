// Stand-in for the HERE Mobile SDK 3.x public API (a vendor AAR with a native map engine, not served by the
// registry): a plain map that holds its objects, centre and zoom, with geocoding and search answered from the
// coordinates and text given.
// An editorial text about a place.
package com.here.android.mpa.search;

public class EditorialMedia extends Media {
    private final String mDescription;

    public EditorialMedia(String description) {
        mDescription = description;
    }

    public String getDescription() {
        return mDescription;
    }
}
