/*
 * Runs a text auto-suggest query and delivers the suggestion list, or an error, to a
 * ResultListener. execute either builds the request URL from the inherited query fields or uses a
 * URL given to the constructor. It then starts a PlacesRequest whose callbacks post the listener
 * call through CallbackExecutor. The running request is kept so that cancel can stop it.
 */
package com.here.android.mpa.internal;

import android.text.TextUtils;

import com.here.android.mpa.search.AutoSuggest;
import com.here.android.mpa.search.ErrorCode;
import com.here.android.mpa.search.ResultListener;

import java.util.List;

public class AutoSuggestTask extends BaseRequest<List<AutoSuggest>> {

    /**
     * Replaced on each execute call, so cancel only reaches the most recent request.
     */
    private PlacesRequest<List<AutoSuggest>> currentRequest = null;

    /**
     * Creates an auto-suggest request.
     */
    public AutoSuggestTask() {
        super(PlacesApi.RequestType.TEXT_AUTOSUGGEST);
    }

    /**
     * Auto-suggest requests need no validation.
     *
     * @return always ErrorCode.NONE
     */
    @Override
    ErrorCode validate() {
        return ErrorCode.NONE;
    }

    @Override
    void execute(final ResultListener<List<AutoSuggest>> listener) {
        // A null or empty url means the request is built from the inherited location, viewport,
        // category, format, size and extra-parameter fields. A non-empty url is used as it is, and
        // none of those fields are applied.
        if (TextUtils.isEmpty(url)) {
            currentRequest = new PlacesRequest<List<AutoSuggest>>(requestType) {
                @Override
                protected void onResult(List<AutoSuggest> result) {
                    // A successful result is always reported with ErrorCode.NONE, even when the
                    // list is empty.
                    postResult(result);
                }

                protected void postResult(final List<AutoSuggest> result) {
                    if (listener != null) {
                        // The listener call is posted through CallbackExecutor rather than made
                        // directly from the request's completion path. With a null listener, the
                        // result is silently dropped.
                        CallbackExecutor.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onCompleted(result, ErrorCode.NONE);
                            }
                        });
                    }
                }

                @Override
                protected void onError(final TaskBase<Void, List<AutoSuggest>>.Status status) {
                    if (listener != null) {
                        CallbackExecutor.post(new Runnable() {
                            @Override
                            public void run() {
                                // On failure the listener gets a null result with the error taken
                                // from the request status.
                                reportResult(listener, null, status.getError());
                            }
                        });
                    }
                }
            };
            // These adders put location, category, text format, size and extra parameters into the
            // URL. The viewport goes in as a header. Each adder skips its value when it is null or
            // the default, except addExtraParameters, which needs a non-null map.
            currentRequest.addLocation(location);
            currentRequest.addViewport(viewport);
            currentRequest.addCategory(categoryFilter);
            currentRequest.addTextFormat(textFormat);
            currentRequest.addSize(size);
            currentRequest.addExtraParameters(extraParameters);
        } else {
            // Same callbacks as the branch above, but the request targets the given URL with no
            // added parameters.
            currentRequest = new PlacesRequest<List<AutoSuggest>>(requestType, url) {
                @Override
                protected void onResult(List<AutoSuggest> result) {
                    postResult(result);
                }

                protected void postResult(final List<AutoSuggest> result) {
                    if (listener != null) {
                        CallbackExecutor.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onCompleted(result, ErrorCode.NONE);
                            }
                        });
                    }
                }

                @Override
                protected void onError(final TaskBase<Void, List<AutoSuggest>>.Status status) {
                    if (listener != null) {
                        CallbackExecutor.post(new Runnable() {
                            @Override
                            public void run() {
                                reportResult(listener, null, status.getError());
                            }
                        });
                    }
                }
            };
        }
        // Must come after all adders, because PlacesRequest turns its URL into a string when it
        // executes.
        currentRequest.start();
    }

    /**
     * Creates an auto-suggest request for a ready-made URL.
     */
    public AutoSuggestTask(String url) {
        super(PlacesApi.RequestType.TEXT_AUTOSUGGEST);
        // Stored for execute, where a non-empty value bypasses building the URL from fields.
        this.url = url;
    }

    @Override
    boolean cancel() {
        // Before execute runs there is no request, so nothing is cancelled. True is returned
        // either way.
        if (null != currentRequest) {
            currentRequest.cancel(true);
        }
        return true;
    }
}
