/*
 * Subclasses ApiResult without adding state. Its parcel methods just call ApiResult's, so both
 * sides share one format. The dedicated CREATOR makes unparceling produce a ReplyPayload.
 */
package com.zennevia.extmodule_network_aznow.api.message.payload.variant;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennevia.extmodule_network_aznow.response.ApiResult;

public class ReplyPayload extends ApiResult {

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public ReplyPayload() {
    }

    protected ReplyPayload(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ReplyPayload> CREATOR = new Parcelable.Creator<ReplyPayload>() {
        @Override
        public ReplyPayload createFromParcel(Parcel source) {
            return new ReplyPayload(source);
        }

        @Override
        public ReplyPayload[] newArray(int size) {
            return new ReplyPayload[size];
        }
    };
}
