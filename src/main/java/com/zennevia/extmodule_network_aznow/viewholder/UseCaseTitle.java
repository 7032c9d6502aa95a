/*
 * Wraps one use-case title string, which Gson maps to sTitleUsecase. It is Parcelable, so Android
 * can pass it between components.
 */
package com.zennevia.extmodule_network_aznow.viewholder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UseCaseTitle implements ViewPropertyMarker, Parcelable {
	@Expose
	@SerializedName("sTitleUsecase")
	private String titleUsecase;

	public UseCaseTitle() {
	}

	public String getTitleUsecase() {
		return titleUsecase;
	}

	public void setTitleUsecase(String usecase) {
		this.titleUsecase = usecase;
	}


	@Override public int describeContents() {
		return 0;
	}

	/**
	 * Writes the single string, which the Parcel constructor reads back with readString. A null
	 * title survives the round trip.
	 */
	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.titleUsecase);
	}

	protected UseCaseTitle(Parcel in) {
		this.titleUsecase = in.readString();
	}

	/**
	 * Static CREATOR that Android uses to rebuild instances from a Parcel and to allocate arrays
	 * of them.
	 */
	public static final Parcelable.Creator<UseCaseTitle> CREATOR = new Parcelable.Creator<UseCaseTitle>() {
		@Override public UseCaseTitle createFromParcel(Parcel source) {
			return new UseCaseTitle(source);
		}

		@Override public UseCaseTitle[] newArray(int size) {
			return new UseCaseTitle[size];
		}
	};
}
