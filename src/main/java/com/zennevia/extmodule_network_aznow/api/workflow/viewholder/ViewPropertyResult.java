package com.zennevia.extmodule_network_aznow.api.workflow.viewholder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.extmodule_network_aznow.data.model.viewholder.ResumePropertyHolder;
import com.zennevia.extmodule_network_aznow.data.rest.model.NodeInfo;
import com.zennevia.extmodule_network_aznow.data.rest.model.ResumeNode;
import com.zennevia.extmodule_network_aznow.viewholder.BasePropertyHolder;

/**
 * One node of a FNOL summary: the node view properties of NodePropertyHolder (its property holder
 * set with setPropertyHolder) and its information, whose title is also its summary title (the
 * resume property holder the resume views show). The parcel holds ResumeNode's fields first.
 */
public class ViewPropertyResult extends ResumeNode {

    @Expose
    @SerializedName("propertyInfo")
    private ViewPropertyInfo propertyInfo;

    public ViewPropertyResult() {
    }

    public void setPropertyInfo(ViewPropertyInfo propertyInfo) {
        this.propertyInfo = propertyInfo;
        setResumePropertyHolder(new ResumePropertyHolder(propertyInfo.getTitle()));
    }

    /**
     * As a ResumeNode (FnolResumeView): the kind is the node type of the property holder, as the
     * action builders set it. Null without a property holder.
     */
    @Override
    public NodeInfo getNodeInfo() {
        return getPropertyHolder() == null ? null : new NodeInfo(getPropertyHolder().getNodeType());
    }

    /**
     * Same value as getPropertyHolder.
     */
    public BasePropertyHolder getWorkflowNodePropertyHolder() {
        return getPropertyHolder();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.propertyInfo, flags);
    }

    protected ViewPropertyResult(Parcel in) {
        super(in);
        this.propertyInfo = in.readParcelable(ViewPropertyInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<ViewPropertyResult> CREATOR = new Parcelable.Creator<ViewPropertyResult>() {
        @Override
        public ViewPropertyResult createFromParcel(Parcel source) {
            return new ViewPropertyResult(source);
        }

        @Override
        public ViewPropertyResult[] newArray(int size) {
            return new ViewPropertyResult[size];
        }
    };
}
