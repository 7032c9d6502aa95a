package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Envelope of the pet configuration: the outcome and the configuration. getConfiguration reads
 * the same value as getData.
 */
public class PetConfigurationComplete implements Serializable {

    @SerializedName("wsResult")
    private WsResult wsResult = null;

    @SerializedName("data")
    private PetConfiguration data = null;

    public WsResult getWsResult() {
        return wsResult;
    }

    public PetConfiguration getData() {
        return data;
    }

    /**
     * Same value as getData(); some callers read it under this name.
     */
    public PetConfiguration getConfiguration() {
        return data;
    }

    public static class PetConfiguration implements Serializable {

        @SerializedName("pet")
        private PetConfigurationPet pet = null;

        public PetConfigurationPet getPet() {
            return pet;
        }
    }
}
