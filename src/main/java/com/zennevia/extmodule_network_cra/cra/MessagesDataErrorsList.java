/*
 * Read-only Gson model of one key/value pair of the message table.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One message of the table, by key.
 */
public class MessagesDataErrorsList implements Serializable {

    /**
     * Entries are matched by this key, and both key and value are null when absent.
     */
    @SerializedName("key")
    private String key = null;

    @SerializedName("value")
    private String value = null;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
