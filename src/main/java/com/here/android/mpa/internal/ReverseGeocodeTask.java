/*
 * Reverse-geocodes the inherited location into a single Address for a ResultListener. validate
 * rejects a missing location. execute runs a GeocodeExecutor with that location and a shared
 * timeout, then posts the first result's address, or null, through CallbackExecutor. The running
 * executor is kept so that cancel can stop it.
 */
package com.here.android.mpa.internal;

import com.here.android.mpa.search.Address;
import com.here.android.mpa.search.ErrorCode;
import com.here.android.mpa.search.Location;
import com.here.android.mpa.search.ResultListener;
import com.here.android.mpa.search.ReverseGeocodeRequest;

import java.util.List;

/**
 * A class implementing the ReverseGeocode functionality.
 */
public class ReverseGeocodeTask extends BaseRequest<Address> {
    static {
        // Runs once, when the class is first loaded.
        TypeRegistry.register(ReverseGeocodeRequest.class);
    }

    /**
     * 10000 ms, or 10 seconds, shared by every instance and passed to the executor's query.
     */
    private static int timeoutMs = 10000;
    private static ObjectFactory<ReverseGeocodeRequest, ReverseGeocodeTask> autoSuggestCallback;
    private static ObjectAccessor<ReverseGeocodeRequest, ReverseGeocodeTask> resultCallback;
    /**
     * Replaced on each execute, so cancel only reaches the latest executor.
     */
    private GeocodeExecutor task = null;

    public ReverseGeocodeTask() {
        super(PlacesApi.RequestType.REVERSE_GEOCODE);
    }

    /**
     * A method to set callbacks.
     */
    public static void setCallbacks(
            ObjectFactory<ReverseGeocodeRequest, ReverseGeocodeTask> autoSuggestCallback,
            ObjectAccessor<ReverseGeocodeRequest, ReverseGeocodeTask> resultCallback) {
        // Both fields are static, so a call replaces the callbacks for all instances.
        ReverseGeocodeTask.autoSuggestCallback = autoSuggestCallback;
        ReverseGeocodeTask.resultCallback = resultCallback;
    }

    @Override
    ErrorCode validate() {
        ErrorCode result = ErrorCode.NONE;

        // A null location stops the request with QUERY_LOCATION_CONTEXT_MISSING.
        if (null == location) {
            result = ErrorCode.QUERY_LOCATION_CONTEXT_MISSING;
        }

        return result;
    }

    @Override
    void execute(final ResultListener<Address> listener) {
        task = new GeocodeExecutor(requestType) {
            @Override
            protected void onResult(List<Location> result) {
                if (listener != null) {
                    final Address address;
                    // Only the first location is used. For example, with three results the first
                    // one's address is reported. An empty list reports a null address, still with
                    // ErrorCode.NONE.
                    if (result.size() > 0) {
                        Location location = result.get(0);
                        address = location.getAddress();
                    } else {
                        address = null;
                    }
                    // The address is picked before posting, so the posted task only carries the
                    // final value to the listener.
                    CallbackExecutor.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onCompleted(address, ErrorCode.NONE);
                        }
                    });
                }
            }

            @Override
            protected void onError(final TaskBase<Void, List<Location>>.Status status) {
                if (listener != null) {
                    CallbackExecutor.post(new Runnable() {
                        @Override
                        public void run() {
                            // On failure the listener gets a null address with the error from the
                            // executor status.
                            reportResult(listener, null, status.getError());
                        }
                    });
                }
            }
        };
        // The query must be set before start, because the executor runs with whatever was set at
        // that point.
        task.setQuery(location, timeoutMs);
        task.start();
    }

    @Override
    boolean cancel() {
        if (null != task) {
            // Before execute there is no executor, so nothing is cancelled. True is returned
            // either way.
            task.cancel(true);
        }
        return true;
    }
}
