/*
 * Gson-mapped response carrying a WsResult plus a list of AdvInfo under the "Data" key, and
 * optionally a solution id and module type. AdvInfo describes one entry with type, title,
 * subtitle, price, button title and nested SolutionHeader title/subtitle pairs; Product reuses it
 * for its advertising lists. Only solutionId and moduleType have setters. The result and data come
 * from the constructor or from deserialization.
 */
package cra.sysdata.com.craapp.network.model;

import com.google.gson.annotations.SerializedName;
import com.zennevia.extmodule_network_cra.cra.WsResult;

import java.util.List;

public class SolutionResponse {

    /**
     * Package-private, unlike the other fields, so classes in this package can read these directly
     * as well as through the accessors.
     */
    @SerializedName("solution_id")
    String solutionId;
    @SerializedName("module_type")
    String moduleType;

    @SerializedName("wsResult")
    private WsResult wsResult;
    @SerializedName("Data")
    private List<AdvInfo> data;

    /**
     * Leaves solutionId and moduleType null until their setters run or deserialization fills them.
     */
    public SolutionResponse(WsResult wsResult, List<AdvInfo> data) {
        this.wsResult = wsResult;
        this.data = data;
    }

    public List<AdvInfo> getData() {
        return data;
    }

    public String getModuleType() {
        return moduleType;
    }

    public String getSolutionId() {
        return solutionId;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public void setSolutionId(String solutionId) {
        this.solutionId = solutionId;
    }

    public static class SolutionHeader {

        @SerializedName("title")
        private String title;
        @SerializedName("subtitle")
        private String subtitle;

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class AdvInfo {

        @SerializedName("type")
        private String type;
        @SerializedName("title")
        private String title;
        @SerializedName("subtitle")
        private String subtitle;
        @SerializedName("items")
        private List<SolutionHeader> items;
        /**
         * Read as an int, so a missing price stays 0. A JSON price with a fractional part, such as
         * 9.5, makes Gson fail instead of rounding.
         */
        @SerializedName("price")
        private int price;
        @SerializedName("buttonTitle")
        private String buttonTitle;

        public String getButtonTitle() {
            return buttonTitle;
        }

        public List<SolutionHeader> getItems() {
            return items;
        }

        public int getPrice() {
            return price;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }
    }
}
