/*
 * Tracks photos for a picking step in three forms: a Uri list that Gson reads and writes, a list
 * of photo strings, and one selected photo string.
 */
package com.zennevia.extmodule_network_aznow.viewholder;

import android.net.Uri;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChoosePhotoViewPropertyHolder extends BasePropertyHolder {
	@Expose
	@SerializedName("lPhotoUriList")
	private List<Uri> photoUriList;

	/**
	 * Marked transient, so Gson neither reads nor writes it. It lives only in memory and is lost
	 * when the holder goes through JSON and back.
	 */
	private transient List<String> photoStrings;

	private String selectedPhoto;

	public List<String> getPhotoStrings() {
		return photoStrings;
	}

	public List<Uri> getPhotoUriList() {
		return photoUriList;
	}

	public String getSelectedPhoto() {
		return selectedPhoto;
	}

	public void setPhotoStrings(List<String> photoStrings) {
		this.photoStrings = photoStrings;
	}

	public void setPhotoUriList(List<Uri> photoUriList) {
		this.photoUriList = photoUriList;
	}

	public void setSelectedPhoto(String selectedPhoto) {
		this.selectedPhoto = selectedPhoto;
	}

	@Override public String toString() {
		return "ActChoosePhotoViewPropertyHolder{" +
		       "lPhotoUriList='" + photoUriList + '\'' +
		       "lPhotoStringList='" + photoStrings + '\'' +
		       "lPhotoStringList='" + selectedPhoto + '\'' +
		       '}';
	}
}
