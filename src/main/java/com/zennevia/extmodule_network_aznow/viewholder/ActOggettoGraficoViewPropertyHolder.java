/*
 * Holds a total kept as text and an untyped list of objects; neither field has Gson annotations,
 * so both are normally filled through the setters.
 */
package com.zennevia.extmodule_network_aznow.viewholder;

import java.util.List;

public class ActOggettoGraficoViewPropertyHolder extends BasePropertyHolder {
    private String totalEquivalent;
    private List<Object> fundObjectList;

    /**
     * The list is kept by reference, not copied, so later changes the caller makes to it also show
     * here and in toString.
     */
    public void setFundObjectList(List<Object> fundObjectList) {
        this.fundObjectList = fundObjectList;
    }

    public void setTotalEquivalent(String totalEquivalent) {
        this.totalEquivalent = totalEquivalent;
    }

    @Override
    public String toString() {
        return "ActOggettoGraficoViewPropertyHolder{" +
                "mTotalEquivalent='" + totalEquivalent + '\'' +
                ", mFundObjectList=" + fundObjectList +
                '}';
    }
}
