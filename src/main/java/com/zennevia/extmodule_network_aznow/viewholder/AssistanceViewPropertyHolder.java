/*
 * Carries an assistance step's OK and KO texts and event name, which Gson maps from JSON. It also
 * holds location and contact values that carry no Gson annotations and are filled by setters.
 * Getters return each field as stored.
 */
package com.zennevia.extmodule_network_aznow.viewholder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AssistanceViewPropertyHolder extends BasePropertyHolder {
	@Expose
	@SerializedName("hTextOK")
	private String textOk;

	@Expose
	@SerializedName("hTextKO")
	private String textKo;

	@Expose
	@SerializedName("sEventoAga")
	private String eventName;

	private double latitude;
	private double longitude;
	private String address;
	private String phoneNumber;

	public String getAddress() {
		return address;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String getTextKo() {
		return textKo;
	}

	public String getTextOk() {
		return textOk;
	}

	public String getEventName() {
		return eventName;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setTextKo(String textKo) {
		this.textKo = textKo;
	}

	public void setTextOk(String textOk) {
		this.textOk = textOk;
	}

	/**
	 * JSON-backed values print under their JSON keys and the others under field names, so a log
	 * line shows which values came from JSON.
	 */
	@Override public String toString() {
		return "ActAssistenceViewPropertyHolder{" +
		       "hTextOK='" + textOk + '\'' +
		       ", hTextKO='" + textKo + '\'' +
		       ", sEventoAga='" + eventName + '\'' +
		       ", latitude=" + latitude +
		       ", longitude=" + longitude +
		       ", address='" + address + '\'' +
		       ", phoneNumber='" + phoneNumber + '\'' +
		       '}';
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}
}
