/*
 * Carries the labels and flags of the back and forward buttons, which Gson fills from keys such as
 * sLabelBack and bNotForward. It implements Parcelable, so Android can pass it through a Parcel,
 * for example inside a Bundle. writeToParcel and the Parcel constructor must handle the six fields
 * in the same order, or values end up in the wrong fields.
 */
package com.zennevia.extmodule_network_aznow.viewholder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NavigationButtonsInfo implements ViewPropertyMarker, Parcelable {

	@Expose
	@SerializedName("sLabelBack")
	private String labelBack;

	@Expose
	@SerializedName("sLabelForward")
	private String labelForward;

	@Expose
	@SerializedName("bNotForward")
	private boolean notForward;

	@Expose
	@SerializedName("bSkipNext")
	private boolean skipNext;

	@Expose
	@SerializedName("hideNextIcon")
	private boolean hideNext;

	@Expose
	@SerializedName("hideBackIcon")
	private boolean hideBack;

	public NavigationButtonsInfo() {
	}

	public String getLabelBack() {
		return labelBack;
	}

	public String getLabelForward() {
		return labelForward;
	}

	public boolean isHideBack() {
		return hideBack;
	}

	public boolean isHideNext() {
		return hideNext;
	}

	public boolean isNotForward() {
		return notForward;
	}

	public boolean isSkipNext() {
		return skipNext;
	}

	public void setHideBack(boolean hideBack) {
		this.hideBack = hideBack;
	}

	public void setHideNext(boolean hideNext) {
		this.hideNext = hideNext;
	}

	public void setNotForward(boolean notForward) {
		this.notForward = notForward;
	}

	public void setSkipNext(boolean skipNext) {
		this.skipNext = skipNext;
	}

	public void setLabelBack(String labelBack) {
		this.labelBack = labelBack;
	}

	public void setLabelForward(String labelForward) {
		this.labelForward = labelForward;
	}

	@Override public int describeContents() {
		return 0;
	}

	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.labelBack);
		dest.writeString(this.labelForward);
		// Each boolean is written as one byte, 1 for true and 0 for false. The reader treats any
		// nonzero byte as true.
		dest.writeByte(this.notForward ? (byte) 1 : (byte) 0);
		dest.writeByte(this.skipNext ? (byte) 1 : (byte) 0);
		dest.writeByte(this.hideNext ? (byte) 1 : (byte) 0);
		dest.writeByte(this.hideBack ? (byte) 1 : (byte) 0);
	}

	/**
	 * Reads the fields back in exactly the order writeToParcel wrote them: two strings, then four
	 * bytes. Adding a field means changing both methods together.
	 */
	protected NavigationButtonsInfo(Parcel in) {
		this.labelBack = in.readString();
		this.labelForward = in.readString();
		this.notForward = in.readByte() != 0;
		this.skipNext = in.readByte() != 0;
		this.hideNext = in.readByte() != 0;
		this.hideBack = in.readByte() != 0;
	}

	/**
	 * Android looks up this static CREATOR field to rebuild instances from a Parcel and to
	 * allocate typed arrays of them.
	 */
	public static final Parcelable.Creator<NavigationButtonsInfo> CREATOR = new Parcelable.Creator<NavigationButtonsInfo>() {
		@Override public NavigationButtonsInfo createFromParcel(Parcel source) {
			return new NavigationButtonsInfo(source);
		}

		@Override public NavigationButtonsInfo[] newArray(int size) {
			return new NavigationButtonsInfo[size];
		}
	};
}
