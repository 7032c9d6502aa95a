/*
 * Holds a key together with a pet configuration. The no-argument constructor leaves both null, and
 * nothing here changes them after construction.
 */
package cra.sysdata.com.craapp.model2;

import com.zennevia.extmodule_network_cra.cra.PetConfigurationPet;

public class PetConfigEntry {

    public PetConfigEntry() {
    }

    private String key;
    private PetConfigurationPet petConfig;

    public PetConfigurationPet getPetConfig() {
        return petConfig;
    }

    public String getKey() {
        return key;
    }

    public PetConfigEntry(String key, PetConfigurationPet petConfig) {
        this.key = key;
        this.petConfig = petConfig;
    }
}
