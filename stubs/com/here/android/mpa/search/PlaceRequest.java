// Stand-in for the HERE Mobile SDK 3.x public API (a vendor AAR with a native map engine, not served by the
// registry): a plain map that holds its objects, centre and zoom, with geocoding and search answered from the
// coordinates and text given.
// A search type the map internals exchange; this stand-in gives it no content.
package com.here.android.mpa.search;

public class PlaceRequest {
}
