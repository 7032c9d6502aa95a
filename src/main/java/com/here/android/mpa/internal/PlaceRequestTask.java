/*
 * Fetches a single Place, either from a URL (PLACE) or by looking up a place id within a region
 * (PLACES_LOOKUP); the constructor used decides which. execute builds a PlacesRequest subclass for
 * that type, adds the lookup source if needed and the extra parameters, and starts it. Its success
 * and error callbacks each post a Runnable through ThreadUtil to reach the listener, and nothing
 * is posted when the listener is null. cancel acts on the request that execute built most
 * recently.
 */
package com.here.android.mpa.internal;

import com.here.android.mpa.internal.PlacesApi.RequestType;
import com.here.android.mpa.search.ErrorCode;
import com.here.android.mpa.search.Place;
import com.here.android.mpa.search.PlaceRequest;
import com.here.android.mpa.search.ResultListener;

public class PlaceRequestTask extends BaseRequest<Place> {
    private static ObjectFactory<PlaceRequest, PlaceRequestTask> requestFactory;
    private static ObjectAccessor<PlaceRequest, PlaceRequestTask> requestMapper;
    private String lookupPlaceId;
    private String lookupRegion;
    private PlacesRequest<Place> task = null;

    static {
        TypeRegistry.ensureLoaded(PlaceRequest.class);
    }

    /**
     * Must run before toPlaceRequest, which uses requestMapper without a null check.
     */
    public static void setConverters(ObjectFactory<PlaceRequest, PlaceRequestTask> requestFactory,
            ObjectAccessor<PlaceRequest, PlaceRequestTask> requestMapper) {
        PlaceRequestTask.requestFactory = requestFactory;
        PlaceRequestTask.requestMapper = requestMapper;
    }

    static PlaceRequest toPlaceRequest(PlaceRequestTask task) {
        return task != null ? requestMapper.wrap(task) : null;
    }

    /**
     * A URL request; the lookup fields stay null and are never read for this type.
     */
    public PlaceRequestTask(String url) {
        super(RequestType.PLACE);
        this.url = url;
    }

    public PlaceRequestTask(String lookupPlaceId, String lookupRegion) {
        super(RequestType.PLACES_LOOKUP);
        this.lookupPlaceId = lookupPlaceId;
        this.lookupRegion = lookupRegion;
    }

    @Override
    ErrorCode validate() {
        return ErrorCode.NONE;
    }

    @Override
    void execute(final ResultListener<Place> listener) {
        if (this.requestType == RequestType.PLACES_LOOKUP) {

            this.task = new PlacesRequest<Place>(this.requestType) {
                @Override
                protected void onError(TaskBase<Void, Place>.Status result) {
                    if (listener != null) {
                        // The status is copied to a final local so the posted Runnable can capture
                        // it.
                        final TaskBase<Void, Place>.Status failure = result;
                        ThreadUtil.post(new Runnable() {
                            @Override
                            public void run() {
                                // Failures go through reportResult, while successes go straight to
                                // listener.onCompleted.
                                PlaceRequestTask.this.reportResult(listener, null, failure.getError());
                            }
                        });
                    }
                }

                @Override
                protected void onResult(final Place place) {
                    if (listener != null) {
                        ThreadUtil.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onCompleted(place, ErrorCode.NONE);
                            }
                        });
                    }
                }
            };
            // Only lookups add the place id and region as a source; URL requests pass the URL to
            // the PlacesRequest constructor instead.
            this.task.addSource(this.lookupPlaceId, this.lookupRegion);
        } else {
            this.task = new PlacesRequest<Place>(this.requestType, this.url) {
                @Override
                protected void onError(TaskBase<Void, Place>.Status result) {
                    if (listener != null) {
                        final TaskBase<Void, Place>.Status failure = result;
                        ThreadUtil.post(new Runnable() {
                            @Override
                            public void run() {
                                PlaceRequestTask.this.reportResult(listener, null, failure.getError());
                            }
                        });
                    }
                }

                @Override
                protected void onResult(final Place place) {
                    if (listener != null) {
                        ThreadUtil.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onCompleted(place, ErrorCode.NONE);
                            }
                        });
                    }
                }
            };
        }
        // Extra parameters go in before start for both request types.
        this.task.addExtraParameters(this.extraParameters);
        this.task.start();
    }

    @Override
    boolean cancel() {
        if (this.task != null) {
            this.task.cancel(true);
        }
        return true;
    }
}
