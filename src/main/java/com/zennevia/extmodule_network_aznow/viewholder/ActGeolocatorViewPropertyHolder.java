/*
 * Adds a target string and a URL to the base node properties, read from "eTarget" and "sUrl". Both
 * are stored as given, with no check.
 */
package com.zennevia.extmodule_network_aznow.viewholder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActGeolocatorViewPropertyHolder extends BasePropertyHolder{
    @SerializedName("eTarget")
    @Expose
    private String target;
    @SerializedName("sUrl")
    @Expose
    private String url;

    public void setTarget(String target) {
        this.target = target;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    @Override
    public String toString() {
        return "ActGeolocatorViewPropertyHolder{" +
                "eTarget='" + target + '\'' +
                ", sUrl='" + url + '\'' +
                '}';
    }
}
