package com.zennevia.extmodule_network_aznow.viewholder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Analytics data for a screen: use case value, step number, screen name and title, and an
 * identifier. The fields are protected so subclasses can reach them directly.
 */
public class AnalyticsPropertyHolder implements ViewPropertyMarker, Parcelable {

    public AnalyticsPropertyHolder() {
    }

    @SerializedName("usecaseValue")
    @Expose
    protected String usecaseValue;
    /**
     * Stays 0 when the JSON omits the key.
     */
    @SerializedName("screenStep")
    @Expose
    protected int screenStep;
    @SerializedName("screenName")
    @Expose
    protected String screenName;
    @SerializedName("screenTitle")
    @Expose
    protected String screenTitle;
    @SerializedName("uniqueIdentifier")
    @Expose
    protected String uniqueIdentifier;

    public String getScreenName() {
        return screenName;
    }

    public int getScreenStep() {
        return screenStep;
    }

    public String getUsecaseValue() {
        return usecaseValue;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setScreenStep(int screenStep) {
        this.screenStep = screenStep;
    }

    public void setScreenTitle(String screenTitle) {
        this.screenTitle = screenTitle;
    }

    public void setUsecaseValue(String usecaseValue) {
        this.usecaseValue = usecaseValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.usecaseValue);
        dest.writeInt(this.screenStep);
        dest.writeString(this.screenName);
        dest.writeString(this.screenTitle);
        dest.writeString(this.uniqueIdentifier);
    }

    protected AnalyticsPropertyHolder(Parcel in) {
        this.usecaseValue = in.readString();
        this.screenStep = in.readInt();
        this.screenName = in.readString();
        this.screenTitle = in.readString();
        this.uniqueIdentifier = in.readString();
    }

    public static final Parcelable.Creator<AnalyticsPropertyHolder> CREATOR = new Parcelable.Creator<AnalyticsPropertyHolder>() {
        @Override
        public AnalyticsPropertyHolder createFromParcel(Parcel source) {
            return new AnalyticsPropertyHolder(source);
        }

        @Override
        public AnalyticsPropertyHolder[] newArray(int size) {
            return new AnalyticsPropertyHolder[size];
        }
    };
}
