/*
 * Holds one attached photo: its file name, its position among the attachments and its Uri, each
 * mapped by Gson from the JSON key of the same name.
 */
package com.zennevia.extmodule_network_aznow.model;

import android.net.Uri;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Photo attached to the claim.
 */
public class Attachment {

    @Expose
    @SerializedName("fileName")
    private String fileName;

    /**
     * Settable but not readable here; an unset order stays 0.
     */
    @Expose
    @SerializedName("order")
    private int order;

    @Expose
    @SerializedName("uri")
    private Uri uri;

    public Attachment() {
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
