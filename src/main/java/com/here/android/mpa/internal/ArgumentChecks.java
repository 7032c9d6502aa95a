/*
 * Throws NullPointerException for a null value or IllegalArgumentException for a false condition,
 * each with the caller's message, and otherwise returns doing nothing.
 */
package com.here.android.mpa.internal;

/**
 * Argument preconditions.
 */
final class ArgumentChecks {

    private ArgumentChecks() {
    }

    static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    static void checkArgument(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
