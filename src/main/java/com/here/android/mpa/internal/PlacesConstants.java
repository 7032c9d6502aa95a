package com.here.android.mpa.internal;

import com.here.android.mpa.search.RichTextFormatting;

/**
 * Addresses of the places service (%s takes the scheme) and request defaults.
 */
final class PlacesConstants {
    /**
     * Every URL built from this keeps one %s, so String.format(DISCOVER_SEARCH_URL, "https") gives
     * the https address ending in discover/search.
     */
    private static final String BASE_URL = "%s://places.api.here.com/places/v1/";
    static final String PLACES_LOOKUP_URL = BASE_URL + "places/lookup";
    static final String DISCOVER_EXPLORE_URL = BASE_URL + "discover/explore";
    static final String DISCOVER_HERE_URL = BASE_URL + "discover/here";
    static final String DISCOVER_SEARCH_URL = BASE_URL + "discover/search";
    static final String DISCOVER_AROUND_URL = BASE_URL + "discover/around";
    static final String CATEGORY_GRAPH_URL = BASE_URL + "categories/places";
    static final String TEXT_SUGGEST_URL = BASE_URL + "suggest";
    static final String TEXT_AUTOSUGGEST_URL = BASE_URL + "autosuggest";
    /**
     * Requests start with no mobility mode and with HTML text formatting unless they are told
     * otherwise.
     */
    static final MobilityMode DEFAULT_MOBILITY_MODE = MobilityMode.UNKNOWN;
    static final RichTextFormatting DEFAULT_TEXT_FORMAT = RichTextFormatting.HTML;

    private PlacesConstants() {
    }

    enum MobilityMode {
        UNKNOWN,
        DRIVE,
        WALK,
        TRANSIT
    }
}
