package com.zennevia.extmodule_network_aznow.viewholder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Base for workflow node properties. It carries only the node identifier, which is also the only
 * value it writes to a Parcel.
 */
public class BasePropertyHolder implements ViewPropertyMarker,Parcelable{

    @SerializedName("nodeIdentifier")
    @Expose
    protected String nodeIdentifier;

    public String getNodeIdentifier() {
        return nodeIdentifier;
    }

    public BasePropertyHolder() {
    }

    public void setNodeIdentifier(String nodeIdentifier) {
        this.nodeIdentifier = nodeIdentifier;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.nodeIdentifier);
    }

    protected BasePropertyHolder(Parcel in) {
        this.nodeIdentifier = in.readString();
    }

    public static final Creator<BasePropertyHolder> CREATOR = new Creator<BasePropertyHolder>() {
        @Override
        public BasePropertyHolder createFromParcel(Parcel source) {
            return new BasePropertyHolder(source);
        }

        @Override
        public BasePropertyHolder[] newArray(int size) {
            return new BasePropertyHolder[size];
        }
    };
}
