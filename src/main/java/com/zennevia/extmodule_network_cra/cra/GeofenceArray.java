package com.zennevia.extmodule_network_cra.cra;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Geofences of a pet device as the server sends them (a JSON array).
 */
public class GeofenceArray extends ArrayList<Geofence> implements Serializable {
}
