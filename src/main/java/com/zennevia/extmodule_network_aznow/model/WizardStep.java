/*
 * Holds the fields shared by every wizard step, read from JSON: a numeric key, step position and
 * total, button and navigation labels and tokens, titles, a tooltip, a type and id, and five
 * boolean flags. DetailStep extends this class with step content. All values are read-only through
 * getters and come only from deserialization.
 */
package com.zennevia.extmodule_network_aznow.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WizardStep {
    /**
     * A primitive int, so a missing "key" reads as 0 and cannot be told apart from a real 0.
     */
    @SerializedName("key")
    @Expose
    private int key;
    /**
     * No range check is made here, so step and stepTotal hold whatever the JSON sends, such as 0
     * when absent.
     */
    @SerializedName("nStep")
    @Expose
    private int step;
    @SerializedName("nStepTot")
    @Expose
    private int stepTotal;
    @SerializedName("sLabelBack")
    @Expose
    private String backLabel;
    @SerializedName("sLabelButton")
    @Expose
    private String buttonLabel;
    @SerializedName("sLabelForward")
    @Expose
    private String forwardLabel;
    @SerializedName("sTitleUsecase")
    @Expose
    private String usecaseTitle;
    @SerializedName("sTooltip")
    @Expose
    private String tooltip;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("id")
    @Expose
    private String itemId;
    @SerializedName("eNavigationBar")
    @Expose
    private String navigationBar;
    @SerializedName("sTitleSummary")
    @Expose
    private String summaryTitle;

    /**
     * Like the other boolean flags in this class, this defaults to false when the key is missing.
     */
    @SerializedName("bClosable")
    @Expose
    private boolean closable;

    @SerializedName("bInSummary")
    @Expose
    private boolean inSummary;

    @SerializedName("bHomepage")
    @Expose
    private boolean homepage;

    @SerializedName("bNotForward")
    @Expose
    private boolean notForward;

    public boolean isClosable() {
        return closable;
    }

    public boolean isHomepage() {
        return homepage;
    }

    public boolean isInSummary() {
        return inSummary;
    }

    public boolean isNotForward() {
        return notForward;
    }

    public boolean isSkipNext() {
        return skipNext;
    }

    @SerializedName("bSkipNext")
    @Expose
    private boolean skipNext;

    /**
     * Kept as a raw String, so every value from "eButton" is stored without checking.
     */
    @SerializedName("eButton")
    @Expose
    private String button;

    public String getButton() {
        return button;
    }

    public String getNavigationBar() {
        return navigationBar;
    }

    public String getItemId() {
        return itemId;
    }

    public int getKey() {
        return key;
    }

    public int getStep() {
        return step;
    }

    public int getStepTotal() {
        return stepTotal;
    }

    public String getBackLabel() {
        return backLabel;
    }

    public String getButtonLabel() {
        return buttonLabel;
    }

    public String getForwardLabel() {
        return forwardLabel;
    }

    public String getUsecaseTitle() {
        return usecaseTitle;
    }

    public String getTooltip() {
        return tooltip;
    }

    public String getType() {
        return type;
    }

    public String getSummaryTitle() {
        return summaryTitle;
    }
}
