package com.here.android.mpa.internal;

import com.here.android.mpa.common.GeoBoundingBox;
import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.search.Address;
import com.here.android.mpa.search.ErrorCode;
import com.here.android.mpa.search.Location;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Geocodes without a geocoding service: a query text is taken as the address of one location at
 * the centre of the search area, and a reverse query gives one location whose address is the
 * coordinate's text. The result is reported on the main thread.
 */
class GeocodeExecutor extends TaskBase<Void, List<Location>> {
    private final PlacesApi.RequestType requestType;
    private String queryText;
    private GeoCoordinate searchCenter;
    private GeoBoundingBox mapViewport;
    private GeoCoordinate locationContext;
    private GeoCoordinate reverseLocation;

    GeocodeExecutor(PlacesApi.RequestType requestType) {
        this.requestType = requestType;
    }

    /** A reverse query for the address at the location. */
    void setQuery(GeoCoordinate location, int timeoutMs) {
        reverseLocation = location;
    }

    @Override
    void setQueryText(String queryText) {
        super.setQueryText(queryText);
        this.queryText = queryText;
    }

    @Override
    void setSearchArea(GeoCoordinate center, int radius) {
        super.setSearchArea(center, radius);
        searchCenter = center;
    }

    @Override
    void setMapViewport(GeoBoundingBox viewport) {
        super.setMapViewport(viewport);
        mapViewport = viewport;
    }

    @Override
    void setLocationContext(GeoCoordinate locationContext) {
        super.setLocationContext(locationContext);
        this.locationContext = locationContext;
    }

    @Override
    void start() {
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                if (isCancelled()) {
                    return;
                }
                Location location = answer();
                if (location != null) {
                    onResult(Collections.singletonList(location));
                } else {
                    onError(new Status(requestType == PlacesApi.RequestType.REVERSE_GEOCODE
                            ? ErrorCode.QUERY_LOCATION_CONTEXT_MISSING : ErrorCode.QUERY_TEXT_MISSING, null));
                }
            }
        });
    }

    /** The location the query gives, or null when it lacks what it needs. */
    Location answer() {
        if (requestType == PlacesApi.RequestType.REVERSE_GEOCODE) {
            if (reverseLocation == null) {
                return null;
            }
            return new Location(reverseLocation, new Address(String.format(Locale.US, "%.6f, %.6f",
                    reverseLocation.getLatitude(), reverseLocation.getLongitude())));
        }
        GeoCoordinate center = searchCenter != null ? searchCenter
                : mapViewport != null ? mapViewport.getCenter() : locationContext;
        if (queryText == null || center == null) {
            return null;
        }
        return new Location(center, new Address(queryText));
    }

    @Override
    protected Status parseStatus(byte[] data) {
        return null;
    }

    @Override
    protected List<Location> parseResult(byte[] data) {
        return null;
    }
}
