package com.here.android.mpa.internal;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
final class ThreadUtil {
    private ThreadUtil() {
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
