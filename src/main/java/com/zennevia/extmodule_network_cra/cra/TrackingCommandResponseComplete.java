package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Envelope of the tracking command: the outcome and the command status.
 */
public class TrackingCommandResponseComplete implements Serializable {

    @SerializedName("wsResult")
    private WsResult wsResult = null;

    @SerializedName("data")
    private CommandStatus data = null;

    public WsResult getWsResult() {
        return wsResult;
    }

    public CommandStatus getData() {
        return data;
    }
}
