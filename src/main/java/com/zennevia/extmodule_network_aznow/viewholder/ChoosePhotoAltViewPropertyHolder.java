/*
 * Holds a photo step: a single text, a photo count from nPhoto and a list of android.net.Uri
 * values under lPhotoUriList. The getter and setter pass the list reference through without
 * copying it.
 */
package com.zennevia.extmodule_network_aznow.viewholder;

import android.net.Uri;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChoosePhotoAltViewPropertyHolder extends BasePropertyHolder {
	@Expose
	@SerializedName("hSingleText")
	private String singleText;

	/**
	 * This is a primitive int, so it stays 0 when the JSON has no nPhoto key.
	 */
	@Expose
	@SerializedName("nPhoto")
	private int photoCount;

	@Expose
	@SerializedName("lPhotoUriList")
	private List<Uri> photoUriList;

	public String getSingleText() {
		return singleText;
	}

	public List<Uri> getPhotoUriList() {
		return photoUriList;
	}

	public int getPhotoCount() {
		return photoCount;
	}

	public void setSingleText(String singleText) {
		this.singleText = singleText;
	}

	public void setPhotoUriList(List<Uri> photoUriList) {
		this.photoUriList = photoUriList;
	}

	public void setPhotoCount(int photoCount) {
		this.photoCount = photoCount;
	}

	/**
	 * Prints the count and then the Uri list, using the list's own toString.
	 */
	@Override public String toString() {
		return "ActChoosePhotoViewPropertyHolder{" +
		       "hSingleText='" + singleText + '\'' +
		       ", nPhoto=" + photoCount +
		       ", nPhoto=" + photoUriList +
		       '}';
	}
}
