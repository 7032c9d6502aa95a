/*
 * A parcelable ApiResult subtype with no fields of its own. Writing and reading both defer
 * entirely to ApiResult. The separate CREATOR lets a parcel come back as a PlainPayload instance.
 */
package com.zennevia.extmodule_network_aznow.api.message.payload.variant;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennevia.extmodule_network_aznow.response.ApiResult;

public class PlainPayload extends ApiResult {

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public PlainPayload() {
    }

    protected PlainPayload(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PlainPayload> CREATOR = new Parcelable.Creator<PlainPayload>() {
        @Override
        public PlainPayload createFromParcel(Parcel source) {
            return new PlainPayload(source);
        }

        @Override
        public PlainPayload[] newArray(int size) {
            return new PlainPayload[size];
        }
    };
}
