/*
 * Holds one history record that Gson decodes from JSON, where each @SerializedName key fills the
 * field of the same name. Getters exist only for id, creationDate and historyEventList. Every
 * field starts as null and stays null when its key is absent, so readers must check each value
 * before using it. equals and hashCode compare the same ten fields, and toString prints them one
 * per line, with nested values indented by indent.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class HistoryFileList implements Serializable {
    
    @SerializedName("id")
    private String id = null;
    
    @SerializedName("status")
    private String status = null;
    
    @SerializedName("creationDate")
    private String creationDate = null;
    
    @SerializedName("lastModificationDate")
    private String lastModificationDate = null;
    
    @SerializedName("userId")
    private String userId = null;
    
    @SerializedName("contract")
    private String contract = null;
    
    @SerializedName("module")
    private String module = null;
    
    @SerializedName("productId")
    private String productId = null;
    
    @SerializedName("product")
    private String product = null;
    
    /**
     * Holds null rather than an empty list when the JSON has no historyEventList key, so
     * getHistoryEventList can return null.
     */
    @SerializedName("historyEventList")
    private List<HistoryEventList> historyEventList = null;
    
    /**
     * Turns null into the text null. It pushes each newline in the value's own toString four
     * spaces further in, so a nested object such as a history event prints one level deeper than
     * this class's field lines.
     */
    private String indent(Object o) {
        if(o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }
    
    @Override
    public boolean equals(java.lang.Object o) {
        if(this == o) {
            return true;
        }
        // Compares exact runtime classes, so an instance of a subclass is never equal to a plain
        // HistoryFileList, even when every field matches.
        if(o == null || getClass() != o.getClass()) {
            return false;
        }
        HistoryFileList fileList = (HistoryFileList) o;
        // Objects.equals treats two null fields as equal, and the list is compared element by
        // element, in order.
        return Objects.equals(this.id, fileList.id) &&
                Objects.equals(this.status, fileList.status) &&
                Objects.equals(this.creationDate, fileList.creationDate) &&
                Objects.equals(this.lastModificationDate, fileList.lastModificationDate) &&
                Objects.equals(this.userId, fileList.userId) &&
                Objects.equals(this.contract, fileList.contract) &&
                Objects.equals(this.module, fileList.module) &&
                Objects.equals(this.productId, fileList.productId) &&
                Objects.equals(this.product, fileList.product) &&
                Objects.equals(this.historyEventList, fileList.historyEventList);
    }
    
    public String getCreationDate() {
        return creationDate;
    }
    
    public List<HistoryEventList> getHistoryEventList() {
        return historyEventList;
    }
    
    public String getId() {
        return id;
    }
    
    @Override
    public int hashCode() {
        return Objects.hash(id, status, creationDate, lastModificationDate, userId, contract, module, productId, product, historyEventList);
    }
    
    @Override
    public String toString() {
        return "class HistoryFileList {\n" +
                "    id: " + indent(id) + "\n" +
                "    status: " + indent(status) + "\n" +
                "    creationDate: " + indent(creationDate) + "\n" +
                "    lastModificationDate: " + indent(lastModificationDate) + "\n" +
                "    userId: " + indent(userId) + "\n" +
                "    contract: " + indent(contract) + "\n" +
                "    module: " + indent(module) + "\n" +
                "    productId: " + indent(productId) + "\n" +
                "    product: " + indent(product) + "\n" +
                "    historyEventList: " + indent(historyEventList) + "\n" +
                "}";
    }
}
