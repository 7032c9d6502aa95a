/*
 * Describes one agency or office as Gson maps it from JSON: identity codes, address parts, contact
 * channels, and a position with distance and radius. Each field maps to the JSON key of the same
 * name. Getters and setters cover different subsets of the fields, so some values can be read but
 * not set here and others set but not read. Strings whose key is absent stay null, and the four
 * doubles stay 0.0.
 */
package com.zennevia.extmodule_network_aznow.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Agency or office chosen in the geolocator.
 */
public class AgencyOfficeItem {

    @Expose
    @SerializedName("uuid")
    private String uuid;

    @Expose
    @SerializedName("code")
    private String code;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("heading")
    private String heading;

    @Expose
    @SerializedName("route")
    private String route;

    @Expose
    @SerializedName("address")
    private String address;

    @Expose
    @SerializedName("postalCode")
    private String postalCode;

    @Expose
    @SerializedName("municipality")
    private String municipality;

    @Expose
    @SerializedName("province")
    private String province;

    /**
     * Telephone and phone are two separate keys and fields; neither falls back to the other, so a
     * value given through setPhone is not returned by getTelephone.
     */
    @Expose
    @SerializedName("telephone")
    private String telephone;

    @Expose
    @SerializedName("phone")
    private String phone;

    @Expose
    @SerializedName("fax")
    private String fax;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("website")
    private String website;

    @Expose
    @SerializedName("facebook")
    private String facebook;

    @Expose
    @SerializedName("emergencyContact")
    private String emergencyContact;

    @Expose
    @SerializedName("street2")
    private String street2;

    @Expose
    @SerializedName("district")
    private String district;

    @Expose
    @SerializedName("zone")
    private String zone;

    @Expose
    @SerializedName("city")
    private String city;

    @Expose
    @SerializedName("country")
    private String country;

    /**
     * Distance and radius are stored as given, with no unit stated and no range checked here.
     */
    @Expose
    @SerializedName("distance")
    private double distance;

    @Expose
    @SerializedName("radius")
    private double radius;

    /**
     * Latitude and longitude default to 0.0 when the JSON lacks them, which cannot be told apart
     * from a real position at 0 degrees.
     */
    @Expose
    @SerializedName("latitude")
    private double latitude;

    @Expose
    @SerializedName("longitude")
    private double longitude;

    /**
     * Gson uses this no-argument constructor, so every field starts at its Java default before the
     * JSON values are copied in.
     */
    public AgencyOfficeItem() {
    }

    /**
     * The uuid, code, type and description have getters but no setters here, so Gson fills them by
     * reflection.
     */
    public String getUuid() {
        return uuid;
    }

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getRoute() {
        return route;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getMunicipality() {
        return municipality;
    }

    public String getProvince() {
        return province;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getFacebook() {
        return facebook;
    }

    public void setEmergencyContact(String emergencyContact) {
        this.emergencyContact = emergencyContact;
    }

    public void setStreet2(String street2) {
        this.street2 = street2;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public double getDistance() {
        return distance;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
