/*
 * Request body of the pet configuration update. Gson writes the pet given to setPet under the
 * "pet" key, and getPet reads that same object back.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of the pet configuration update.
 */
public class PutConfiguration implements Serializable {

    @SerializedName("pet")
    private PutConfigurationPet pet = null;

    public PutConfigurationPet getPet() {
        return pet;
    }

    public void setPet(PutConfigurationPet pet) {
        this.pet = pet;
    }
}
