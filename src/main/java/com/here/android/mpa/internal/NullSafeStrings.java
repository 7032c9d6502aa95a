/*
 * Provides string helpers that read null as empty; of gives the same result as orEmpty.
 */
package com.here.android.mpa.internal;

/**
 * String helpers that read null as empty.
 */
final class NullSafeStrings {

    private NullSafeStrings() {
    }

    static String orEmpty(String value) {
        return value != null ? value : "";
    }

    static String of(String value) {
        return orEmpty(value);
    }

    static boolean isNotEmpty(String value) {
        // Both null and an empty string give false.
        return value != null && !value.isEmpty();
    }
}
