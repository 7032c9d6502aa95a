/*
 * Plain holder for one text; the field has no Gson annotations.
 */
package com.zennevia.extmodule_network_aznow.viewholder;

public class TextHolder extends BasePropertyHolder {
	private String text;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
