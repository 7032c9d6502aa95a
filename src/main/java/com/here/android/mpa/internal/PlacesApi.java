/*
 * Holds only the RequestType enum and cannot be instantiated. For example, GeocodeExecutor chooses
 * its error code by whether its type is REVERSE_GEOCODE.
 */
package com.here.android.mpa.internal;

/**
 * The kinds of request sent to the places and geocoding services.
 */
public final class PlacesApi {

    private PlacesApi() {
    }

    public enum RequestType {
        PLACES_LOOKUP,
        PLACE,
        DISCOVER,
        DISCOVER_EXPLORE,
        DISCOVER_HERE,
        DISCOVER_SEARCH,
        DISCOVER_AROUND,
        CATEGORY_GRAPH,
        TEXT_SUGGEST,
        TEXT_AUTOSUGGEST,
        TRANSIT_SCHEDULE_PAGE,
        MEDIA_REVIEW_COLLECTION_PAGE,
        MEDIA_RATING_COLLECTION_PAGE,
        MEDIA_IMAGE_COLLECTION_PAGE,
        MEDIA_EDITORIAL_COLLECTION_PAGE,
        JSON,
        GEOCODE,
        REVERSE_GEOCODE
    }
}
