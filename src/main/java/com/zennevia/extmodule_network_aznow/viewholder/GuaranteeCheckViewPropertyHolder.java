/*
 * Reuses the checklist holder's fields and accessors unchanged and overrides only toString, which
 * reads the protected fields directly.
 */
package com.zennevia.extmodule_network_aznow.viewholder;

public class GuaranteeCheckViewPropertyHolder extends ChecklistViewPropertyHolder {
	@Override public String toString() {
		return "ActCheckGaranzieViewPropertyHolder{" +
		       "hTextBegin='" + textBegin + '\'' +
		       ", hText=" + items +
		       ", hTextEnd='" + textEnd + '\'' +
		       '}';
	}
}
