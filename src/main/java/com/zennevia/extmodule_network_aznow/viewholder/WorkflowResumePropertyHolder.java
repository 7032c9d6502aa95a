/*
 * Carries one summary title read from the "sTitleSummary" key, with a getter and a setter. As a
 * Parcelable it writes only that string, and its Parcel constructor reads it back.
 * ScreenPropertyHolder nests it under "workflowResumePropertyHolder" and parcels it inside its own
 * data.
 */
package com.zennevia.extmodule_network_aznow.viewholder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WorkflowResumePropertyHolder implements ViewPropertyMarker, Parcelable{

    @SerializedName("sTitleSummary")
    @Expose
    private String titleSummary;

    public String getTitleSummary() {
        return titleSummary;
    }

    public void setTitleSummary(String titleSummary) {
        this.titleSummary = titleSummary;
    }

    public WorkflowResumePropertyHolder() {
    }

    @Override
    public String toString() {
        return "WorkflowButtonPropertyHolder{" +
                " sTitleSummary='" + titleSummary + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null title is written as a null string and read back as null, so an unset title
        // survives the round trip.
        dest.writeString(this.titleSummary);
    }

    protected WorkflowResumePropertyHolder(Parcel in) {
        this.titleSummary = in.readString();
    }

    public static final Parcelable.Creator<WorkflowResumePropertyHolder> CREATOR = new Parcelable.Creator<WorkflowResumePropertyHolder>() {
        @Override
        public WorkflowResumePropertyHolder createFromParcel(Parcel source) {
            return new WorkflowResumePropertyHolder(source);
        }

        @Override
        public WorkflowResumePropertyHolder[] newArray(int size) {
            return new WorkflowResumePropertyHolder[size];
        }
    };
}
