package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Power-save setting of a pet device, sent by the power-save command and read back.
 */
public class PowersaveRequest implements Serializable {

    @SerializedName("powersave")
    private PetConfigurationPetPowersave powersave = null;

    public PetConfigurationPetPowersave getPowersave() {
        return powersave;
    }

    public void setPowersave(PetConfigurationPetPowersave powersave) {
        this.powersave = powersave;
    }
}
