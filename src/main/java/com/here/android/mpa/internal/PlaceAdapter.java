package com.here.android.mpa.internal;

/**
 * The parser's target for a place answer that is read as PlaceData; it holds nothing itself.
 */
class PlaceAdapter {
}
