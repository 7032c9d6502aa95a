package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One geofence entry. getChild and getGeofenceChild read the same geofence.
 */
public class Geofence implements Serializable {

    @SerializedName("geofence")
    private GeofenceGeofenceChild geofence = null;

    public GeofenceGeofenceChild getGeofence() {
        return geofence;
    }

    /**
     * Same value as getGeofence(); some callers read it under this name.
     */
    public GeofenceGeofenceChild getChild() {
        return geofence;
    }

    /**
     * Same value as getGeofence(); some callers read it under this name.
     */
    public GeofenceGeofenceChild getGeofenceChild() {
        return geofence;
    }
}
