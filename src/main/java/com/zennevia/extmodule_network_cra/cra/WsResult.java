package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Outcome block carried by every response envelope. Gson fills result and message from the
 * "result" and "message" keys; getCode and getResultCode read the same result.
 */
public class WsResult implements Serializable {

    @SerializedName("result")
    private ResultEnum result = null;

    @SerializedName("message")
    private String message = null;

    public ResultEnum getResult() {
        return result;
    }

    /**
     * Same value as getResult(); some callers read it under this name.
     */
    public ResultEnum getCode() {
        return result;
    }

    /**
     * Same value as getResult(); some callers read it under this name.
     */
    public ResultEnum getResultCode() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public enum ResultEnum {
        OK,
        KO
    }
}
