package com.zennevia.extmodule_network_aznow.viewholder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AnswerItem {

	@Expose
	@SerializedName("text")
	private String text;

	/**
	 * A missing ord or to key leaves the value at 0.
	 */
	@Expose
	@SerializedName("ord")
	private int ord;

	@Expose
	@SerializedName("to")
	private int to;

	@Expose
	@SerializedName("value")
	private String value;

	/**
	 * Transient, so Gson neither reads nor writes it by default, and every deserialized answer
	 * starts unchecked.
	 */
	private transient boolean checked;

	/**
	 * Same value as getOrd: the answer's position, which identifies it on its question.
	 */
	public int getId() {
		return ord;
	}

	/**
	 * Same value as getText.
	 */
	public String getLabel() {
		return text;
	}

	/**
	 * Same value as getTo: the code of the step the answer leads to.
	 */
	public int getCode() {
		return to;
	}

	public int getTo() {
		return to;
	}

	public int getOrd() {
		return ord;
	}

	public String getText() {
		return text;
	}

	public String getValue() {
		return value;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setTo(int to) {
		this.to = to;
	}

	public void setOrd(int ord) {
		this.ord = ord;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
