package com.here.android.mpa.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * When each tile was last fetched, by tile key; schedules the fetch of a tile already known.
 */
final class ExpiryStore {
    private static ExpiryStore instance;
    private final Map<String, Date> fetched = new ConcurrentHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private ExpiryStore() {
    }

    static synchronized ExpiryStore getInstance(Context context) {
        if (instance == null) {
            instance = new ExpiryStore();
        }
        return instance;
    }

    boolean isEnabled() {
        return true;
    }

    boolean contains(String key) {
        return fetched.containsKey(key);
    }

    void put(String key, Date date) {
        fetched.put(key, date);
    }

    /** Runs load and then refresh on the main thread; the handle identifies the scheduled fetch. */
    Runnable schedule(Tile tile, final Runnable refresh, final Runnable load) {
        Runnable handle = new Runnable() {
            @Override
            public void run() {
                load.run();
                refresh.run();
            }
        };
        handler.post(handle);
        return handle;
    }
}
