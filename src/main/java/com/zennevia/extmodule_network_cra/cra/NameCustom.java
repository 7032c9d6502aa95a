package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Envelope of the property read: the outcome and the custom name.
 */
public class NameCustom implements Serializable {

    @SerializedName("wsResult")
    private WsResult wsResult = null;

    @SerializedName("customName")
    private CustomName customName = null;

    public WsResult getWsResult() {
        return wsResult;
    }

    public CustomName getCustomName() {
        return customName;
    }

    /**
     * Same value as getCustomName(); some callers read it under this name.
     */
    public CustomName getData() {
        return customName;
    }

    /**
     * Same value as getCustomName(); some callers read it under this name.
     */
    public CustomName getModuleProperty() {
        return customName;
    }

    /**
     * Same value as getCustomName(); some callers read it under this name.
     */
    public CustomName getProperty() {
        return customName;
    }

    public void setCustomName(CustomName customName) {
        this.customName = customName;
    }
}
