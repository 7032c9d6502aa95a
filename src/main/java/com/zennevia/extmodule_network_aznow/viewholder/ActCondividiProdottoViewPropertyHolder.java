/*
 * Adds no fields or behaviour to BasePropertyHolder; only its toString label differs.
 */
package com.zennevia.extmodule_network_aznow.viewholder;

public class ActCondividiProdottoViewPropertyHolder extends BasePropertyHolder {
    @Override
    public String toString() {
        return "ActCondividiProdottoViewPropertyHolder{" +
                '}';
    }
}
