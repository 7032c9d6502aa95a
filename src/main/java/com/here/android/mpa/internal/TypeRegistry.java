package com.here.android.mpa.internal;

/**
 * Loads a public class so that its static initialiser can hand its converters to the internal
 * class that asked for it.
 */
final class TypeRegistry {

    private TypeRegistry() {
    }

    static void register(Class<?> type) {
        ensureLoaded(type);
    }

    static void ensureLoaded(Class<?> type) {
        try {
            Class.forName(type.getName(), true, type.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
