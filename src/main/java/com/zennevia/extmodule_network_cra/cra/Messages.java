/*
 * Gson envelope read from monitor/errors, where wsResult holds the outcome and data the table of
 * keyed messages.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Envelope of monitor/errors: the outcome and the message table.
 */
public class Messages implements Serializable {

    @SerializedName("wsResult")
    private WsResult wsResult = null;

    /**
     * Null when the data key is absent.
     */
    @SerializedName("data")
    private MessagesData data = null;

    public WsResult getWsResult() {
        return wsResult;
    }

    public MessagesData getData() {
        return data;
    }
}
