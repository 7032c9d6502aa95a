/*
 * Response of the power-save read. The outcome sits under "wsResult" and the setting under
 * "request", so callers reach it through getRequest().getPowersave().
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Envelope of the power-save read: the outcome and the setting.
 */
public class PowersaveRequestComplete implements Serializable {

    @SerializedName("wsResult")
    private WsResult wsResult = null;

    @SerializedName("request")
    private PowersaveRequest request = null;

    public WsResult getWsResult() {
        return wsResult;
    }

    public PowersaveRequest getRequest() {
        return request;
    }
}
