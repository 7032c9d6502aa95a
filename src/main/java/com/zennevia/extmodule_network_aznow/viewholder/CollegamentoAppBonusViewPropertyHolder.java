/*
 * Holder with no fields of its own; toString prints only empty braces.
 */
package com.zennevia.extmodule_network_aznow.viewholder;

public class CollegamentoAppBonusViewPropertyHolder extends BasePropertyHolder {
	@Override public String toString() {
		return "ActCollegamentoAppBonusDrivePropertyHolder{" +
		       '}';
	}
}
