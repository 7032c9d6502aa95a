package com.here.android.mpa.internal;

import com.google.gson.JsonElement;

/**
 * A request for raw JSON from the places service.
 */
final class JsonRequest {

    private JsonRequest() {
    }

    /** The answer, as read. */
    static final class Response {
        private JsonElement content;

        JsonElement getContent() {
            return content;
        }
    }
}
