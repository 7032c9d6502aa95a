/*
 * Groups what one workflow node view needs: a content property holder, a button, analytics data
 * and the title used in a summary. Gson fills all four by JSON key, and only the content and the
 * summary title have setters. ResumeNode extends this class, and ViewPropertyResult extends
 * ResumeNode. Both append their own data after these four objects in the parcel.
 */
package com.zennevia.extmodule_network_aznow.data.model.viewholder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.extmodule_network_aznow.viewholder.AnalyticsPropertyHolder;
import com.zennevia.extmodule_network_aznow.viewholder.BasePropertyHolder;
import com.zennevia.extmodule_network_aznow.viewholder.ButtonData;
import com.zennevia.extmodule_network_aznow.viewholder.ViewPropertyMarker;

/**
 * Properties of a workflow node view: its content, its button, its analytics data and, in a
 * summary, its title.
 */
public class NodePropertyHolder implements ViewPropertyMarker, Parcelable {

    /**
     * Declared as the base type. Through a Parcel the concrete subclass survives, because
     * writeParcelable records the runtime class and readParcelable uses that class's CREATOR.
     */
    @Expose
    @SerializedName("propertyHolder")
    private BasePropertyHolder propertyHolder;

    /**
     * buttonData and analyticsData have no setters, so their values come from Gson or the parcel.
     */
    @Expose
    @SerializedName("buttonData")
    private ButtonData buttonData;

    @Expose
    @SerializedName("analyticsData")
    private AnalyticsPropertyHolder analyticsData;

    @Expose
    @SerializedName("resumePropertyHolder")
    private ResumePropertyHolder resumePropertyHolder;

    public NodePropertyHolder() {
    }

    public BasePropertyHolder getPropertyHolder() {
        return propertyHolder;
    }

    public void setPropertyHolder(BasePropertyHolder propertyHolder) {
        this.propertyHolder = propertyHolder;
    }

    public ButtonData getButtonData() {
        return buttonData;
    }

    public AnalyticsPropertyHolder getAnalyticsData() {
        return analyticsData;
    }

    public ResumePropertyHolder getResumePropertyHolder() {
        return resumePropertyHolder;
    }

    public void setResumePropertyHolder(ResumePropertyHolder resumePropertyHolder) {
        this.resumePropertyHolder = resumePropertyHolder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nested object is written with its class name, and a null field is written as null
        // and read back as null. Subclasses add their data after these four, so this order must
        // stay fixed.
        dest.writeParcelable(this.propertyHolder, flags);
        dest.writeParcelable(this.buttonData, flags);
        dest.writeParcelable(this.analyticsData, flags);
        dest.writeParcelable(this.resumePropertyHolder, flags);
    }

    protected NodePropertyHolder(Parcel in) {
        // The class loader given only has to find the concrete class recorded in the parcel. These
        // four reads mirror writeToParcel one for one.
        this.propertyHolder = in.readParcelable(BasePropertyHolder.class.getClassLoader());
        this.buttonData = in.readParcelable(ButtonData.class.getClassLoader());
        this.analyticsData = in.readParcelable(AnalyticsPropertyHolder.class.getClassLoader());
        this.resumePropertyHolder = in.readParcelable(ResumePropertyHolder.class.getClassLoader());
    }

    public static final Parcelable.Creator<NodePropertyHolder> CREATOR = new Parcelable.Creator<NodePropertyHolder>() {
        @Override
        public NodePropertyHolder createFromParcel(Parcel source) {
            return new NodePropertyHolder(source);
        }

        @Override
        public NodePropertyHolder[] newArray(int size) {
            return new NodePropertyHolder[size];
        }
    };
}
