package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Envelope answered by tickler create, update and delete: only the outcome.
 */
public class TicklerResultResponse implements Serializable {

    @SerializedName("wsResult")
    private WsResult wsResult = null;

    public WsResult getWsResult() {
        return wsResult;
    }
}
