package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Envelope of an assistance request: the outcome and the answer.
 */
public class AwpResponseComplete implements Serializable {

    @SerializedName("result")
    private WsResult result = null;

    @SerializedName("response")
    private AwpResponse response = null;

    public WsResult getResult() {
        return result;
    }

    public AwpResponse getResponse() {
        return response;
    }
}
