// Stand-in for the HERE Mobile SDK 3.x public API (a vendor AAR with a native map engine, not served by the
// registry): a plain map that holds its objects, centre and zoom, with geocoding and search answered from the
// coordinates and text given.
// An image of a place.
package com.here.android.mpa.search;

public class ImageMedia extends Media {
    private final String mUrl;

    public ImageMedia(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }
}
