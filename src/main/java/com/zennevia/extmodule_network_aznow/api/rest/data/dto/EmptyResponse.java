/*
 * Gives ApiResult a concrete Parcelable type that has no fields of its own. writeToParcel and the
 * Parcel constructor hand all the work to the superclass, and CREATOR rebuilds the parcel as an
 * EmptyResponse.
 */
package com.zennevia.extmodule_network_aznow.api.rest.data.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennevia.extmodule_network_aznow.response.ApiResult;

public class EmptyResponse extends ApiResult {

    public EmptyResponse() {
        // Default constructor.
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        super.writeToParcel(dest, i);
    }

    /**
     * Reads only what super.writeToParcel wrote, so any field added to this class needs a write
     * and a read placed in the same order on both sides.
     */
    protected EmptyResponse(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<EmptyResponse> CREATOR = new Parcelable.Creator<EmptyResponse>() {
        @Override
        public EmptyResponse createFromParcel(Parcel source) {
            return new EmptyResponse(source);
        }

        @Override
        public EmptyResponse[] newArray(int size) {
            return new EmptyResponse[size];
        }
    };
}
