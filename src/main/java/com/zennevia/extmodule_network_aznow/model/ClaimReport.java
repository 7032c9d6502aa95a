/*
 * Holds one claim payload as Gson reads or writes it: a location, an office item, a damage report,
 * a witness record, and two lists for photos and insured vehicles. Each field is tied to a fixed
 * JSON key by @SerializedName. The getters and setters pass stored references in and out without
 * copying, so callers share the same objects and lists.
 */
package com.zennevia.extmodule_network_aznow.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ClaimReport {
    @Expose
    @SerializedName("geolocalization")
    private Location2 geolocalization;
    @Expose
    @SerializedName("geolocator")
    private AgencyOfficeItem geolocator;
    @Expose
    @SerializedName("noModuloCai")
    private DamageReport noModuloCai;
    /**
     * Starts as an empty list, so getPhotos and getAttachments return a usable list on a new
     * instance until a setter replaces it.
     */
    @Expose
    @SerializedName("photos")
    private List<Attachment> photos = new ArrayList<>();
    @Expose
    @SerializedName("witness")
    private Accident witness;
    /**
     * Also starts empty, so a new instance can take added vehicles before any setCoverage call.
     */
    @Expose
    @SerializedName("coverage")
    private List<InsuredVehicle> coverage = new ArrayList<>();

    public List<InsuredVehicle> getCoverage() {
        return coverage;
    }

    public Location2 getGeolocalization() {
        return geolocalization;
    }

    public AgencyOfficeItem getGeolocator() {
        return geolocator;
    }

    public DamageReport getNoModuloCai() {
        return noModuloCai;
    }

    public List<Attachment> getPhotos() {
        return photos;
    }

    /**
     * Same list as getPhotos.
     */
    public List<Attachment> getAttachments() {
        // Returns the field itself, so a setPhotos call changes what both getters return, and
        // edits made through one getter show through the other.
        return photos;
    }

    public Accident getWitness() {
        return witness;
    }

    public void setCoverage(List<InsuredVehicle> coverage) {
        this.coverage = coverage;
    }

    public void setGeolocalization(Location2 geolocalization) {
        this.geolocalization = geolocalization;
    }

    public void setGeolocator(AgencyOfficeItem geolocator) {
        this.geolocator = geolocator;
    }

    public void setNoModuloCai(DamageReport noModuloCai) {
        this.noModuloCai = noModuloCai;
    }

    public void setPhotos(List<Attachment> photos) {
        this.photos = photos;
    }

    public void setWitness(Accident witness) {
        this.witness = witness;
    }
}
