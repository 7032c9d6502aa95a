/*
 * Runs a one-box geocode request that yields a list of Location, and defines GeocodeMode, the mode
 * enum that Geocode2Task also uses. Calls go from start to validate, then to a posted execute,
 * then to reportResult. start returns a failing validation code at once after reporting it;
 * otherwise it posts a Runnable that calls execute unless cancelled is set. execute fills a
 * GeocodeExecutor from the task's fields and starts it. Both callbacks go through reportResult,
 * which records the mode and the outcome with the reporter before calling the listener.
 */
package com.here.android.mpa.internal;

import com.here.android.mpa.search.ErrorCode;
import com.here.android.mpa.search.GeocodeRequest;
import com.here.android.mpa.search.Location;
import com.here.android.mpa.search.ResultListener;

import java.util.List;

public class GeocodeTask extends BaseRequest<List<Location>> {

    public enum GeocodeMode {
        ONE_BOX_GEOCODE,
        UNKNOWN;
        /**
         * Returns a fresh array on each call, so writing into it leaves the enum and other callers
         * unaffected.
         */
        public static GeocodeMode [] copyValues() {return GeocodeMode.values().clone();}
    }

    private static ObjectFactory<GeocodeRequest, GeocodeTask> requestFactory;
    private static ObjectAccessor<GeocodeRequest, GeocodeTask> requestConverter;
    /**
     * Holds the executor from the latest execute so cancel can stop it; it is null until execute
     * runs.
     */
    private GeocodeExecutor currentTask = null;
    private GeocodeMode searchType = GeocodeMode.UNKNOWN;

    private ResultReporter reporter = ReporterFactory.getReporter();

    public GeocodeTask(GeocodeMode mode) {
        super(PlacesApi.RequestType.GEOCODE);
        searchType = mode;
    }

    static {
        TypeRegistry.register(GeocodeRequest.class);
    }

    @Override
    void execute(final ResultListener<List<Location>> listener) {
        
        currentTask = new GeocodeExecutor(requestType) {
            
            @Override
            protected void onResult(List<Location> result) {
                GeocodeTask.this.reportResult(listener, result, ErrorCode.NONE);
            }
            
            @Override
            protected void onError(TaskBase<Void, List<Location>>.Status errorResult) {
                GeocodeTask.this.reportResult(listener, null, errorResult.getError());
            }
        };
        // startRequest comes after all five setters, so the executor starts with every field in
        // place.
        currentTask.setLocationContext(locationContext);
        currentTask.setLocale(locale);
        currentTask.setQueryText(queryText);
        currentTask.setMapViewport(mapViewport);
        currentTask.setSearchArea(searchCenter, searchRadius);
        currentTask.startRequest();
    }

    /**
     * Installs the converters between GeocodeRequest and this task.
     */
    public static void setConverters(ObjectFactory<GeocodeRequest, GeocodeTask> factory,
            ObjectAccessor<GeocodeRequest, GeocodeTask> accessor) {
        requestFactory = factory;
        requestConverter = accessor;
    }

    @Override
    ErrorCode validate() {
        ErrorCode validationResult = ErrorCode.NONE;
        // Any mode but ONE_BOX_GEOCODE gives BAD_REQUEST. queryText must be non-null (an empty
        // string still passes), and at least one of searchCenter, mapViewport or locationContext
        // must be set.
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
        // Returns true even when no executor has been created yet.
        if (currentTask != null) {
            currentTask.cancel(true);
        }
        return true;
    }
    
    @Override
    public ErrorCode start(final ResultListener<List<Location>> listener) {
        resultListener = listener;
        ErrorCode immediateResult = ErrorCode.NONE;
        // The NONE assigned above is replaced at once by the result of validate.
        immediateResult = validate();
        
        if (immediateResult == ErrorCode.NONE) {
            ThreadUtil.post( new Runnable() {
    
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
            // A validation failure is reported as an error with no results, keyed by requestType.
            // The listener is never called on this path.
            reporter.report(requestType, true, false);
        }
        return immediateResult;
    }
    
    @Override
    void reportResult(ResultListener<List<Location>> listener, List<Location> result, ErrorCode status) {
        // Example: an error status with a null result reports error true and results false; NONE
        // with a two-item list reports false and true; NONE with an empty list reports false and
        // false.
        reporter.reportGeocode(searchType, status != ErrorCode.NONE, result != null && !result.isEmpty());
        if (listener != null) {
            listener.onCompleted(result, status);
        }
    }

}
