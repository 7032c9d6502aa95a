/*
 * Holds one position fix that Gson decodes from JSON: a date string, a position id, GPS and GSM
 * status strings, and latitude and longitude as BigDecimal. Getters expose the date and the two
 * coordinates. equals, hashCode and toString cover all six fields.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Objects;

public class LocationResponseLocation implements Serializable {
    
    @SerializedName("date")
    private String date = null;
    
    @SerializedName("positionId")
    private String positionId = null;
    
    @SerializedName("gpsStatus")
    private String gpsStatus = null;
    
    /**
     * BigDecimal keeps the digits Gson reads from the JSON without rounding them through a double.
     * BigDecimal.equals also compares scale, so latitudes of 45.10 and 45.1 make two locations
     * unequal.
     */
    @SerializedName("latitude")
    private BigDecimal latitude = null;
    
    @SerializedName("gsmStatus")
    private String gsmStatus = null;
    
    @SerializedName("longitude")
    private BigDecimal longitude = null;
    
    /**
     * Prints null as text and shifts each newline by four spaces. BigDecimal values print through
     * their own toString, which switches to exponent notation for tiny values, so 0.0000001 prints
     * as 1E-7.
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
        LocationResponseLocation location = (LocationResponseLocation) o;
        return Objects.equals(this.date, location.date) &&
                Objects.equals(this.positionId, location.positionId) &&
                Objects.equals(this.gpsStatus, location.gpsStatus) &&
                Objects.equals(this.latitude, location.latitude) &&
                Objects.equals(this.gsmStatus, location.gsmStatus) &&
                Objects.equals(this.longitude, location.longitude);
    }
    
    /**
     * Returned as the raw string from the JSON; no date parsing happens here.
     */
    public String getDate() {
        return date;
    }
    
    public BigDecimal getLatitude() {
        return latitude;
    }
    
    public BigDecimal getLongitude() {
        return longitude;
    }
    
    @Override
    public int hashCode() {
        return Objects.hash(date, positionId, gpsStatus, latitude, gsmStatus, longitude);
    }
    
    @Override
    public String toString() {
        return "class LocationResponseLocation {\n" +
                "    date: " + indent(date) + "\n" +
                "    positionId: " + indent(positionId) + "\n" +
                "    gpsStatus: " + indent(gpsStatus) + "\n" +
                "    latitude: " + indent(latitude) + "\n" +
                "    gsmStatus: " + indent(gsmStatus) + "\n" +
                "    longitude: " + indent(longitude) + "\n" +
                "}";
    }
}
