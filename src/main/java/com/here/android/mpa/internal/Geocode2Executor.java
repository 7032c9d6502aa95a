/*
 * Wraps a GeocodeExecutor, passes each query setting on to it, and on start asks it for its answer
 * on the main thread instead of sending a request. A Location found is reported through onResult
 * as a one-item list of GeocodeResult, and no Location is reported through onError with
 * QUERY_TEXT_MISSING. parseStatus and parseResult return null, and start reads no response bytes.
 */
package com.here.android.mpa.internal;

import com.here.android.mpa.common.GeoBoundingBox;
import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.search.ErrorCode;
import com.here.android.mpa.search.GeocodeResult;
import com.here.android.mpa.search.Location;

import java.util.Collections;
import java.util.List;

/**
 * The second geocoding form: the same local answer as GeocodeExecutor, as geocode results.
 */
class Geocode2Executor extends TaskBase<Void, List<GeocodeResult>> {
    private final GeocodeExecutor geocoder;

    Geocode2Executor(PlacesApi.RequestType requestType) {
        geocoder = new GeocodeExecutor(requestType);
    }

    @Override
    void setQueryText(String queryText) {
        geocoder.setQueryText(queryText);
    }

    @Override
    void setSearchArea(GeoCoordinate center, int radius) {
        geocoder.setSearchArea(center, radius);
    }

    @Override
    void setMapViewport(GeoBoundingBox viewport) {
        geocoder.setMapViewport(viewport);
    }

    @Override
    void setLocationContext(GeoCoordinate locationContext) {
        geocoder.setLocationContext(locationContext);
    }

    @Override
    void start() {
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                // A cancel that comes after start but before the posted task runs means nothing is
                // reported at all.
                if (isCancelled()) {
                    return;
                }
                Location location = geocoder.answer();
                if (location != null) {
                    onResult(Collections.singletonList(new GeocodeResult(location)));
                } else {
                    // The same error code is reported whatever the reason the geocoder gave no
                    // Location.
                    onError(new Status(ErrorCode.QUERY_TEXT_MISSING, null));
                }
            }
        });
    }

    @Override
    protected Status parseStatus(byte[] data) {
        return null;
    }

    @Override
    protected List<GeocodeResult> parseResult(byte[] data) {
        return null;
    }
}
