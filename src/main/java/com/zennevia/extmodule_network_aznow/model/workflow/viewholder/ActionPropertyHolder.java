/*
 * Wraps one action code string that Gson maps from "actionCode" and that can travel between
 * Android components as a Parcelable; it also implements ViewPropertyMarker.
 */
package com.zennevia.extmodule_network_aznow.model.workflow.viewholder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.extmodule_network_aznow.viewholder.ViewPropertyMarker;

/**
 * Action of a workflow page: the code of the node view to show.
 */
public class ActionPropertyHolder implements ViewPropertyMarker, Parcelable {

    @Expose
    @SerializedName("actionCode")
    private String actionCode;

    public ActionPropertyHolder() {
    }

    /**
     * Sets the code directly; the no-argument constructor leaves it null, which is the state Gson
     * starts from.
     */
    public ActionPropertyHolder(String actionCode) {
        this.actionCode = actionCode;
    }

    public String getActionCode() {
        return actionCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The only value in the parcel, read back by the Parcel constructor as its single string.
        dest.writeString(this.actionCode);
    }

    protected ActionPropertyHolder(Parcel in) {
        this.actionCode = in.readString();
    }

    public static final Parcelable.Creator<ActionPropertyHolder> CREATOR = new Parcelable.Creator<ActionPropertyHolder>() {
        @Override
        public ActionPropertyHolder createFromParcel(Parcel source) {
            return new ActionPropertyHolder(source);
        }

        @Override
        public ActionPropertyHolder[] newArray(int size) {
            return new ActionPropertyHolder[size];
        }
    };
}
