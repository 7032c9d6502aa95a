/*
 * Holds an image page's place data on top of BasePropertyHolder and carries it through a Parcel.
 * The data is an address and heading, a position as two doubles, a phone and five further location
 * strings. Values come in one by one through the setters. writeToParcel appends them after the
 * parent's block, and the parcel constructor reads them back in the same order after super(in).
 */
package com.zennevia.extmodule_network_aznow.wizard.page.viewholder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.extmodule_network_aznow.viewholder.BasePropertyHolder;

/**
 * Image page (short form): the place shown with its heading and phone.
 */
public class ImageSimpleViewPropertyHolder extends BasePropertyHolder {

    @Expose
    @SerializedName("address")
    private String address;

    @Expose
    @SerializedName("heading")
    private String heading;

    /**
     * Stays 0.0 when never set, so a position of 0.0 and 0.0 cannot be told apart from no position
     * at all.
     */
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
    @SerializedName("street2")
    private String street2;

    @Expose
    @SerializedName("district2")
    private String district2;

    @Expose
    @SerializedName("zone2")
    private String zone2;

    @Expose
    @SerializedName("city2")
    private String city2;

    @Expose
    @SerializedName("locality")
    private String locality;

    public ImageSimpleViewPropertyHolder() {
    }

    /**
     * Each setter stores its argument as given; no setter checks, trims or combines values, so
     * null passes through to the parcel as null.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setHeading(String heading) {
        this.heading = heading;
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

    public void setStreet2(String street2) {
        this.street2 = street2;
    }

    public void setDistrict2(String district2) {
        this.district2 = district2;
    }

    public void setZone2(String zone2) {
        this.zone2 = zone2;
    }

    public void setCity2(String city2) {
        this.city2 = city2;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent block goes first, matching super(in) in the constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.address);
        dest.writeString(this.heading);
        // The two doubles sit between the heading and the phone. The constructor reads them with
        // readDouble at the same spot, because reading them as strings would misalign every later
        // field.
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeString(this.phone);
        dest.writeString(this.street2);
        dest.writeString(this.district2);
        dest.writeString(this.zone2);
        dest.writeString(this.city2);
        dest.writeString(this.locality);
    }

    protected ImageSimpleViewPropertyHolder(Parcel in) {
        super(in);
        this.address = in.readString();
        this.heading = in.readString();
        // Latitude is read before longitude, as written. Swapping the two lines would silently
        // swap the coordinates, since both are doubles and no error would arise.
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.phone = in.readString();
        this.street2 = in.readString();
        this.district2 = in.readString();
        this.zone2 = in.readString();
        this.city2 = in.readString();
        this.locality = in.readString();
    }

    /**
     * Parcel looks this field up by name when it rebuilds an instance, so it must stay public,
     * static and final and keep the name CREATOR.
     */
    public static final Parcelable.Creator<ImageSimpleViewPropertyHolder> CREATOR = new Parcelable.Creator<ImageSimpleViewPropertyHolder>() {
        @Override
        public ImageSimpleViewPropertyHolder createFromParcel(Parcel source) {
            return new ImageSimpleViewPropertyHolder(source);
        }

        @Override
        public ImageSimpleViewPropertyHolder[] newArray(int size) {
            return new ImageSimpleViewPropertyHolder[size];
        }
    };
}
