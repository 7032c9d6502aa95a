package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Generic data of the home box: its room.
 */
public class HomeBoxConfigDataHomeGeneric implements Serializable {

    @SerializedName("roomId")
    private String roomId = null;

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
