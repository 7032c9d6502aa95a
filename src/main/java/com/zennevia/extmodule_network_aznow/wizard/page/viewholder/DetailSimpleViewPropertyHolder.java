/*
 * Adds the short place form's own values to GeolocalizationResumePropertyHolder and also drives
 * fields inherited from that parent. Some setters mirror an own flag or value into a parent field,
 * so the two stay equal only while changes go through these setters. Others write parent fields
 * alone, such as the position, phone and time. writeToParcel writes the parent block and then
 * eight own values, strings as strings and flags as single bytes. The parcel constructor reads
 * them in the same order.
 */
package com.zennevia.extmodule_network_aznow.wizard.page.viewholder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.extmodule_network_aznow.data.model.viewholder.GeolocalizationResumePropertyHolder;

/**
 * Place page (short form): the place found and which parts of the form are shown. As a summary
 * of the place, the phone, time and note are shown when their parts of the form are.
 */
public class DetailSimpleViewPropertyHolder extends GeolocalizationResumePropertyHolder {

    @Expose
    @SerializedName("address")
    private String address;

    @Expose
    @SerializedName("beginText")
    private boolean beginText;

    @Expose
    @SerializedName("boxNote")
    private boolean boxNote;

    @Expose
    @SerializedName("category")
    private String category;

    @Expose
    @SerializedName("editAddress")
    private boolean editAddress;

    @Expose
    @SerializedName("geolocalize")
    private boolean geolocalize;

    @Expose
    @SerializedName("inputValue")
    private String inputValue;

    @Expose
    @SerializedName("telephone")
    private boolean telephone;

    public DetailSimpleViewPropertyHolder() {
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBeginText(boolean beginText) {
        this.beginText = beginText;
    }

    /**
     * Keeps the own flag and the inherited visibility flag equal: setBoxNote(true) leaves boxNote
     * and noteVisible both true. Assigning noteVisible directly elsewhere would let the two
     * differ.
     */
    public void setBoxNote(boolean boxNote) {
        this.boxNote = boxNote;
        this.noteVisible = boxNote;
    }

    /**
     * The category also serves as the inherited note text, so setCategory("Cafe") sets both
     * category and note to "Cafe".
     */
    public void setCategory(String category) {
        this.category = category;
        this.note = category;
    }

    public void setEditAddress(boolean editAddress) {
        this.editAddress = editAddress;
    }

    public void setGeolocalize(boolean geolocalize) {
        this.geolocalize = geolocalize;
    }

    public void setInputValue(String inputValue) {
        this.inputValue = inputValue;
    }

    /**
     * Writes the inherited coordinate; this class declares no position field of its own, and the
     * same holds for longitude and phone below.
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Mirrors the flag into phoneVisible, the same way setBoxNote does for noteVisible:
     * setTelephone(false) sets both to false.
     */
    public void setTelephone(boolean telephone) {
        this.telephone = telephone;
        this.phoneVisible = telephone;
    }

    /**
     * Sets only the inherited timeVisible flag. This class has no own field for it, so none of the
     * eight own values below carries it.
     */
    public void setTime(boolean time) {
        this.timeVisible = time;
    }

    /**
     * Stores the value into the inherited time field. The boolean setTime above controls
     * visibility and does not touch this value.
     */
    public void setTimestamp(long timestamp) {
        this.time = timestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent block goes first so that super(in) reads exactly it, and the eight own values
        // follow.
        super.writeToParcel(dest, flags);
        dest.writeString(this.address);
        // Booleans go as one byte each, 1 for true and 0 for false. The constructor turns any
        // nonzero byte back into true, so beginText true is written as 1 and reads back as 1 != 0,
        // which is true.
        dest.writeByte(this.beginText ? (byte) 1 : (byte) 0);
        dest.writeByte(this.boxNote ? (byte) 1 : (byte) 0);
        dest.writeString(this.category);
        dest.writeByte(this.editAddress ? (byte) 1 : (byte) 0);
        dest.writeByte(this.geolocalize ? (byte) 1 : (byte) 0);
        dest.writeString(this.inputValue);
        dest.writeByte(this.telephone ? (byte) 1 : (byte) 0);
    }

    protected DetailSimpleViewPropertyHolder(Parcel in) {
        super(in);
        this.address = in.readString();
        // Reads must follow the write order one for one. A byte read where a string was written
        // would misalign every later field.
        this.beginText = in.readByte() != 0;
        this.boxNote = in.readByte() != 0;
        this.category = in.readString();
        this.editAddress = in.readByte() != 0;
        this.geolocalize = in.readByte() != 0;
        this.inputValue = in.readString();
        this.telephone = in.readByte() != 0;
    }

    public static final Parcelable.Creator<DetailSimpleViewPropertyHolder> CREATOR = new Parcelable.Creator<DetailSimpleViewPropertyHolder>() {
        @Override
        public DetailSimpleViewPropertyHolder createFromParcel(Parcel source) {
            return new DetailSimpleViewPropertyHolder(source);
        }

        @Override
        public DetailSimpleViewPropertyHolder[] newArray(int size) {
            return new DetailSimpleViewPropertyHolder[size];
        }
    };
}
