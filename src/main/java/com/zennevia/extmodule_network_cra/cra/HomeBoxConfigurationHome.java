/*
 * Holds one home box as Gson decodes it from JSON: its name, device id, communication and Wi-Fi
 * state, and the list of its sensors. Getters expose the name, deviceId, wifiConfigState and the
 * sensor list. equals and hashCode use all six fields, and toString prints them one per line with
 * nested objects indented.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HomeBoxConfigurationHome implements Serializable {
    
    @SerializedName("name")
    private String name = null;
    
    @SerializedName("deviceId")
    private String deviceId = null;
    
    @SerializedName("communicationStatus")
    private CommunicationStatus communicationStatus = null;
    
    @SerializedName("communicationStatusDate")
    private String communicationStatusDate = null;
    
    @SerializedName("wifiConfigState")
    private WifiConfigState wifiConfigState = null;
    
    /**
     * Starts as an empty list, so a response without a sensor key yields an empty list. An
     * explicit JSON null still makes Gson overwrite it with null.
     */
    @SerializedName("sensor")
    private List<SensorInfo> sensor = new ArrayList<>();
    
    /**
     * Returns null as text and indents the lines of a nested value's toString by four more spaces,
     * so each sensor entry sits under the sensor label.
     */
    private String indent(Object o) {
        if(o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }
    
    @Override
    public boolean equals(java.lang.Object o) {
        if(this == o) {
            return true;
        }
        if(o == null || getClass() != o.getClass()) {
            return false;
        }
        HomeBoxConfigurationHome home = (HomeBoxConfigurationHome) o;
        return Objects.equals(this.name, home.name) &&
                Objects.equals(this.deviceId, home.deviceId) &&
                Objects.equals(this.communicationStatus, home.communicationStatus) &&
                Objects.equals(this.communicationStatusDate, home.communicationStatusDate) &&
                Objects.equals(this.wifiConfigState, home.wifiConfigState) &&
                Objects.equals(this.sensor, home.sensor);
    }
    
    public String getDeviceId() {
        return deviceId;
    }
    
    /**
     * Returns the field itself, so changes a caller makes to the list show up in this object and
     * in its equals and hashCode.
     */
    public List<SensorInfo> getSensor() {
        return sensor;
    }
    
    public WifiConfigState getWifiConfigState() {
        return wifiConfigState;
    }
    
    public String getName() {
        return name;
    }
    
    @Override
    public int hashCode() {
        return Objects.hash(name, deviceId, communicationStatus, communicationStatusDate, wifiConfigState, sensor);
    }
    
    @Override
    public String toString() {
        return "class HomeBoxConfigurationHome {\n" +
                "    name: " + indent(name) + "\n" +
                "    deviceId: " + indent(deviceId) + "\n" +
                "    communicationStatus: " + indent(communicationStatus) + "\n" +
                "    communicationStatusDate: " + indent(communicationStatusDate) + "\n" +
                "    wifiConfigState: " + indent(wifiConfigState) + "\n" +
                "    sensor: " + indent(sensor) + "\n" +
                "}";
    }
}
