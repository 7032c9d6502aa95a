package com.here.android.mpa.internal;

import com.here.android.mpa.common.GeoCoordinate;

import java.util.Locale;

/**
 * Defaults of the map region: the centre a display starts at, and language codes.
 */
final class RegionDefaults {

    private RegionDefaults() {
    }

    /** The centre a new display's state starts at. */
    static GeoCoordinate getDefaultCenter() {
        return new GeoCoordinate(49.282729D, -123.120738D);
    }

    /** The three-letter language code of a locale, or empty. */
    static String getLanguageCode(Locale locale) {
        try {
            return locale.getISO3Language();
        } catch (java.util.MissingResourceException e) {
            return "";
        }
    }
}
