package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Configuration of a home box. getHomeBox reads the same value as getHome.
 */
public class HomeBoxConfiguration implements Serializable {

    @SerializedName("home")
    private HomeBoxConfigurationHome home = null;

    public HomeBoxConfigurationHome getHome() {
        return home;
    }

    /**
     * Same value as getHome(); some callers read it under this name.
     */
    public HomeBoxConfigurationHome getHomeBox() {
        return home;
    }
}
