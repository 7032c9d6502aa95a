package com.zennevia.extmodule_network_aznow.viewholder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No getters exist, so textOk and textKo leave the holder only through reflection, such as Gson
 * serialization.
 */
public class OkKoViewPropertyHolder extends BasePropertyHolder {
	@Expose
	@SerializedName("hTextOK")
	private String textOk;

	@Expose
	@SerializedName("hTextKO")
	private String textKo;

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
