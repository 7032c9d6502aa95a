/*
 * Holder with no data; toString prints only its label and empty braces.
 */
package com.zennevia.extmodule_network_aznow.viewholder;

public class EmptyViewPropertyHolder extends BasePropertyHolder {
	@Override public String toString() {
		return "ActEmptyViewPropertyHolder{" +
		       '}';
	}
}
