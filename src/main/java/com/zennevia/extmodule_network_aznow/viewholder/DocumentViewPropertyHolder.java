/*
 * Describes a document step: display texts, a jump flag, and the type, key and parameter list of a
 * document. No field has @Expose or @SerializedName. Gson therefore uses the Java field names as
 * keys and skips every field when it is configured to require @Expose.
 */
package com.zennevia.extmodule_network_aznow.viewholder;

public class DocumentViewPropertyHolder extends BasePropertyHolder {

	private String singleText;

	private String textKo;

	/**
	 * This is a primitive boolean, so it stays false until setJump(true) is called.
	 */
	private boolean jump;

	private String documentType;

	private String documentKey;

	/**
	 * The parameters are kept as one String, and nothing in the shown code splits them apart.
	 */
	private String parameterList;

	public String getSingleText() {
		return singleText;
	}

	public String getTextKo() {
		return textKo;
	}

	public String getDocumentKey() {
		return documentKey;
	}

	public String getDocumentType() {
		return documentType;
	}

	public String getParameterList() {
		return parameterList;
	}

	public boolean isJump() {
		return jump;
	}

	public void setJump(boolean jump) {
		this.jump = jump;
	}

	public void setSingleText(String singleText) {
		this.singleText = singleText;
	}

	public void setTextKo(String textKo) {
		this.textKo = textKo;
	}

	public void setDocumentKey(String documentKey) {
		this.documentKey = documentKey;
	}

	public void setDocumentType(String documentType) {
		this.documentType = documentType;
	}

	public void setParameterList(String parameterList) {
		this.parameterList = parameterList;
	}

	@Override public String toString() {
		return "ActVisualizzaDocumentoViewPropertyHolder{" +
		       "hSingleText='" + singleText + '\'' +
		       ", hTextKO='" + textKo + '\'' +
		       ", bJump=" + jump +
		       ", sDocumentType='" + documentType + '\'' +
		       ", sDocumentKey='" + documentKey + '\'' +
		       ", sParameterList='" + parameterList + '\'' +
		       '}';
	}
}
