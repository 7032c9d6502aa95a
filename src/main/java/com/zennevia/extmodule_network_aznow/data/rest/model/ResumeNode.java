/*
 * A node property holder for a summary that also records which kind of view shows it. The
 * three-argument constructor sets the kind, content and title in one step. The parcel appends
 * nodeInfo after the four NodePropertyHolder objects. ViewPropertyResult extends this class and
 * builds a fresh NodeInfo in getNodeInfo, while writeToParcel writes the stored field.
 */
package com.zennevia.extmodule_network_aznow.data.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.extmodule_network_aznow.data.model.viewholder.NodePropertyHolder;
import com.zennevia.extmodule_network_aznow.data.model.viewholder.ResumePropertyHolder;
import com.zennevia.extmodule_network_aznow.viewholder.BasePropertyHolder;

/**
 * Node of a FNOL summary: the node view properties and the information on its kind.
 */
public class ResumeNode extends NodePropertyHolder {

    @Expose
    @SerializedName("nodeInfo")
    private NodeInfo nodeInfo;

    public ResumeNode() {
    }

    /**
     * A node of the given kind shown by the given property holder, under the given summary title.
     */
    public ResumeNode(String kind, BasePropertyHolder propertyHolder, ResumePropertyHolder resumePropertyHolder) {
        // Wraps the kind in a new NodeInfo, so even a null kind yields a non-null NodeInfo.
        this.nodeInfo = new NodeInfo(kind);
        setPropertyHolder(propertyHolder);
        setResumePropertyHolder(resumePropertyHolder);
    }

    public NodeInfo getNodeInfo() {
        return nodeInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent objects first, then nodeInfo. ViewPropertyResult appends its propertyInfo after
        // this, so the order must not change.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.nodeInfo, flags);
    }

    protected ResumeNode(Parcel in) {
        // Reads the four parent objects before nodeInfo, matching writeToParcel.
        super(in);
        this.nodeInfo = in.readParcelable(NodeInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<ResumeNode> CREATOR = new Parcelable.Creator<ResumeNode>() {
        @Override
        public ResumeNode createFromParcel(Parcel source) {
            return new ResumeNode(source);
        }

        @Override
        public ResumeNode[] newArray(int size) {
            return new ResumeNode[size];
        }
    };
}
