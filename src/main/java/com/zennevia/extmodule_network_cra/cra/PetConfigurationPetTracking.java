package com.zennevia.extmodule_network_cra.cra;

import java.io.Serializable;

public class PetConfigurationPetTracking implements Serializable {
}
