package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Result of a geofence create, update or delete: the geofence concerned.
 */
public class GeoFencePutResponse implements Serializable {

    @SerializedName("geofenceId")
    private String geofenceId = null;

    @SerializedName("geofence")
    private GeofenceGeofenceChild geofence = null;

    public String getGeofenceId() {
        return geofenceId;
    }

    public GeofenceGeofenceChild getGeofence() {
        return geofence;
    }
}
