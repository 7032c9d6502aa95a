/*
 * Holds the place-of-event values of a workflow summary, filled by Gson or the setters and read
 * back through the overridden getters of the summary view. A value getter returns its value
 * whatever the matching flag says; the view's visibility getters return the flags, so a stored
 * value can stay hidden. Parceling appends these fields after those of the base class in one fixed
 * order, mirrored by the Parcel constructor.
 */
package com.zennevia.extmodule_network_aznow.api.workflow.viewholder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.extmodule_network_aznow.data.model.viewholder.GeolocalizationResumePropertyHolder;

/**
 * Summary of the place of the event in a FNOL workflow: position, address, contacts, notes and
 * date, with flags telling which of them are present. As a GeolocalizationResumePropertyHolder
 * (the summary's view) it answers from these values: phone = phoneNumber, time = dateMillis,
 * note = notes, each shown by its has-flag.
 */
public class GeolocalizationViewPropertyHolder extends GeolocalizationResumePropertyHolder {

    @Expose
    @SerializedName("latitude")
    private double latitude;

    @Expose
    @SerializedName("longitude")
    private double longitude;

    @Expose
    @SerializedName("address")
    private String address;

    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;

    @Expose
    @SerializedName("notes")
    private String notes;

    /**
     * The five has-flags are independent of the values. Setting a value does not set its flag, and
     * a flag can be true while its value is null.
     */
    @Expose
    @SerializedName("hasAddress")
    private boolean hasAddress;

    @Expose
    @SerializedName("hasNotes")
    private boolean hasNotes;

    @Expose
    @SerializedName("hasPhone")
    private boolean hasPhone;

    @Expose
    @SerializedName("hasCoordinates")
    private boolean hasCoordinates;

    @Expose
    @SerializedName("hasDate")
    private boolean hasDate;

    /**
     * Read back by getTime; it stays 0 when the JSON has no dateMillis.
     */
    @Expose
    @SerializedName("dateMillis")
    private long dateMillis;

    public GeolocalizationViewPropertyHolder() {
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setHasAddress(boolean hasAddress) {
        this.hasAddress = hasAddress;
    }

    public void setHasNotes(boolean hasNotes) {
        this.hasNotes = hasNotes;
    }

    public void setHasPhone(boolean hasPhone) {
        this.hasPhone = hasPhone;
    }

    public void setHasCoordinates(boolean hasCoordinates) {
        this.hasCoordinates = hasCoordinates;
    }

    public void setHasDate(boolean hasDate) {
        this.hasDate = hasDate;
    }

    public void setDateMillis(long dateMillis) {
        this.dateMillis = dateMillis;
    }

    @Override
    public double getLatitude() {
        // Returned whatever hasCoordinates says, and a coordinate missing from the JSON reads as
        // 0.0.
        return latitude;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }

    @Override
    public String getPhone() {
        return phoneNumber;
    }

    @Override
    public boolean isPhoneVisible() {
        return hasPhone;
    }

    @Override
    public long getTime() {
        return dateMillis;
    }

    @Override
    public boolean isTimeVisible() {
        return hasDate;
    }

    @Override
    public String getNote() {
        return notes;
    }

    @Override
    public boolean isNoteVisible() {
        return hasNotes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first because the Parcel constructor calls super(in) before reading
        // these.
        super.writeToParcel(dest, flags);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeString(this.address);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.notes);
        // Each boolean is written as one byte, 1 for true and 0 for false.
        dest.writeByte(this.hasAddress ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasNotes ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasPhone ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasCoordinates ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasDate ? (byte) 1 : (byte) 0);
        dest.writeLong(this.dateMillis);
    }

    protected GeolocalizationViewPropertyHolder(Parcel in) {
        super(in);
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.address = in.readString();
        this.phoneNumber = in.readString();
        this.notes = in.readString();
        // Any non-zero byte reads as true. The five flags are read in the order written: address,
        // notes, phone, coordinates, date.
        this.hasAddress = in.readByte() != 0;
        this.hasNotes = in.readByte() != 0;
        this.hasPhone = in.readByte() != 0;
        this.hasCoordinates = in.readByte() != 0;
        this.hasDate = in.readByte() != 0;
        // dateMillis is last on both sides, so a new field must be added after it in both
        // writeToParcel and this constructor.
        this.dateMillis = in.readLong();
    }

    /**
     * A Creator of its own makes unparceling yield this subclass with all its fields, not the base
     * type.
     */
    public static final Parcelable.Creator<GeolocalizationViewPropertyHolder> CREATOR = new Parcelable.Creator<GeolocalizationViewPropertyHolder>() {
        @Override
        public GeolocalizationViewPropertyHolder createFromParcel(Parcel source) {
            return new GeolocalizationViewPropertyHolder(source);
        }

        @Override
        public GeolocalizationViewPropertyHolder[] newArray(int size) {
            return new GeolocalizationViewPropertyHolder[size];
        }
    };
}
