/*
 * One checklist entry with its text and its ord position. For example, text "Tyres" with ord 2
 * prints as "Tyres [ord: 2]".
 */
package com.zennevia.extmodule_network_aznow.viewholder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChecklistItem {
	@Expose
	@SerializedName("text")
	private String text;

	@Expose
	@SerializedName("ord")
	private int ord;

	public int getOrd() {
		return ord;
	}

	public String getText() {
		return text;
	}

	@Override public String toString() {
		return text + " [ord: " + ord + "]";
	}
}
