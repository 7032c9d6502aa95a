/*
 * Holds the four texts of an accordion step, which Gson fills from the JSON keys in
 * @SerializedName and callers can also set one by one. No getters are declared, so the values are
 * read back only through reflection, such as Gson serialization, or through toString.
 */
package com.zennevia.extmodule_network_aznow.viewholder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccordionTextViewPropertyHolder extends BasePropertyHolder {
	@Expose
	@SerializedName("hTextBegin")
	private String textBegin;

	@Expose
	@SerializedName("hTextAccordionClosed")
	private String textAccordionClosed;

	@Expose
	@SerializedName("hTextAccordionOpen")
	private String textAccordionOpen;

	@Expose
	@SerializedName("hTextEnd")
	private String textEnd;

	public void setTextAccordionClosed(String textAccordionClosed) {
		this.textAccordionClosed = textAccordionClosed;
	}

	public void setTextAccordionOpen(String textAccordionOpen) {
		this.textAccordionOpen = textAccordionOpen;
	}

	public void setTextBegin(String textBegin) {
		this.textBegin = textBegin;
	}

	public void setTextEnd(String textEnd) {
		this.textEnd = textEnd;
	}

	/**
	 * Prints each value under its JSON key, not its field name, and a null text appears as 'null'
	 * between the quotes.
	 */
	@Override public String toString() {
		return "ActTestoAccordionViewPropertyHolder{" +
		       "hTextBegin='" + textBegin + '\'' +
		       ", hTextAccordionClosed='" + textAccordionClosed + '\'' +
		       ", hTextAccordionOpen='" + textAccordionOpen + '\'' +
		       ", hTextEnd='" + textEnd + '\'' +
		       '}';
	}
}
