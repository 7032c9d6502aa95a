package com.zennevia.extmodule_network_aznow.wizard.page.viewholder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.extmodule_network_aznow.viewholder.BasePropertyHolder;

/**
 * Place page (short form): the place found and which parts of the form are shown.
 */
public class DetailSimpleViewPropertyHolder extends BasePropertyHolder {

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
    @SerializedName("latitude")
    private double latitude;

    @Expose
    @SerializedName("longitude")
    private double longitude;

    @Expose
    @SerializedName("phone")
    private String phone;

    @Expose
    @SerializedName("telephone")
    private boolean telephone;

    @Expose
    @SerializedName("time")
    private boolean time;

    @Expose
    @SerializedName("timestamp")
    private long timestamp;

    public DetailSimpleViewPropertyHolder() {
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBeginText(boolean beginText) {
        this.beginText = beginText;
    }

    public void setBoxNote(boolean boxNote) {
        this.boxNote = boxNote;
    }

    public void setCategory(String category) {
        this.category = category;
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

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTelephone(boolean telephone) {
        this.telephone = telephone;
    }

    public void setTime(boolean time) {
        this.time = time;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.address);
        dest.writeByte(this.beginText ? (byte) 1 : (byte) 0);
        dest.writeByte(this.boxNote ? (byte) 1 : (byte) 0);
        dest.writeString(this.category);
        dest.writeByte(this.editAddress ? (byte) 1 : (byte) 0);
        dest.writeByte(this.geolocalize ? (byte) 1 : (byte) 0);
        dest.writeString(this.inputValue);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeString(this.phone);
        dest.writeByte(this.telephone ? (byte) 1 : (byte) 0);
        dest.writeByte(this.time ? (byte) 1 : (byte) 0);
        dest.writeLong(this.timestamp);
    }

    protected DetailSimpleViewPropertyHolder(Parcel in) {
        super(in);
        this.address = in.readString();
        this.beginText = in.readByte() != 0;
        this.boxNote = in.readByte() != 0;
        this.category = in.readString();
        this.editAddress = in.readByte() != 0;
        this.geolocalize = in.readByte() != 0;
        this.inputValue = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.phone = in.readString();
        this.telephone = in.readByte() != 0;
        this.time = in.readByte() != 0;
        this.timestamp = in.readLong();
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
