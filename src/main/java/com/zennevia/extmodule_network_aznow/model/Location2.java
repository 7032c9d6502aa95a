/*
 * Records where and when something happened, with coordinates, free notes and a contact phone
 * number, each mapped by Gson from the JSON key of the same name and read and written through a
 * getter and a setter.
 */
package com.zennevia.extmodule_network_aznow.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Place of the event with the contact details given.
 */
public class Location2 {

    @Expose
    @SerializedName("address")
    private String address;

    /**
     * The date is kept as a string and not parsed here, so its format is whatever the JSON or the
     * caller supplies.
     */
    @Expose
    @SerializedName("date")
    private String date;

    /**
     * Latitude and longitude are primitive doubles, so a missing value reads as 0.0, the same as a
     * real point at 0 degrees.
     */
    @Expose
    @SerializedName("latitude")
    private double latitude;

    @Expose
    @SerializedName("longitude")
    private double longitude;

    @Expose
    @SerializedName("notes")
    private String notes;

    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;

    public Location2() {
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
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

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
