/*
 * Keeps every question field of its parent. Only toString changes, and it prints no field values.
 */
package com.zennevia.extmodule_network_aznow.viewholder;

public class QuestionNormalViewPropertyHolder extends QuestionViewPropertyHolder {
	@Override public String toString() {
		return "QueDomandaNormaleViewPropertyHolder{" +
		       '}';
	}
}
