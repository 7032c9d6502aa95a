/*
 * Holds a pair of integers read from the JSON keys "from" and "to"; both are 0 when a key is
 * absent, and there are no setters.
 */
package com.zennevia.extmodule_network_aznow.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StepLink {
    @SerializedName("from")
    @Expose
    private int from;
    @SerializedName("to")
    @Expose
    private int to;

    public int getFrom() {
        return from;
    }

    public int getTo() {
        return to;
    }
}
