package com.zennevia.extmodule_network_aznow.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Outcome shared by the push-engine answers: a result ("OK" or "KO"), a numeric result code and a
 * message. Subclasses write these fields first in their parcel, through super.writeToParcel and
 * super(in).
 */
public class ApiResult implements Parcelable {

    @Expose
    @SerializedName("result")
    private String result;

    @Expose
    @SerializedName("resultCode")
    private int resultCode;

    @Expose
    @SerializedName("message")
    private String message;

    public ApiResult() {
    }

    /**
     * True only for the result "OK", in any case. A missing result counts as not OK.
     */
    public boolean isOk() {
        return "OK".equalsIgnoreCase(result);
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Same field as setResult: the status of the answer ("OK" or "KO").
     */
    public void setStatus(String status) {
        this.result = status;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Same value as getMessage: the description of the result.
     */
    public String getResultDesc() {
        return message;
    }

    @Override
    public String toString() {
        return "ApiResult{result=" + result + ", resultCode=" + resultCode + ", message=" + message + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.result);
        dest.writeInt(this.resultCode);
        dest.writeString(this.message);
    }

    protected ApiResult(Parcel in) {
        this.result = in.readString();
        this.resultCode = in.readInt();
        this.message = in.readString();
    }

    public static final Parcelable.Creator<ApiResult> CREATOR = new Parcelable.Creator<ApiResult>() {
        @Override
        public ApiResult createFromParcel(Parcel source) {
            return new ApiResult(source);
        }

        @Override
        public ApiResult[] newArray(int size) {
            return new ApiResult[size];
        }
    };
}
