// Stand-in for the HERE Mobile SDK 3.x public API (a vendor AAR with a native map engine, not served by the
// registry): a plain map that holds its objects, centre and zoom, with geocoding and search answered from the
// coordinates and text given.
// Finds the places an address text names. No geocoding service is reached: the text is taken as the
// address of one place at the centre of the search area.
package com.here.android.mpa.search;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.here.android.mpa.common.GeoCoordinate;

import java.util.Collections;
import java.util.List;

public class GeocodeRequest {
    private final String mQuery;
    private GeoCoordinate mCenter;

    public GeocodeRequest(String query) {
        mQuery = query;
    }

    public GeocodeRequest setSearchArea(GeoCoordinate center, int radius) {
        mCenter = center;
        return this;
    }

    public ErrorCode execute(final ResultListener<List<Location>> listener) {
        if (TextUtils.isEmpty(mQuery)) {
            return ErrorCode.QUERY_TEXT_MISSING;
        }
        if (mCenter == null) {
            return ErrorCode.QUERY_LOCATION_CONTEXT_MISSING;
        }
        final List<Location> result = Collections.singletonList(new Location(mCenter, new Address(mQuery)));
        new Handler(Looper.getMainLooper()).post(() -> listener.onCompleted(result, ErrorCode.NONE));
        return ErrorCode.NONE;
    }
}
