/*
 * Response of the tickler list. The outcome sits under "wsResult" and the events under "ticklers".
 * When that key is missing, the list is null rather than empty.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Envelope of the tickler list: the outcome and the events.
 */
public class TicklerListResponse implements Serializable {

    @SerializedName("wsResult")
    private WsResult wsResult = null;

    @SerializedName("ticklers")
    private List<TickResponseInner> ticklers = null;

    public WsResult getWsResult() {
        return wsResult;
    }

    public List<TickResponseInner> getTicklers() {
        return ticklers;
    }
}
