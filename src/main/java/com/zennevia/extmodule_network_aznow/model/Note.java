/*
 * Holds one note text and its position, each mapped by Gson from the JSON key of the same name; a
 * missing order stays 0.
 */
package com.zennevia.extmodule_network_aznow.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Note on the event.
 */
public class Note {

    /**
     * The JSON key is the plural "notes", though it holds a single string.
     */
    @Expose
    @SerializedName("notes")
    private String notes;

    @Expose
    @SerializedName("order")
    private int order;

    public Note() {
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
