/*
 * Carries a single kind string naming the view type of a summary node, read by Gson under the key
 * kind and parceled as one string.
 */
package com.zennevia.extmodule_network_aznow.data.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Information on a summary node: the kind of view that shows it (for example "ACT_GEOLOCALIZATION").
 */
public class NodeInfo implements Parcelable {

    @Expose
    @SerializedName("kind")
    private String kind;

    public NodeInfo() {
    }

    /**
     * ViewPropertyResult.getNodeInfo passes its property holder's node type here, while ResumeNode
     * passes the kind given to its constructor.
     */
    public NodeInfo(String kind) {
        this.kind = kind;
    }

    public String getKind() {
        return kind;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The only value in the parcel. A null kind comes back as null.
        dest.writeString(this.kind);
    }

    protected NodeInfo(Parcel in) {
        this.kind = in.readString();
    }

    public static final Parcelable.Creator<NodeInfo> CREATOR = new Parcelable.Creator<NodeInfo>() {
        @Override
        public NodeInfo createFromParcel(Parcel source) {
            return new NodeInfo(source);
        }

        @Override
        public NodeInfo[] newArray(int size) {
            return new NodeInfo[size];
        }
    };
}
