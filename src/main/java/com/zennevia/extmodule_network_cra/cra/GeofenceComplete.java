/*
 * Gson envelope of the geofence list, where the list sits one level down under data.geofences and
 * is reached through getData() then getGeofences().
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Envelope of the geofence list: the outcome and the geofences.
 */
public class GeofenceComplete implements Serializable {

    @SerializedName("wsResult")
    private WsResult wsResult = null;

    /**
     * Null when the data key is missing.
     */
    @SerializedName("data")
    private GeofenceList data = null;

    public WsResult getWsResult() {
        return wsResult;
    }

    public GeofenceList getData() {
        return data;
    }

    public static class GeofenceList implements Serializable {

        /**
         * Null, not empty, when the geofences key is absent.
         */
        @SerializedName("geofences")
        private List<Geofence> geofences = null;

        public List<Geofence> getGeofences() {
            return geofences;
        }
    }
}
