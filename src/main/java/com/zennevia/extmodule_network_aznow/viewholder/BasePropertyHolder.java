package com.zennevia.extmodule_network_aznow.viewholder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Base for workflow node properties. It carries the node identifier, type and action, and writes
 * them to a Parcel in that order.
 */
public class BasePropertyHolder implements ViewPropertyMarker,Parcelable{

    @SerializedName("nodeIdentifier")
    @Expose
    protected String nodeIdentifier;

    /**
     * Type of the node, as the workflow names it (for example "ACT_QUE_DOMANDA").
     */
    @SerializedName("type")
    @Expose
    protected String type;

    /**
     * Action code of the node (for example "ACT_GEOLOCALIZATION").
     */
    @SerializedName("action")
    @Expose
    protected String action;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * Same value as getAction: the node type a view is built for.
     */
    public String getNodeType() {
        return action;
    }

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
        dest.writeString(this.type);
        dest.writeString(this.action);
    }

    protected BasePropertyHolder(Parcel in) {
        this.nodeIdentifier = in.readString();
        this.type = in.readString();
        this.action = in.readString();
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
