package com.zennevia.extmodule_network_aznow.api.rest.data.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.extmodule_network_aznow.model.KeyValue;
import com.zennevia.extmodule_network_aznow.model.Questionnaire;
import com.zennevia.extmodule_network_aznow.response.WsResponse;

public class AnnotatedDataWrapper extends WsResponse {

    @Expose
    @SerializedName("Data")
    private Questionnaire data;

    /**
     * transient keeps note out of Gson output and Java serialization. It only holds what setNote
     * puts there.
     */
    private transient String note;

    private transient String key;

    public AnnotatedDataWrapper() {
        // Default constructor.
    }

    public Questionnaire getData() {
        return data;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Tags the answer with the key of the request (scope, position, use case and module). Like
     * note, it is transient.
     */
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * The request key with the outcome message as its value, or null without an outcome.
     */
    public KeyValue getLabel() {
        return getWsResult() != null ? new KeyValue(key, getWsResult().getMessage()) : null;
    }

    /**
     * True when the questionnaire asks to save the draft.
     */
    public boolean isSaveRequired() {
        return data != null && data.isSave();
    }

}
