/*
 * Read-only Gson model of one profile interest, a name and a text, both null when their key is
 * missing.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One interest of the profile.
 */
public class Interest implements Serializable {

    @SerializedName("name")
    private String name = null;

    @SerializedName("text")
    private String text = null;

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }
}
