package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of the power-save command: the setting now in force.
 */
public class PowersaveCommandResponse implements Serializable {

    @SerializedName("powersave")
    private PetConfigurationPetPowersave powersave = null;

    public PetConfigurationPetPowersave getPowersave() {
        return powersave;
    }
}
