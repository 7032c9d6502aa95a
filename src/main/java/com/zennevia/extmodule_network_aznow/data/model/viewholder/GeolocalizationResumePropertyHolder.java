/*
 * Read-only view of the event place for a summary, exposed through the GeolocalizationResume
 * getters. It holds coordinates plus phone, time and note, each paired with a flag saying whether
 * the summary shows it. The class has no setters, so Gson or the Parcel constructor supply the
 * values. The fields are protected, so a subclass can assign them too. The parcel layout is the
 * base part, then the eight fields in declaration order.
 */
package com.zennevia.extmodule_network_aznow.data.model.viewholder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.extmodule_network_aznow.data.rest.model.GeolocalizationResume;
import com.zennevia.extmodule_network_aznow.viewholder.BasePropertyHolder;

/**
 * Place of the event as shown in a summary.
 */
public class GeolocalizationResumePropertyHolder extends BasePropertyHolder implements GeolocalizationResume {

    @Expose
    @SerializedName("latitude")
    protected double latitude;

    @Expose
    @SerializedName("longitude")
    protected double longitude;

    @Expose
    @SerializedName("phone")
    protected String phone;

    /**
     * Each visibility flag is separate from its value, so a phone can be present while
     * phoneVisible is false. Absent flags default to false.
     */
    @Expose
    @SerializedName("phoneVisible")
    protected boolean phoneVisible;

    /**
     * A primitive long, 0 when missing from the JSON.
     */
    @Expose
    @SerializedName("time")
    protected long time;

    @Expose
    @SerializedName("timeVisible")
    protected boolean timeVisible;

    @Expose
    @SerializedName("note")
    protected String note;

    @Expose
    @SerializedName("noteVisible")
    protected boolean noteVisible;

    public GeolocalizationResumePropertyHolder() {
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isPhoneVisible() {
        return phoneVisible;
    }

    public long getTime() {
        return time;
    }

    public boolean isTimeVisible() {
        return timeVisible;
    }

    public String getNote() {
        return note;
    }

    public boolean isNoteVisible() {
        return noteVisible;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base part first, then the fields in declaration order, with flags as byte 1 or 0. The
        // Parcel constructor mirrors this order exactly.
        super.writeToParcel(dest, flags);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeString(this.phone);
        dest.writeByte(this.phoneVisible ? (byte) 1 : (byte) 0);
        dest.writeLong(this.time);
        dest.writeByte(this.timeVisible ? (byte) 1 : (byte) 0);
        dest.writeString(this.note);
        dest.writeByte(this.noteVisible ? (byte) 1 : (byte) 0);
    }

    protected GeolocalizationResumePropertyHolder(Parcel in) {
        // Reads after the base part. A nonzero byte becomes true.
        super(in);
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.phone = in.readString();
        this.phoneVisible = in.readByte() != 0;
        this.time = in.readLong();
        this.timeVisible = in.readByte() != 0;
        this.note = in.readString();
        this.noteVisible = in.readByte() != 0;
    }

    public static final Parcelable.Creator<GeolocalizationResumePropertyHolder> CREATOR = new Parcelable.Creator<GeolocalizationResumePropertyHolder>() {
        @Override
        public GeolocalizationResumePropertyHolder createFromParcel(Parcel source) {
            return new GeolocalizationResumePropertyHolder(source);
        }

        @Override
        public GeolocalizationResumePropertyHolder[] newArray(int size) {
            return new GeolocalizationResumePropertyHolder[size];
        }
    };
}
