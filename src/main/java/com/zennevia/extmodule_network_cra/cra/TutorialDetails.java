/*
 * Response of the tutorial pages. The outcome sits under "wsResult" and the pages under "inners".
 * getInners returns null, not an empty list, when that key is absent.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Envelope of the tutorial pages: the outcome and the pages.
 */
public class TutorialDetails implements Serializable {

    @SerializedName("wsResult")
    private WsResult wsResult = null;

    @SerializedName("inners")
    private List<TutorialInner> inners = null;

    public WsResult getWsResult() {
        return wsResult;
    }

    public List<TutorialInner> getInners() {
        return inners;
    }
}
