// Stand-in for the HERE Mobile SDK 3.x public API (a vendor AAR with a native map engine, not served by the
// registry): a plain map that holds its objects, centre and zoom, with geocoding and search answered from the
// coordinates and text given.
// A rating of a place: its average, how many rated it and who collected the ratings.
package com.here.android.mpa.search;

public class RatingMedia extends Media {
    private final double mAverage;
    private final int mCount;
    private final SupplierLink mSupplier;

    public RatingMedia(double average, int count, SupplierLink supplier) {
        mAverage = average;
        mCount = count;
        mSupplier = supplier;
    }

    public double getAverage() {
        return mAverage;
    }

    public int getCount() {
        return mCount;
    }

    public SupplierLink getSupplier() {
        return mSupplier;
    }
}
