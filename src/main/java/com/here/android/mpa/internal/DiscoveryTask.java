/*
 * Runs a discovery request and delivers the resulting DiscoveryResultPage to a ResultListener.
 * execute builds one of two PlacesRequest forms. Without a link, it copies the query settings held
 * by the base request into a new request; with a link, it builds the request from that link. Both
 * forms then get the custom headers and are started. Results and errors are posted through
 * ThreadUtil: a success goes straight to the listener with ErrorCode.NONE, and an error goes
 * through reportResult. The running request is kept in currentTask so that cancel can reach it.
 */
package com.here.android.mpa.internal;

import android.text.TextUtils;

import com.here.android.mpa.search.DiscoveryRequest;
import com.here.android.mpa.search.DiscoveryResultPage;
import com.here.android.mpa.search.ErrorCode;
import com.here.android.mpa.search.ResultListener;

public class DiscoveryTask extends BaseRequest<DiscoveryResultPage> {
    
    private static ObjectFactory<DiscoveryRequest, DiscoveryTask> requestFactory;
    private static ObjectAccessor<DiscoveryRequest, DiscoveryTask> requestConverter;
    /**
     * Replaced on every execute call, so cancel reaches only the most recent request.
     */
    private PlacesRequest<DiscoveryResultPage> currentTask = null;
    
    static {
        TypeRegistry.register(DiscoveryRequest.class);
    }

    static DiscoveryRequest toRequest(DiscoveryTask task) {
        if (task != null) {
            return requestConverter.create(task);
        }
        return null;
    }

    /**
     * Used for a fresh query whose fields are set before execute.
     */
    public DiscoveryTask(PlacesApi.RequestType requestType) {
        super(requestType);
    }

    /**
     * Package-private form for following a stored link; the request type is always DISCOVER here.
     */
    DiscoveryTask(String link) {
        super(PlacesApi.RequestType.DISCOVER);
        this.link = link;
    }

    public static void setConverters(ObjectFactory<DiscoveryRequest, DiscoveryTask> factory,
            ObjectAccessor<DiscoveryRequest, DiscoveryTask> accessor) {
        requestFactory = factory;
        requestConverter = accessor;
    }

    @Override
    void execute(final ResultListener<DiscoveryResultPage> listener) {
        // A null or empty link means a new query built from the fields below. Any other link is
        // followed as given.
        if (TextUtils.isEmpty(link)) {
            currentTask = new PlacesRequest<DiscoveryResultPage>(requestType) {
   
                @Override
                protected void onResult(DiscoveryResultPage result) {
                    // A null listener drops the result. Otherwise success calls onCompleted
                    // directly with ErrorCode.NONE and does not go through reportResult, as
                    // onError does.
                    if (listener != null) {
                        ThreadUtil.post(new Runnable() {
    
                            @Override
                            public void run() {
                                listener.onCompleted(result, ErrorCode.NONE);
                            }
                            
                        });
                    }
                }
                
                @Override
                protected void onError(TaskBase<Void, DiscoveryResultPage>.Status errorResult) {
                    if (listener != null) {
                        ThreadUtil.post(new Runnable() {
    
                            @Override
                            public void run() {
                                // The page is passed as null, and the code comes from the failed
                                // request's status.
                                DiscoveryTask.this.reportResult(listener, null, errorResult.getError());
                            }
                            
                        });
                    }
                }
            };
            // Only this branch copies the query settings. The link branch sends none of them, only
            // the headers set after the if.
            currentTask.setCollectionSize(collectionSize);
            currentTask.setMapViewport(mapViewport);
            currentTask.setSearchArea(searchCenter, searchRadius);
            currentTask.setQueryText(queryText);
            currentTask.setLocale(locale);
            currentTask.setCategoryFilter(categoryFilter);
            currentTask.setTextFormat(textFormat);
            currentTask.setPlaceTypes(placeTypes);
            currentTask.setRefinements(refinements);
            currentTask.setUrlParameters(urlParameters);
            currentTask.setLocationContext(locationContext);
            currentTask.setAddressFormat(addressFormat);
        } else {
            currentTask = new PlacesRequest<DiscoveryResultPage>(requestType, link) {

                @Override
                protected void onResult(DiscoveryResultPage result) {
                    if (listener != null) {
                        ThreadUtil.post(new Runnable() {
    
                            @Override
                            public void run() {
                                listener.onCompleted(result, ErrorCode.NONE);
                            }
                            
                        });
                    }
                    
                }

                @Override
                protected void onError(TaskBase<Void, DiscoveryResultPage>.Status errorResult) {
                    if (listener != null) {
                        ThreadUtil.post(new Runnable() {
    
                            @Override
                            public void run() {
                                DiscoveryTask.this.reportResult(listener, null, errorResult.getError());
                            }
                            
                        });
                    }
                    
                }
            };
        }
        // Runs for both branches, after every setter, so startRequest sends a fully configured
        // request.
        currentTask.setCustomHeaders(customHeaders);
        currentTask.startRequest();
    }

    @Override
    ErrorCode validate() {
        // Checks no field and accepts every discovery task.
        return ErrorCode.NONE;
    }

    @Override
    boolean cancel() {
        
        // Before execute has run, currentTask is null and nothing is cancelled, but true is still
        // returned.
        if (currentTask != null) {
            currentTask.cancel(true);
        }
        return true;
    }
}
