/*
 * Holds a checklist step: an opening text, a closing text and the ChecklistItem entries that Gson
 * reads from the JSON array under hText. The fields are protected, so a subclass can read them
 * directly when it prints them.
 */
package com.zennevia.extmodule_network_aznow.viewholder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ChecklistViewPropertyHolder extends BasePropertyHolder {
	@Expose
	@SerializedName("hTextBegin")
	protected String textBegin;

	@Expose
	@SerializedName("hTextEnd")
	protected String textEnd;

	/**
	 * Starts empty, so getItems returns a usable list until setItems stores another reference,
	 * which may be null.
	 */
	@Expose
	@SerializedName("hText")
	protected List<ChecklistItem> items = new ArrayList<>();

	public List<ChecklistItem> getItems() {
		return items;
	}

	public String getTextBegin() {
		return textBegin;
	}

	public String getTextEnd() {
		return textEnd;
	}

	public void setItems(List<ChecklistItem> items) {
		this.items = items;
	}

	public void setTextBegin(String textBegin) {
		this.textBegin = textBegin;
	}

	public void setTextEnd(String textEnd) {
		this.textEnd = textEnd;
	}

	@Override public String toString() {
		return "ActChecklistViewPropertyHolder{" +
		       "hTextBegin='" + textBegin + '\'' +
		       ", hText=" + items +
		       ", hTextEnd='" + textEnd + '\'' +
		       '}';
	}
}
