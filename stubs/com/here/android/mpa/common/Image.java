// Stand-in for the HERE Mobile SDK 3.x public API (a vendor AAR with a native map engine, not served by the
// registry): a plain map that holds its objects, centre and zoom, with geocoding and search answered from the
// coordinates and text given.
// An image for a marker.
package com.here.android.mpa.common;

import android.graphics.Bitmap;

public class Image {
    private Bitmap mBitmap;

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }
}
