package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Envelope of the current status: the outcome and the status.
 */
public class PetStatusRichiestaComplete implements Serializable {

    @SerializedName("wsResult")
    private WsResult wsResult = null;

    @SerializedName("data")
    private PetStatusRichiesta data = null;

    public WsResult getWsResult() {
        return wsResult;
    }

    public PetStatusRichiesta getData() {
        return data;
    }
}
