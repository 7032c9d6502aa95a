/*
 * Gson envelope of the location history, with the locations one level down under data.locations,
 * reached through getData() then getLocations().
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Envelope of the location history: the outcome and the locations.
 */
public class LocationResponseComplete implements Serializable {

    @SerializedName("wsResult")
    private WsResult wsResult = null;

    /**
     * Null when the response has no data key.
     */
    @SerializedName("data")
    private LocationResponse data = null;

    public WsResult getWsResult() {
        return wsResult;
    }

    public LocationResponse getData() {
        return data;
    }

    public static class LocationResponse implements Serializable {

        /**
         * In JSON array order, and null, not empty, when the key is absent.
         */
        @SerializedName("locations")
        private List<LocationResponseLocation> locations = null;

        public List<LocationResponseLocation> getLocations() {
            return locations;
        }
    }
}
