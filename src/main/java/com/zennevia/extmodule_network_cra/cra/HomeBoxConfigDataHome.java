/*
 * Write-only home part of the update body, with its configuration and generic parts set
 * separately.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Home part of the update.
 */
public class HomeBoxConfigDataHome implements Serializable {

    /**
     * A part left unset stays null, and Gson by default leaves null fields out of the JSON it
     * writes.
     */
    @SerializedName("configuration")
    private HomeBoxConfigDataHomeConfiguration configuration = null;

    @SerializedName("generic")
    private HomeBoxConfigDataHomeGeneric generic = null;

    public void setConfiguration(HomeBoxConfigDataHomeConfiguration configuration) {
        this.configuration = configuration;
    }

    public void setGeneric(HomeBoxConfigDataHomeGeneric generic) {
        this.generic = generic;
    }
}
