/*
 * Holds one identifier string read from the "id" key; with no setter, it is filled by Gson through
 * reflection.
 */
package com.zennevia.extmodule_network_aznow.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Identifier of the opened claim.
 */
public class FnolIdentifier {

    @Expose
    @SerializedName("id")
    private String id;

    public FnolIdentifier() {
    }

    public String getId() {
        return id;
    }
}
