/*
 * Gson model for an advertising payload: an adv_card object with title, subtitle and CTA text, and
 * an adv_info list of SolutionResponse.AdvInfo items exposed through getAdvInfo.
 */
package cra.sysdata.com.craapp.utils;

import com.google.gson.annotations.SerializedName;

import cra.sysdata.com.craapp.network.model.SolutionResponse;

import java.util.List;

public class AdvResponse {

    @SerializedName("adv_card")
    private AdvCard advCard;

    @SerializedName("adv_info")
    private List<SolutionResponse.AdvInfo> advInfo;

    public List<SolutionResponse.AdvInfo> getAdvInfo() {
        return advInfo;
    }

    public class AdvCard {

        @SerializedName("title")
        String title;

        @SerializedName("subtitle")
        String subtitle;

        @SerializedName("CTA")
        String cta;
    }
}
