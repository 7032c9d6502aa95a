/*
 * Response of the power-save command. It has two independent outcome blocks, wsResult under
 * "wsResult" and result under "result", and the setting now in force under "response".
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Envelope of the power-save command. result is the outcome of the command itself.
 */
public class PowersaveCommandResponseComplete implements Serializable {

    @SerializedName("wsResult")
    private WsResult wsResult = null;

    /**
     * This block is separate from wsResult and can be null or differ from it, so a caller checking
     * success must decide which one it reads.
     */
    @SerializedName("result")
    private WsResult result = null;

    @SerializedName("response")
    private PowersaveCommandResponse response = null;

    public WsResult getWsResult() {
        return wsResult;
    }

    public WsResult getResult() {
        return result;
    }

    public PowersaveCommandResponse getResponse() {
        return response;
    }
}
