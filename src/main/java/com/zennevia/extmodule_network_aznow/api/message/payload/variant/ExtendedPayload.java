/*
 * Extends ApiResult without adding any fields. writeToParcel and the Parcel constructor only
 * delegate to ApiResult, so the parcel format is exactly ApiResult's. Its own CREATOR lets Android
 * rebuild an ExtendedPayload rather than a plain ApiResult.
 */
package com.zennevia.extmodule_network_aznow.api.message.payload.variant;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennevia.extmodule_network_aznow.response.ApiResult;

public class ExtendedPayload extends ApiResult {

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public ExtendedPayload() {
    }

    protected ExtendedPayload(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ExtendedPayload> CREATOR = new Parcelable.Creator<ExtendedPayload>() {
        @Override
        public ExtendedPayload createFromParcel(Parcel source) {
            return new ExtendedPayload(source);
        }

        @Override
        public ExtendedPayload[] newArray(int size) {
            return new ExtendedPayload[size];
        }
    };
}
