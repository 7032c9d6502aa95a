/*
 * Holds four texts of an accordion step (begin, closed, open and end), which Gson fills from the
 * JSON keys or callers set one by one. No getters are declared, so the values are read back only
 * through reflection or toString.
 */
package com.zennevia.extmodule_network_aznow.viewholder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CondividiProdottoAccordionViewPropertyHolder extends BasePropertyHolder {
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
	 * Prints each text under its JSON key, and a null text shows as 'null' inside the quotes.
	 */
	@Override public String toString() {
		return "ActCondividiProdottoAccordionViewPropertyHolder{" +
		       "hTextBegin='" + textBegin + '\'' +
		       ", hTextAccordionClosed='" + textAccordionClosed + '\'' +
		       ", hTextAccordionOpen='" + textAccordionOpen + '\'' +
		       ", hTextEnd='" + textEnd + '\'' +
		       '}';
	}
}
