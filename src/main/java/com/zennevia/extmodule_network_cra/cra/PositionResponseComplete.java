/*
 * Response of the find command. The outcome sits under "wsResult", and the found position is
 * nested one level deeper, so callers reach it through getResult().getPosition() and check each
 * step for null.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Envelope of the find command: the outcome and the position found.
 */
public class PositionResponseComplete implements Serializable {

    @SerializedName("wsResult")
    private WsResult wsResult = null;

    @SerializedName("result")
    private PositionResponse result = null;

    public WsResult getWsResult() {
        return wsResult;
    }

    public PositionResponse getResult() {
        return result;
    }

    /**
     * Wrapper for the nested "result" object. Its only content is the "position" key.
     */
    public static class PositionResponse implements Serializable {

        @SerializedName("position")
        private Position position = null;

        public Position getPosition() {
            return position;
        }
    }
}
