/*
 * Holds three texts for a step, a beginning, a single middle text and an end, which Gson maps from
 * hTextBegin, hSingleText and hTextEnd. Only setters and toString are declared, so the values are
 * read back through Gson or toString.
 */
package com.zennevia.extmodule_network_aznow.viewholder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CondividiProdottoViewPropertyHolder extends BasePropertyHolder {
	@Expose
	@SerializedName("hTextBegin")
	private String textBegin;

	@Expose
	@SerializedName("hSingleText")
	private String singleText;

	@Expose
	@SerializedName("hTextEnd")
	private String textEnd;

	public void setSingleText(String singleText) {
		this.singleText = singleText;
	}

	public void setTextBegin(String textBegin) {
		this.textBegin = textBegin;
	}

	public void setTextEnd(String textEnd) {
		this.textEnd = textEnd;
	}

	@Override public String toString() {
		return "ActCondividiProdottoViewPropertyHolder{" +
		       "hTextBegin='" + textBegin + '\'' +
		       ", hSingleText='" + singleText + '\'' +
		       ", hTextEnd='" + textEnd + '\'' +
		       '}';
	}
}
