package com.here.android.mpa.internal;

/**
 * Delivers listener callbacks on the main thread.
 */
final class CallbackExecutor {

    private CallbackExecutor() {
    }

    static void post(Runnable runnable) {
        ThreadUtil.post(runnable);
    }
}
