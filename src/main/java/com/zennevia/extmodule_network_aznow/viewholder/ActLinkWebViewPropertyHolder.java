/*
 * Adds one link string, read from "sLink" and stored unchecked, to the base node properties;
 * toString prints it in quotes.
 */
package com.zennevia.extmodule_network_aznow.viewholder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActLinkWebViewPropertyHolder extends BasePropertyHolder {
    @SerializedName("sLink")
    @Expose
    private String link;

    public void setLink(String link) {
        this.link = link;
    }

    @Override
    public String toString() {
        return "ActLinkWebViewPropertyHolder{" +
                ", sLink='" + link + '\'' +
                '}';
    }
}
