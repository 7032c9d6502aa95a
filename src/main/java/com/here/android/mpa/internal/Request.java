/*
 * Subclasses supply onResponse, which run calls with the whole body only for HTTP 200. Each run
 * adds one attempt and overwrites the status code. cancel only sets a flag that the queue checks
 * before running, so it does not stop a fetch already under way.
 */
package com.here.android.mpa.internal;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * An HTTP GET the request queue runs: its status code (negative when no answer came), how many
 * times it was tried, and its listener.
 */
abstract class Request {
    private static final int TIMEOUT_MS = 10000;
    private final URL url;
    private RequestListener listener;
    /**
     * Volatile so that a cancel made on another thread is seen by the worker that checks it.
     */
    private volatile boolean cancelled;
    /**
     * Stays -1 until run sets it. A code other than 200, such as 404, is kept as is, and no body
     * is read for it.
     */
    private int statusCode = -1;
    private int attempts;

    Request(URL url) {
        this.url = url;
    }

    URL getUrl() {
        return url;
    }

    void setListener(RequestListener listener) {
        this.listener = listener;
    }

    RequestListener getListener() {
        return listener;
    }

    boolean isCancelled() {
        return cancelled;
    }

    void cancel() {
        cancelled = true;
    }

    int getStatusCode() {
        return statusCode;
    }

    int getAttempts() {
        return attempts;
    }

    String getDescription() {
        return String.valueOf(url);
    }

    /** Reads the answer of a successful fetch. */
    protected abstract void onResponse(byte[] body);

    /** Fetches the URL once, on the calling thread. */
    void run() {
        attempts++;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // This connects and sends the GET. A connection failure or timeout throws IOException.
            statusCode = connection.getResponseCode();
            if (statusCode == HttpURLConnection.HTTP_OK) {
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                    onResponse(out.toByteArray());
                }
            }
        } catch (IOException e) {
            // This also covers a failed read after a 200, so a partly read answer reports -1 and
            // never reaches onResponse.
            statusCode = -1;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
