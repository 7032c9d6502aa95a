// Stand-in for the HERE Mobile SDK 3.x public API (a vendor AAR with a native map engine, not served by the
// registry): a plain map that holds its objects, centre and zoom, with geocoding and search answered from the
// coordinates and text given.
// A suggestion for a search text: a place, a search or a query.
package com.here.android.mpa.search;

public class AutoSuggest {
    private final Type mType;
    private final String mTitle;
    private final String mUrl;

    public AutoSuggest(Type type, String title, String url) {
        mType = type;
        mTitle = title;
        mUrl = url;
    }

    public Type getType() {
        return mType;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getUrl() {
        return mUrl;
    }

    public enum Type {
        PLACE,
        SEARCH,
        QUERY,
        UNKNOWN
    }
}
