/*
 * Holds an opening text and a list of calls under the JSON key sCall. Because the list is typed
 * List<Object>, Gson turns each element into a generic value, such as a map, a string or a double,
 * instead of a specific class.
 */
package com.zennevia.extmodule_network_aznow.viewholder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TelephoneCallViewPropertyHolder extends BasePropertyHolder {
	@Expose
	@SerializedName("hTextBegin")
	private String textBegin;

	@Expose
	@SerializedName("sCall")
	private List<Object> calls = new ArrayList<>();

	public void setTextBegin(String textBegin) {
		this.textBegin = textBegin;
	}

	public void setCalls(List<Object> calls) {
		this.calls = calls;
	}

	@Override public String toString() {
		return "ActTelephone2ViewPropertyHolder{" +
		       "hTextBegin='" + textBegin + '\'' +
		       ", sCall=" + calls +
		       '}';
	}
}
