package com.here.android.mpa.internal;

import com.here.android.mpa.search.DiscoveryRequest;

import java.util.Map;

/**
 * Builds the request for a page a discovery answer links to.
 */
final class RequestBuilderFactory {
    private static final RequestBuilderFactory INSTANCE = new RequestBuilderFactory();

    private RequestBuilderFactory() {
    }

    static RequestBuilderFactory getInstance() {
        return INSTANCE;
    }

    /** The request for the linked page with the parameters of the first one; null without a link. */
    DiscoveryRequest createRequest(String link, Map<String, String> parameters) {
        if (link == null || link.isEmpty()) {
            return null;
        }
        DiscoveryTask task = new DiscoveryTask(link);
        task.urlParameters = parameters;
        return DiscoveryTask.toRequest(task);
    }
}
