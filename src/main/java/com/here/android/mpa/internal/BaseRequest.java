package com.here.android.mpa.internal;

import com.here.android.mpa.common.GeoBoundingBox;
import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.search.CategoryFilter;
import com.here.android.mpa.search.ErrorCode;
import com.here.android.mpa.search.ResultListener;
import com.here.android.mpa.search.RichTextFormatting;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A search request: the query it was given, checked by validate, run by execute on the main
 * thread after start, with its result reported to the listener.
 */
abstract class BaseRequest<T> {
    final PlacesApi.RequestType requestType;
    String url;
    String link;
    String queryText;
    GeoCoordinate location;
    GeoCoordinate searchCenter;
    int searchRadius;
    GeoCoordinate locationContext;
    GeoBoundingBox viewport;
    GeoBoundingBox mapViewport;
    CategoryFilter categoryFilter;
    RichTextFormatting textFormat;
    Locale locale;
    String addressFormat;
    int size;
    int collectionSize;
    List<String> placeTypes;
    Map<String, String> refinements;
    Map<String, String> urlParameters;
    Map<String, String> customHeaders;
    Map<String, String> extraParameters = new HashMap<>();
    ResultListener<T> resultListener;
    volatile boolean cancelled;

    BaseRequest(PlacesApi.RequestType requestType) {
        this.requestType = requestType;
    }

    /** NONE when the query can be sent, otherwise what is wrong with it. */
    abstract ErrorCode validate();

    abstract void execute(ResultListener<T> listener);

    abstract boolean cancel();

    /** Checks the query and, when it is valid, runs it on the main thread. */
    public ErrorCode start(final ResultListener<T> listener) {
        resultListener = listener;
        ErrorCode result = validate();
        if (result == ErrorCode.NONE) {
            ThreadUtil.post(new Runnable() {
                @Override
                public void run() {
                    if (!cancelled) {
                        execute(listener);
                    }
                }
            });
        }
        return result;
    }

    void reportResult(ResultListener<T> listener, T result, ErrorCode status) {
        if (listener != null) {
            listener.onCompleted(result, status);
        }
    }
}
