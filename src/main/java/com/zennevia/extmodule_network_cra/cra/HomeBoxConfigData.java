/*
 * Write-only request body for the home box update, where Gson serialises the single home object
 * given to setHome.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of the home box configuration update.
 */
public class HomeBoxConfigData implements Serializable {

    @SerializedName("home")
    private HomeBoxConfigDataHome home = null;

    public void setHome(HomeBoxConfigDataHome home) {
        this.home = home;
    }
}
