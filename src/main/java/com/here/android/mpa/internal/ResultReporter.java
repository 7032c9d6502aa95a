package com.here.android.mpa.internal;

import android.util.Log;

/**
 * Records how requests and map scheme changes turned out, in the log.
 */
class ResultReporter {
    private static final String TAG = "ResultReporter";

    void report(PlacesApi.RequestType requestType, boolean failed, boolean hasResult) {
        Log.d(TAG, requestType + " failed=" + failed + " result=" + hasResult);
    }

    void reportGeocode(GeocodeTask.GeocodeMode mode, boolean failed, boolean hasResult) {
        Log.d(TAG, "geocode " + mode + " failed=" + failed + " result=" + hasResult);
    }

    void reportSchemeChange(String oldScheme, String newScheme) {
        Log.d(TAG, "scheme " + oldScheme + " -> " + newScheme);
    }

    void reportCustomTileSource(String scheme) {
        Log.d(TAG, "custom tile source on scheme " + scheme);
    }
}
