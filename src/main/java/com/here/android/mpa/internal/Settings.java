package com.here.android.mpa.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Named settings of the map internals, such as MAP-SCHEME and PRIMARY-LANGUAGE; unset ones read
 * as null, or as empty text through getString.
 */
final class Settings {
    private static final Settings INSTANCE = new Settings();
    private final Map<String, String> values = new ConcurrentHashMap<>();

    private Settings() {
    }

    static Settings getInstance() {
        return INSTANCE;
    }

    String get(String key) {
        return values.get(key);
    }

    String getString(String key) {
        return NullSafeStrings.orEmpty(values.get(key));
    }

    void set(String key, String value) {
        if (value != null) {
            values.put(key, value);
        } else {
            values.remove(key);
        }
    }
}
