package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of an assistance request: the id given to the request.
 */
public class AwpResponse implements Serializable {

    @SerializedName("id")
    private String id = null;

    public String getId() {
        return id;
    }
}
