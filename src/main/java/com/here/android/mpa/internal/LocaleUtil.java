package com.here.android.mpa.internal;

import java.util.Locale;

/**
 * The device's language for requests.
 */
final class LocaleUtil {

    private LocaleUtil() {
    }

    static String getLanguageTag() {
        return Locale.getDefault().toLanguageTag();
    }
}
