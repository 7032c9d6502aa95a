package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Message table: key/value pairs in server order. Null when the key is absent.
 */
public class MessagesData implements Serializable {

    @SerializedName("errorsList")
    private List<MessagesDataErrorsList> errorsList = null;

    public List<MessagesDataErrorsList> getErrorsList() {
        return errorsList;
    }
}
