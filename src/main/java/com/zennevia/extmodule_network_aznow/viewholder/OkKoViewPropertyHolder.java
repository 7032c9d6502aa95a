package com.zennevia.extmodule_network_aznow.viewholder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No getters exist, so the texts and the OTP data leave the holder only through reflection, such
 * as Gson serialization.
 */
public class OkKoViewPropertyHolder extends BasePropertyHolder {
	@Expose
	@SerializedName("hTextOK")
	private String textOk;

	@Expose
	@SerializedName("hTextKO")
	private String textKo;

	@Expose
	@SerializedName("itemId")
	private String itemId;

	@Expose
	@SerializedName("otp")
	private String otp;

	@Expose
	@SerializedName("dateTime")
	private String dateTime;

	@Expose
	@SerializedName("bMismatch")
	private boolean mismatch;

	@Expose
	@SerializedName("typeEmail")
	private String typeEmail;

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public void setOtp(String otp) {
		this.otp = otp;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public void setMismatch(boolean mismatch) {
		this.mismatch = mismatch;
	}

	public void setTypeEmail(String typeEmail) {
		this.typeEmail = typeEmail;
	}

	public void setTextKo(String textKo) {
		this.textKo = textKo;
	}

	public void setTextOk(String textOk) {
		this.textOk = textOk;
	}

	// The following setters accept a value but store nothing in this holder.
	public void setOnStartEventName(String nomeEventoOnStart) {}

	public void setRootUri(String uriRadice) {}

	public void setFlag(boolean b) {}

	public void setOnSuccessEventName(String nomeEventoOnSuccess) {}

	public void setOnFailureEventName(String nomeEventoOnFailure) {}
}
