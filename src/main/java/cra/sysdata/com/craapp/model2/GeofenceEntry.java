/*
 * Pairs a geofence object with a display label. Both are set once through the constructor, and
 * there are no setters to change them afterwards.
 */
package cra.sysdata.com.craapp.model2;

import com.zennevia.extmodule_network_cra.cra.GeofenceGeofenceChild;

public class GeofenceEntry {
    private GeofenceGeofenceChild geofence; // 围栏信息
    private String label;

    public GeofenceEntry(GeofenceGeofenceChild geofenceGeofenceChild, String label, String extra) {
        this.geofence = geofenceGeofenceChild;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public GeofenceGeofenceChild getGeofence() {
        return geofence;
    }
}
