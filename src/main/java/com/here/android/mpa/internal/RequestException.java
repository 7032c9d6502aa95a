package com.here.android.mpa.internal;

/**
 * A request whose answer could not be read.
 */
class RequestException extends Exception {

    RequestException(String message) {
        super(message);
    }
}
