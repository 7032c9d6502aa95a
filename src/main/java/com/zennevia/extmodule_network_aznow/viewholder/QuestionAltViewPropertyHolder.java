/*
 * Question holder that only overrides toString, which prints an empty body.
 */
package com.zennevia.extmodule_network_aznow.viewholder;

public class QuestionAltViewPropertyHolder extends QuestionViewPropertyHolder{
	@Override public String toString() {
		return "QueDomandaNormaleViewPropertyHolder{" +
		       '}';
	}
}
