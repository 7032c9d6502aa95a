/*
 * Gson envelope for a period's calories: the outcome under wsResult beside the definition and the
 * amount, each null when its key is missing.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Envelope of the calories of a period: the outcome, the definition and the calories amount.
 */
public class CaloriesDefinitionComplete implements Serializable {

    @SerializedName("wsResult")
    private WsResult wsResult = null;

    @SerializedName("calorieDefinition")
    private CalorieDefinition calorieDefinition = null;

    /**
     * The amount arrives as a nested object, not a bare value, hence the Calories wrapper.
     */
    @SerializedName("calories")
    private Calories calories = null;

    public WsResult getWsResult() {
        return wsResult;
    }

    public CalorieDefinition getCalorieDefinition() {
        return calorieDefinition;
    }

    public Calories getCalories() {
        return calories;
    }

    public static class Calories implements Serializable {

        /**
         * Amount stays the string as sent, null when absent.
         */
        @SerializedName("amount")
        private String amount = null;

        public String getAmount() {
            return amount;
        }
    }
}
