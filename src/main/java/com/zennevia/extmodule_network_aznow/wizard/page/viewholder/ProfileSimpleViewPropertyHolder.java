/*
 * Adds five user contact strings to the BasePropertyHolder data and carries them through a Parcel.
 * They are written after the parent's block as city, country, mobile, street, zone, and read back
 * in that order. Since all five are strings, changing the order on one side only would not fail
 * but would put values into the wrong fields. ProfileViewPropertyHolder uses the same five JSON
 * keys and the same parcel order.
 */
package com.zennevia.extmodule_network_aznow.wizard.page.viewholder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.extmodule_network_aznow.viewholder.BasePropertyHolder;

/**
 * Profile page (short form): address and mobile of the user.
 */
public class ProfileSimpleViewPropertyHolder extends BasePropertyHolder {

    @Expose
    @SerializedName("city")
    private String city;

    @Expose
    @SerializedName("country")
    private String country;

    @Expose
    @SerializedName("mobile")
    private String mobile;

    @Expose
    @SerializedName("street")
    private String street;

    @Expose
    @SerializedName("zone")
    private String zone;

    public ProfileSimpleViewPropertyHolder() {
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent block goes first so that super(in) consumes exactly it before the five own
        // strings are read.
        super.writeToParcel(dest, flags);
        dest.writeString(this.city);
        dest.writeString(this.country);
        dest.writeString(this.mobile);
        dest.writeString(this.street);
        dest.writeString(this.zone);
    }

    protected ProfileSimpleViewPropertyHolder(Parcel in) {
        super(in);
        // The order must match writeToParcel exactly. A field that was null when written reads
        // back as null.
        this.city = in.readString();
        this.country = in.readString();
        this.mobile = in.readString();
        this.street = in.readString();
        this.zone = in.readString();
    }

    public static final Parcelable.Creator<ProfileSimpleViewPropertyHolder> CREATOR = new Parcelable.Creator<ProfileSimpleViewPropertyHolder>() {
        @Override
        public ProfileSimpleViewPropertyHolder createFromParcel(Parcel source) {
            return new ProfileSimpleViewPropertyHolder(source);
        }

        @Override
        public ProfileSimpleViewPropertyHolder[] newArray(int size) {
            return new ProfileSimpleViewPropertyHolder[size];
        }
    };
}
