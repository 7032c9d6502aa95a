// Stand-in for the HERE Mobile SDK 3.x public API (a vendor AAR with a native map engine, not served by the
// registry): a plain map that holds its objects, centre and zoom, with geocoding and search answered from the
// coordinates and text given.
// The outcome of a search request.
package com.here.android.mpa.search;

public enum ErrorCode {
    NONE,
    BAD_REQUEST,
    QUERY_TEXT_MISSING,
    QUERY_LOCATION_CONTEXT_MISSING,
    QUERY_LOCATION_CONTEXT_INVALID,
    CANCELLED,
    UNKNOWN
}
