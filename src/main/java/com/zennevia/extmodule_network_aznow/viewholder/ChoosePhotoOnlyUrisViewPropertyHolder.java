/*
 * Holds a photo step that has no count: a single text and the list of chosen photo Uris, both
 * mapped to JSON keys for Gson. The list is stored and returned by reference, so a change a caller
 * makes to it shows up in the holder.
 */
package com.zennevia.extmodule_network_aznow.viewholder;

import android.net.Uri;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChoosePhotoOnlyUrisViewPropertyHolder extends BasePropertyHolder{

	@Expose
	@SerializedName("hSingleText")
	private String singleText;

	@Expose
	@SerializedName("lPhotoUriList")
	private List<Uri> photoUriList;

	public String getSingleText() {
		return singleText;
	}

	public List<Uri> getPhotoUriList() {
		return photoUriList;
	}

	public void setSingleText(String singleText) {
		this.singleText = singleText;
	}

	public void setPhotoUriList(List<Uri> photoUriList) {
		this.photoUriList = photoUriList;
	}

	@Override public String toString() {
		return "ActChoosePhotoOnlyViewPropertyHolder{" +
		       "hSingleText='" + singleText + '\'' +
		       ", lPhotoUriList=" + photoUriList +
		       '}';
	}
}
