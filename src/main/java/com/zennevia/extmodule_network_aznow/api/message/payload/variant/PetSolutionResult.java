package com.zennevia.extmodule_network_aznow.api.message.payload.variant;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennevia.extmodule_network_aznow.response.ApiResult;

/**
 * Answer of the push-engine registration. Adds no fields; its own CREATOR is what makes
 * unparceling return a PetSolutionResult rather than the base type.
 */
public class PetSolutionResult extends ApiResult {

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public PetSolutionResult() {
    }

    protected PetSolutionResult(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PetSolutionResult> CREATOR = new Parcelable.Creator<PetSolutionResult>() {
        @Override
        public PetSolutionResult createFromParcel(Parcel source) {
            return new PetSolutionResult(source);
        }

        @Override
        public PetSolutionResult[] newArray(int size) {
            return new PetSolutionResult[size];
        }
    };
}
