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

    /**
     * The analytics value is the use case value: same field as getUsecaseValue.
     */
    public String getValue() {
        return usecaseValue;
    }

    /**
     * Same field as setUsecaseValue.
     */
    public void setValue(String value) {
        this.usecaseValue = value;
    }

    /**
     * The analytics context is the screen step: same field as setScreenStep.
     */
    public void setContext(int context) {
        this.screenStep = context;
    }

    /**
     * The analytics key is the screen name: same field as setScreenName.
     */
    public void setKey(String key) {
        this.screenName = key;
    }

    /**
     * Same value as getScreenName.
     */
    public String getName() {
        return screenName;
    }

    /**
     * The analytics label is the screen title: same field as setScreenTitle.
     */
    public void setLabel(String label) {
        this.screenTitle = label;
    }

    /**
     * The analytics category is the screen title, the label set with setLabel.
     */
    public String getCategory() {
        return screenTitle;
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
