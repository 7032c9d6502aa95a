// Stand-in for the HERE Mobile SDK 3.x public API (a vendor AAR with a native map engine, not served by the
// registry): a plain map that holds its objects, centre and zoom, with geocoding and search answered from the
// coordinates and text given.
// One page of a place's media of one kind.
package com.here.android.mpa.search;

import java.util.ArrayList;
import java.util.List;

public class MediaCollectionPage<T extends Media> {
    private final List<T> mItems;
    private final int mAvailable;
    private final int mOffset;

    public MediaCollectionPage(List<? extends T> items, int available, int offset) {
        mItems = new ArrayList<>(items);
        mAvailable = available;
        mOffset = offset;
    }

    public List<T> getItems() {
        return mItems;
    }

    public int getAvailableCount() {
        return mAvailable;
    }

    public int getOffset() {
        return mOffset;
    }
}
