/*
 * Holds the description of a house as Gson decodes it from JSON: size and building data, a nested
 * address and external entity, and text such as a custom name, description, image URL and value.
 * equals and hashCode compare thirteen fields, and toString prints the same thirteen, one per
 * line, with nested objects indented. Getters cover the address, custom name, registration number,
 * description, image URL, value and building name. Every field starts null and stays null when its
 * key is missing.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class HouseProperty implements Serializable {
    
    @SerializedName("classId")
    private String classId = null;
    
    /**
     * livingArea, pieces and floors are kept as strings, so any arithmetic needs parsing by the
     * caller first, and that parsing fails on null or non-numeric text.
     */
    @SerializedName("livingArea")
    private String livingArea = null;
    
    @SerializedName("pieces")
    private String pieces = null;
    
    @SerializedName("buildingCategory")
    private String buildingCategory = null;
    
    @SerializedName("customName")
    private String customName = null;
    
    /**
     * A nested object decoded from the address key. It is null when the key is missing, so callers
     * of getAddress must check it before reading the street or city.
     */
    @SerializedName("address")
    private HousePropertyAddress address = null;
    
    @SerializedName("floors")
    private String floors = null;
    
    @SerializedName("extEntity")
    private HousePropertyExtEntity extEntity = null;
    
    @SerializedName("registrationNumber")
    private String registrationNumber = null;
    
    @SerializedName("propertyType")
    private String propertyType = null;
    
    @SerializedName("self")
    private String self = null;
    
    @SerializedName("usageDetail")
    private String usageDetail = null;
    
    @SerializedName("buildingType")
    private String buildingType = null;
    
    @SerializedName("description")
    private String description = null;

    @SerializedName("imageUrl")
    private String imageUrl = null;

    /**
     * Kept as a String like every scalar here, so no number format is imposed on it.
     */
    @SerializedName("value")
    private String value = null;

    @SerializedName("buildingName")
    private String buildingName = null;

    /**
     * Null becomes the text null, and each newline from a nested toString gains four spaces, so
     * the address block prints indented under its label.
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
        // Each field is compared with Objects.equals, which counts two nulls as equal and
        // otherwise defers to the nested address and external entity objects' own equals.
        HouseProperty property = (HouseProperty) o;
        return Objects.equals(this.classId, property.classId) &&
                Objects.equals(this.livingArea, property.livingArea) &&
                Objects.equals(this.pieces, property.pieces) &&
                Objects.equals(this.buildingCategory, property.buildingCategory) &&
                Objects.equals(this.customName, property.customName) &&
                Objects.equals(this.address, property.address) &&
                Objects.equals(this.floors, property.floors) &&
                Objects.equals(this.extEntity, property.extEntity) &&
                Objects.equals(this.registrationNumber, property.registrationNumber) &&
                Objects.equals(this.propertyType, property.propertyType) &&
                Objects.equals(this.self, property.self) &&
                Objects.equals(this.usageDetail, property.usageDetail) &&
                Objects.equals(this.buildingType, property.buildingType);
    }
    
    public HousePropertyAddress getAddress() {
        return address;
    }
    
    public String getCustomName() {
        return customName;
    }
    
    public String getRegistrationNumber() {
        return registrationNumber;
    }
    
    @Override
    public int hashCode() {
        // Hashes the same thirteen fields that equals compares, so equal instances get equal hash
        // codes.
        return Objects.hash(classId, livingArea, pieces, buildingCategory, customName, address, floors, extEntity, registrationNumber, propertyType, self, usageDetail, buildingType);
    }
    
    @Override
    public String toString() {
        return "class HouseProperty {\n" +
                "    classId: " + indent(classId) + "\n" +
                "    livingArea: " + indent(livingArea) + "\n" +
                "    pieces: " + indent(pieces) + "\n" +
                "    buildingCategory: " + indent(buildingCategory) + "\n" +
                "    customName: " + indent(customName) + "\n" +
                "    address: " + indent(address) + "\n" +
                "    floors: " + indent(floors) + "\n" +
                "    extEntity: " + indent(extEntity) + "\n" +
                "    registrationNumber: " + indent(registrationNumber) + "\n" +
                "    propertyType: " + indent(propertyType) + "\n" +
                "    self: " + indent(self) + "\n" +
                "    usageDetail: " + indent(usageDetail) + "\n" +
                "    buildingType: " + indent(buildingType) + "\n" +
                "}";
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getValue() {
        return value;
    }

    public String getBuildingName() {
        return buildingName;
    }
}
