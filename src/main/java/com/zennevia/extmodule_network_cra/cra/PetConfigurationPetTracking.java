package com.zennevia.extmodule_network_cra.cra;

import java.io.Serializable;

/**
 * Tracking state of a pet device. The app reads no field of it; it travels with the configuration as received.
 */
public class PetConfigurationPetTracking implements Serializable {
}
