// Stand-in for the HERE Mobile SDK 3.x public API (a vendor AAR with a native map engine, not served by the
// registry): a plain map that holds its objects, centre and zoom, with geocoding and search answered from the
// coordinates and text given.
// A further attribute of a place, such as its opening hours.
package com.here.android.mpa.search;

public class ExtendedAttribute {
    private final String mId;
    private final String mLabel;
    private final String mText;

    public ExtendedAttribute(String id, String label, String text) {
        mId = id;
        mLabel = label;
        mText = text;
    }

    public String getId() {
        return mId;
    }

    public String getLabel() {
        return mLabel;
    }

    public String getText() {
        return mText;
    }
}
