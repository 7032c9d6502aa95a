/*
 * Holds a postal address that Gson decodes from JSON, with every part, including the zip code,
 * street number and floor number, kept as a String. Getters expose only the street, street number
 * and city description. equals, hashCode and toString all use the nine fields, and toString prints
 * one per line through indent.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class HousePropertyAddress implements Serializable {
    
    @SerializedName("classId")
    private String classId = null;
    
    @SerializedName("state")
    private String state = null;
    
    /**
     * Kept as a string, so a JSON string such as a zip code with leading zeros keeps them. Gson
     * also turns a JSON number into its text form here.
     */
    @SerializedName("zipCode")
    private String zipCode = null;
    
    @SerializedName("street")
    private String street = null;
    
    @SerializedName("streetNumber")
    private String streetNumber = null;
    
    @SerializedName("streetType")
    private String streetType = null;
    
    @SerializedName("cityCode")
    private String cityCode = null;
    
    @SerializedName("cityDescription")
    private String cityDescription = null;
    
    @SerializedName("floorNumber")
    private String floorNumber = null;
    
    /**
     * Writes null as text and indents continuation lines by four spaces. Every field here is a
     * String, so the indent only matters when a value itself contains a newline.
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
        // getClass equality means a subclass instance never equals a plain address, which keeps
        // equals symmetric.
        if(o == null || getClass() != o.getClass()) {
            return false;
        }
        HousePropertyAddress address = (HousePropertyAddress) o;
        return Objects.equals(this.classId, address.classId) &&
                Objects.equals(this.state, address.state) &&
                Objects.equals(this.zipCode, address.zipCode) &&
                Objects.equals(this.street, address.street) &&
                Objects.equals(this.streetNumber, address.streetNumber) &&
                Objects.equals(this.streetType, address.streetType) &&
                Objects.equals(this.cityCode, address.cityCode) &&
                Objects.equals(this.cityDescription, address.cityDescription) &&
                Objects.equals(this.floorNumber, address.floorNumber);
    }
    
    public String getCityDescription() {
        return cityDescription;
    }
    
    public String getStreet() {
        return street;
    }
    
    public String getStreetNumber() {
        return streetNumber;
    }
    
    @Override
    public int hashCode() {
        // Uses the same nine fields as equals, in the same order, so equal addresses give equal
        // hash codes.
        return Objects.hash(classId, state, zipCode, street, streetNumber, streetType, cityCode, cityDescription, floorNumber);
    }
    
    @Override
    public String toString() {
        return "class HousePropertyAddress {\n" +
                "    classId: " + indent(classId) + "\n" +
                "    state: " + indent(state) + "\n" +
                "    zipCode: " + indent(zipCode) + "\n" +
                "    street: " + indent(street) + "\n" +
                "    streetNumber: " + indent(streetNumber) + "\n" +
                "    streetType: " + indent(streetType) + "\n" +
                "    cityCode: " + indent(cityCode) + "\n" +
                "    cityDescription: " + indent(cityDescription) + "\n" +
                "    floorNumber: " + indent(floorNumber) + "\n" +
                "}";
    }
}
