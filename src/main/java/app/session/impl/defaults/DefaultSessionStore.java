/*
 * Holds session values in memory in one hash map keyed by int, which close empties for reuse.
 */
package app.session.impl.defaults;

import java.util.HashMap;
import java.util.Map;

import app.session.store.SessionStore;

/**
 * In-memory session store, empty at start; close empties it.
 */
public class DefaultSessionStore<T> implements SessionStore<T> {

    private final Map<Integer, T> values = new HashMap<>();

    @Override
    public T get(int key) {
        // Null both for a key never put and for a key put with a null value.
        return values.get(key);
    }

    @Override
    public void put(int key, T value) {
        values.put(key, value);
    }

    @Override
    public void close() {
        values.clear();
    }
}
