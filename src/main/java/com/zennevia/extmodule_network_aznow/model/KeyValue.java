/*
 * Pairs a key with a value; with no setters, values come only from the two-argument constructor or
 * from Gson filling the fields.
 */
package com.zennevia.extmodule_network_aznow.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Key and value pair.
 */
public class KeyValue {

    @Expose
    @SerializedName("key")
    private String key;

    @Expose
    @SerializedName("value")
    private String value;

    public KeyValue() {
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    /**
     * Builds a pair directly; a null key or value is stored as given.
     */
    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
