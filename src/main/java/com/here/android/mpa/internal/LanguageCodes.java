package com.here.android.mpa.internal;

import java.util.Locale;

/**
 * Language codes as the map takes them.
 */
final class LanguageCodes {

    private LanguageCodes() {
    }

    /** The code in lower case, or empty when it is not a two- or three-letter code. */
    static String normalize(String code) {
        if (code == null) {
            return "";
        }
        String normalized = code.trim().toLowerCase(Locale.US);
        return normalized.matches("[a-z]{2,3}") ? normalized : "";
    }
}
