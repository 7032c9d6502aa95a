package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Envelope of the events of a contract year: the outcome and the events.
 */
public class EventsListComplete implements Serializable {

    @SerializedName("wsResult")
    private WsResult wsResult = null;

    @SerializedName("events")
    private EventsList events = null;

    public WsResult getWsResult() {
        return wsResult;
    }

    public EventsList getEvents() {
        return events;
    }
}
