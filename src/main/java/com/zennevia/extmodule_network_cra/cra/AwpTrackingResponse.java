package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Envelope of the request tracking: the outcome and the request.
 */
public class AwpTrackingResponse implements Serializable {

    @SerializedName("result")
    private WsResult result = null;

    @SerializedName("richiesta")
    private AwpRichiesta richiesta = null;

    public WsResult getResult() {
        return result;
    }

    public AwpRichiesta getRichiesta() {
        return richiesta;
    }
}
