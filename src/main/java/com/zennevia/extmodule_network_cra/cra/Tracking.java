/*
 * Tracking block of a request. getHistoryFiles returns the list from the "historyFiles" key, or
 * null when the key is absent.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Tracking of a request: its history files.
 */
public class Tracking implements Serializable {

    @SerializedName("historyFiles")
    private List<HistoryFileList> historyFiles = null;

    public List<HistoryFileList> getHistoryFiles() {
        return historyFiles;
    }
}
