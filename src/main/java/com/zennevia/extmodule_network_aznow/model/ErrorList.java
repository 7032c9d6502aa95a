/*
 * Wraps the list of key and text pairs that Gson reads from the "errors" key; the list stays null
 * when that key is absent.
 */
package com.zennevia.extmodule_network_aznow.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Application messages (key and text) received from the server.
 */
public class ErrorList {

    @Expose
    @SerializedName("errors")
    private List<KeyValue> errors;

    public ErrorList() {
    }

    public List<KeyValue> getErrors() {
        return errors;
    }

    public void setErrors(List<KeyValue> errors) {
        this.errors = errors;
    }
}
