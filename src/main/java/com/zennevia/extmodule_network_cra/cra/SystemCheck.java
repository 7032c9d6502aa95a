/*
 * Response of the system check. The outcome sits under "wsResult" and the check data under "data",
 * and each is null when its key is absent.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Envelope of monitor/systemCheck: the outcome and the check data.
 */
public class SystemCheck implements Serializable {

    @SerializedName("wsResult")
    private WsResult wsResult = null;

    @SerializedName("data")
    private SystemCheckData data = null;

    public WsResult getWsResult() {
        return wsResult;
    }

    public SystemCheckData getData() {
        return data;
    }
}
