// Stand-in for the HERE Mobile SDK 3.x public API (a vendor AAR with a native map engine, not served by the
// registry): a plain map that holds its objects, centre and zoom, with geocoding and search answered from the
// coordinates and text given.
// A result of a places search: a place, or a further search.
package com.here.android.mpa.search;

public class DiscoveryResult {
    private final String mId;
    private final String mTitle;
    private final String mUrl;
    private final boolean mPlace;

    public DiscoveryResult(String id, String title, String url, boolean place) {
        mId = id;
        mTitle = title;
        mUrl = url;
        mPlace = place;
    }

    public String getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getUrl() {
        return mUrl;
    }

    public boolean isPlace() {
        return mPlace;
    }
}
