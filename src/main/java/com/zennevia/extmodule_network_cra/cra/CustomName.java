package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Custom name of a module's property, sent and read back by the property calls.
 */
public class CustomName implements Serializable {

    @SerializedName("name")
    private String name = null;

    public String getName() {
        return name;
    }

    /**
     * Same value as getName(); some callers read it under this name.
     */
    public String getValue() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
