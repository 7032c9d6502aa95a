package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Envelope of the home box and sensor configuration updates: the outcome. getResult reads the
 * same value as getWsResult.
 */
public class UpdateRoomComplete implements Serializable {

    @SerializedName("wsResult")
    private WsResult wsResult = null;

    public WsResult getWsResult() {
        return wsResult;
    }

    /**
     * Same value as getWsResult(); some callers read it under this name.
     */
    public WsResult getResult() {
        return wsResult;
    }
}
