package com.here.android.mpa.internal;

/**
 * Told when a queued request has finished, on the main thread.
 */
interface RequestListener {

    void onComplete(Request request);
}
