/*
 * Carries step progress, meaning the current step, the total number of steps and a navigation bar
 * value, which Gson reads from JSON. It can also travel through an Android Parcel. Only setters
 * are declared, so the values are read back through Gson or parceling.
 */
package com.zennevia.extmodule_network_aznow.viewholder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StepProgress implements ViewPropertyMarker, Parcelable {
	@Expose
	@SerializedName("eNavigationBar")
	private int navigationBar;

	@Expose
	@SerializedName("nStepTot")
	private int stepTotal;

	@Expose
	@SerializedName("nStep")
	private int step;

	public StepProgress() {
	}

	public void setNavigationBar(int navigationBar) {
		this.navigationBar = navigationBar;
	}

	public void setStep(int step) {
		this.step = step;
	}

	public void setStepTotal(int stepTotal) {
		this.stepTotal = stepTotal;
	}

	@Override public int describeContents() {
		return 0;
	}

	/**
	 * Writes three ints in the order navigationBar, stepTotal, step. The Parcel constructor reads
	 * them in that same order, so both must change together.
	 */
	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.navigationBar);
		dest.writeInt(this.stepTotal);
		dest.writeInt(this.step);
	}

	protected StepProgress(Parcel in) {
		this.navigationBar = in.readInt();
		this.stepTotal = in.readInt();
		this.step = in.readInt();
	}

	public static final Parcelable.Creator<StepProgress> CREATOR = new Parcelable.Creator<StepProgress>() {
		@Override public StepProgress createFromParcel(Parcel source) {
			return new StepProgress(source);
		}

		@Override public StepProgress[] newArray(int size) {
			return new StepProgress[size];
		}
	};
}
