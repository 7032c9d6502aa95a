/*
 * Runs a one-box geocode request that yields a list of GeocodeResult, and reports each outcome to
 * both a ResultReporter and the listener. start validates first. A failing check is reported at
 * once and its code is returned; a passing check posts execute through ThreadUtil, and the posted
 * run is skipped if cancelled is set by then. execute builds a Geocode2Executor, copies the
 * location context, locale, query text, viewport and search area into it, and starts it. Both of
 * its callbacks end in reportResult.
 */
package com.here.android.mpa.internal;

import com.here.android.mpa.search.ErrorCode;
import com.here.android.mpa.search.GeocodeRequest2;
import com.here.android.mpa.search.GeocodeResult;
import com.here.android.mpa.search.ResultListener;

import java.util.List;

public class Geocode2Task extends BaseRequest<List<GeocodeResult>> {

    private static ObjectFactory<GeocodeRequest2, Geocode2Task> requestFactory;
    private static ObjectAccessor<GeocodeRequest2, Geocode2Task> requestConverter;
    /**
     * Holds the executor from the latest execute so cancel can reach it; it is null until then.
     */
    private Geocode2Executor currentTask = null;
    /**
     * Set by the constructor. validate passes only ONE_BOX_GEOCODE, so a task built with UNKNOWN
     * always fails with BAD_REQUEST.
     */
    private GeocodeTask.GeocodeMode searchType = GeocodeTask.GeocodeMode.UNKNOWN;

    /**
     * Each task takes its own reporter from ReporterFactory when it is created.
     */
    private ResultReporter reporter = ReporterFactory.getReporter();

    public Geocode2Task(GeocodeTask.GeocodeMode mode) {
        super(PlacesApi.RequestType.GEOCODE);
        searchType = mode;
    }

    static {
        TypeRegistry.register(GeocodeRequest2.class);
    }

    @Override
    void execute(final ResultListener<List<GeocodeResult>> listener) {
        
        currentTask = new Geocode2Executor(requestType) {
            
            @Override
            protected void onResult(List<GeocodeResult> result) {
                Geocode2Task.this.reportResult(listener, result, ErrorCode.NONE);
            }
            
            @Override
            protected void onError(TaskBase<Void, List<GeocodeResult>>.Status errorResult) {
                Geocode2Task.this.reportResult(listener, null, errorResult.getError());
            }
        };
        currentTask.setLocationContext(locationContext);
        currentTask.setLocale(locale);
        currentTask.setQueryText(queryText);
        currentTask.setMapViewport(mapViewport);
        currentTask.setSearchArea(searchCenter, searchRadius);
        // Runs after every setter, so the executor starts with all fields in place.
        currentTask.startRequest();
    }

    /**
     * Installs the converters between GeocodeRequest2 and this task.
     */
    public static void setConverters(ObjectFactory<GeocodeRequest2, Geocode2Task> factory,
            ObjectAccessor<GeocodeRequest2, Geocode2Task> accessor) {
        requestFactory = factory;
        requestConverter = accessor;
    }

    @Override
    ErrorCode validate() {
        ErrorCode validationResult = ErrorCode.NONE;
        // Only null is checked, so an empty query text passes. Example: queryText "cafe" with only
        // locationContext set gives NONE; with searchCenter, mapViewport and locationContext all
        // null it gives QUERY_LOCATION_CONTEXT_INVALID.
        switch (searchType) {
        case ONE_BOX_GEOCODE:
            // query text is required
            if (null == queryText) {
                validationResult = ErrorCode.QUERY_TEXT_MISSING;
            } else {
                // at least one location context must be set
                if (null == searchCenter && null == mapViewport && null == locationContext) {
                    validationResult = ErrorCode.QUERY_LOCATION_CONTEXT_INVALID;
                }
            }
            break;
        default:
            validationResult = ErrorCode.BAD_REQUEST;
            break;
        }

        return validationResult;
    }
    
    @Override
    boolean cancel() {
        if (currentTask != null) {
            currentTask.cancel(true);
        }
        return true;
    }

    @Override
    public ErrorCode start(final ResultListener<List<GeocodeResult>> listener) {
        // Stored before validation so that the posted Runnable passes this listener to execute.
        resultListener = listener;
        ErrorCode immediateResult = validate();

        if (immediateResult == ErrorCode.NONE) {
            ThreadUtil.post(new Runnable() {

                @Override
                public void run() {
                    if (cancelled) {
                        // the request was cancelled before it could start
                        return;
                    }
                    execute(resultListener);
                }

            });
        } else {
            // A rejected request is reported as an error with no results, keyed by requestType
            // rather than the geocode mode. The listener is not called, so the caller learns of
            // the failure only from the returned code.
            reporter.report(requestType, true, false);
        }
        return immediateResult;
    }
    
    @Override
    void reportResult(ResultListener<List<GeocodeResult>> listener, List<GeocodeResult> result, ErrorCode status) {
        // Every executed outcome is reported with the geocode mode. The error flag is set for any
        // status other than NONE, and the results flag only for a non-null, non-empty list, so a
        // successful empty list counts as no results.
        reporter.reportGeocode(searchType, status != ErrorCode.NONE, result != null && !result.isEmpty());
        if (listener != null) {
            listener.onCompleted(result, status);
        }
    }

}
