// Stand-in for the HERE Mobile SDK 3.x public API (a vendor AAR with a native map engine, not served by the
// registry): a plain map that holds its objects, centre and zoom, with geocoding and search answered from the
// coordinates and text given.
// Something a view shows that a touch can select.
package com.here.android.mpa.common;

public abstract class ViewObject {
}
