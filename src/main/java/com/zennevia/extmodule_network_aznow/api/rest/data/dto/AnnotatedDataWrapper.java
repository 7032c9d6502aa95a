package com.zennevia.extmodule_network_aznow.api.rest.data.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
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

}
