/*
 * Gson envelope read from monitor/checkVersion, with the outcome under the key wsResult rather
 * than the result key of the Awp envelopes.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Envelope of monitor/checkVersion: the outcome and the version data.
 */
public class CheckVersion implements Serializable {

    @SerializedName("wsResult")
    private WsResult wsResult = null;

    /**
     * Null when the response has no data key.
     */
    @SerializedName("data")
    private CheckVersionData data = null;

    public WsResult getWsResult() {
        return wsResult;
    }

    public CheckVersionData getData() {
        return data;
    }
}
