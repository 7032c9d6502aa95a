package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Envelope of the home box configuration: the outcome and the configuration. getConfiguration and
 * getBox read the same value as getData.
 */
public class HomeBoxConfigurationComplete implements Serializable {

    @SerializedName("wsResult")
    private WsResult wsResult = null;

    @SerializedName("data")
    private HomeBoxConfiguration data = null;

    public WsResult getWsResult() {
        return wsResult;
    }

    public HomeBoxConfiguration getData() {
        return data;
    }

    /**
     * Same value as getData(); some callers read it under this name.
     */
    public HomeBoxConfiguration getConfiguration() {
        return data;
    }

    /**
     * Same value as getData(); some callers read it under this name.
     */
    public HomeBoxConfiguration getBox() {
        return data;
    }
}
