package com.zennevia.extmodule_network_aznow.api.workflow.viewholder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.extmodule_network_aznow.viewholder.BasePropertyHolder;

/**
 * One node of a FNOL summary: its property holder and its information.
 */
public class ViewPropertyResult implements Parcelable {

    @Expose
    @SerializedName("propertyHolder")
    private BasePropertyHolder propertyHolder;

    @Expose
    @SerializedName("propertyInfo")
    private ViewPropertyInfo propertyInfo;

    public ViewPropertyResult() {
    }

    public void setPropertyHolder(BasePropertyHolder propertyHolder) {
        this.propertyHolder = propertyHolder;
    }

    public void setPropertyInfo(ViewPropertyInfo propertyInfo) {
        this.propertyInfo = propertyInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.propertyHolder, flags);
        dest.writeParcelable(this.propertyInfo, flags);
    }

    protected ViewPropertyResult(Parcel in) {
        this.propertyHolder = in.readParcelable(BasePropertyHolder.class.getClassLoader());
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
