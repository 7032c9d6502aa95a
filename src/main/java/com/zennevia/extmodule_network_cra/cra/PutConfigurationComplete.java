package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Envelope of the pet configuration update: only the outcome.
 */
public class PutConfigurationComplete implements Serializable {

    @SerializedName("wsResult")
    private WsResult wsResult = null;

    public WsResult getWsResult() {
        return wsResult;
    }
}
