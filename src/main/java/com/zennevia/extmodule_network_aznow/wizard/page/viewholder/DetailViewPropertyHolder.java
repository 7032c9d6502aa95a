package com.zennevia.extmodule_network_aznow.wizard.page.viewholder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.extmodule_network_aznow.viewholder.BasePropertyHolder;

/**
 * Place page: the place found, the map layer, the AGA event and which parts of the form are shown.
 */
public class DetailViewPropertyHolder extends BasePropertyHolder {

    @Expose
    @SerializedName("address")
    private String address;

    @Expose
    @SerializedName("addressLabel")
    private String addressLabel;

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
    @SerializedName("codEventoAga")
    private String codEventoAga;

    @Expose
    @SerializedName("editAddress")
    private boolean editAddress;

    @Expose
    @SerializedName("eventoAga")
    private String eventoAga;

    @Expose
    @SerializedName("geolocalize")
    private boolean geolocalize;

    @Expose
    @SerializedName("inputValue")
    private String inputValue;

    @Expose
    @SerializedName("latitude")
    private Double latitude;

    @Expose
    @SerializedName("layerBlue")
    private String layerBlue;

    @Expose
    @SerializedName("longitude")
    private Double longitude;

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

    public DetailViewPropertyHolder() {
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressLabel(String addressLabel) {
        this.addressLabel = addressLabel;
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

    public void setCodEventoAga(String codEventoAga) {
        this.codEventoAga = codEventoAga;
    }

    public void setEditAddress(boolean editAddress) {
        this.editAddress = editAddress;
    }

    public void setEventoAga(String eventoAga) {
        this.eventoAga = eventoAga;
    }

    public void setGeolocalize(boolean geolocalize) {
        this.geolocalize = geolocalize;
    }

    public void setInputValue(String inputValue) {
        this.inputValue = inputValue;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLayerBlue(String layerBlue) {
        this.layerBlue = layerBlue;
    }

    public void setLongitude(Double longitude) {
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
        dest.writeString(this.addressLabel);
        dest.writeByte(this.beginText ? (byte) 1 : (byte) 0);
        dest.writeByte(this.boxNote ? (byte) 1 : (byte) 0);
        dest.writeString(this.category);
        dest.writeString(this.codEventoAga);
        dest.writeByte(this.editAddress ? (byte) 1 : (byte) 0);
        dest.writeString(this.eventoAga);
        dest.writeByte(this.geolocalize ? (byte) 1 : (byte) 0);
        dest.writeString(this.inputValue);
        dest.writeValue(this.latitude);
        dest.writeString(this.layerBlue);
        dest.writeValue(this.longitude);
        dest.writeString(this.phone);
        dest.writeByte(this.telephone ? (byte) 1 : (byte) 0);
        dest.writeByte(this.time ? (byte) 1 : (byte) 0);
        dest.writeLong(this.timestamp);
    }

    protected DetailViewPropertyHolder(Parcel in) {
        super(in);
        this.address = in.readString();
        this.addressLabel = in.readString();
        this.beginText = in.readByte() != 0;
        this.boxNote = in.readByte() != 0;
        this.category = in.readString();
        this.codEventoAga = in.readString();
        this.editAddress = in.readByte() != 0;
        this.eventoAga = in.readString();
        this.geolocalize = in.readByte() != 0;
        this.inputValue = in.readString();
        this.latitude = (Double) in.readValue(Double.class.getClassLoader());
        this.layerBlue = in.readString();
        this.longitude = (Double) in.readValue(Double.class.getClassLoader());
        this.phone = in.readString();
        this.telephone = in.readByte() != 0;
        this.time = in.readByte() != 0;
        this.timestamp = in.readLong();
    }

    public static final Parcelable.Creator<DetailViewPropertyHolder> CREATOR = new Parcelable.Creator<DetailViewPropertyHolder>() {
        @Override
        public DetailViewPropertyHolder createFromParcel(Parcel source) {
            return new DetailViewPropertyHolder(source);
        }

        @Override
        public DetailViewPropertyHolder[] newArray(int size) {
            return new DetailViewPropertyHolder[size];
        }
    };
}
