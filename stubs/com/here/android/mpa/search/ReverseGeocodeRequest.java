// Stand-in for the HERE Mobile SDK 3.x public API (a vendor AAR with a native map engine, not served by the
// registry): a plain map that holds its objects, centre and zoom, with geocoding and search answered from the
// coordinates and text given.
// Finds the address at a coordinate. No geocoding service is reached: the address is the coordinate's text.
package com.here.android.mpa.search;

import android.os.Handler;
import android.os.Looper;

import com.here.android.mpa.common.GeoCoordinate;

import java.util.Locale;

public class ReverseGeocodeRequest {
    private final GeoCoordinate mCoordinate;

    public ReverseGeocodeRequest(GeoCoordinate coordinate) {
        mCoordinate = coordinate;
    }

    public ErrorCode execute(final ResultListener<Address> listener) {
        if (mCoordinate == null || !mCoordinate.isValid()) {
            return ErrorCode.QUERY_LOCATION_CONTEXT_INVALID;
        }
        final Address address = new Address(String.format(Locale.US, "%.6f, %.6f",
                mCoordinate.getLatitude(), mCoordinate.getLongitude()));
        new Handler(Looper.getMainLooper()).post(() -> listener.onCompleted(address, ErrorCode.NONE));
        return ErrorCode.NONE;
    }
}
