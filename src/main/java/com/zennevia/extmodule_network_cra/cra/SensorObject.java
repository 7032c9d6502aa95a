package com.zennevia.extmodule_network_cra.cra;

import java.io.Serializable;

/**
 * Sensor entry of a module. The app reads the sensors of a home box from HomeBoxConfigurationHome, not from here.
 */
public class SensorObject implements Serializable {
}
