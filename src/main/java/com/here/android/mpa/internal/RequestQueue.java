/*
 * Runs each added request on one of four pool threads, then posts its listener to the main thread.
 * The listener is told even for cancelled requests, so it can check isCancelled and the status
 * code.
 */
package com.here.android.mpa.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs requests on background threads and tells each one's listener on the main thread.
 */
final class RequestQueue {
    private static RequestQueue instance;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final Handler handler = new Handler(Looper.getMainLooper());

    private RequestQueue() {
    }

    /**
     * The instance is created once, under the class lock.
     */
    static synchronized RequestQueue getInstance(Context context) {
        if (instance == null) {
            instance = new RequestQueue();
        }
        return instance;
    }

    void add(final Request request) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // A request cancelled before its turn is skipped, but its listener is still told.
                // If it never ran, its status is -1 and no attempt is counted.
                if (!request.isCancelled()) {
                    request.run();
                }
                // The listener is read after the fetch, so one set while the request was running
                // is the one told.
                final RequestListener listener = request.getListener();
                if (listener != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onComplete(request);
                        }
                    });
                }
            }
        });
    }
}
