package com.here.android.mpa.internal;

/**
 * State and argument checks.
 */
final class Validation {

    private Validation() {
    }

    static void require(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
