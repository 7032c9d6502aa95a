/*
 * Groups every part of one screen: title bar, tooltip, step progress, navigation buttons, workflow
 * button, node properties, resume data and analytics. Gson reads each part from its own
 * "...PropertyHolder" key. The class is parceled as a sequence of nested Parcelables, each written
 * with writeParcelable and read back in the same order with the class loader of its declared type.
 * Any part may be null: writeParcelable records a null marker, and readParcelable returns null for
 * that position.
 */
package com.zennevia.extmodule_network_aznow.viewholder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScreenPropertyHolder implements Parcelable {

    /**
     * Field names differ from the JSON keys, for example useCaseTitle comes from
     * "toolbarPropertyHolder". Renaming a field is harmless, but each key string must keep
     * matching the payload.
     */
    @SerializedName("toolbarPropertyHolder")
    @Expose
    private UseCaseTitle useCaseTitle;
    @SerializedName("tooltipPropertyHolder")
    @Expose
    private TooltipPropertyHolder tooltip;
    @SerializedName("breadcrumbsPropertyHolder")
    @Expose
    private StepProgress stepProgress;
    @SerializedName("navigationBarPropertyHolder")
    @Expose
    private NavigationButtonsInfo navigationButtons;
    @SerializedName("workflowButtonPropertyHolder")
    @Expose
    private ButtonData buttonData;
    @SerializedName("workflowNodePropertyHolder")
    @Expose
    private BasePropertyHolder basePropertyHolder;
    @SerializedName("workflowResumePropertyHolder")
    @Expose
    private WorkflowResumePropertyHolder workflowResume;
    @SerializedName("workflowAnalyticsPropertyHolder")
    @Expose
    private AnalyticsPropertyHolder analytics;

    public void reset() {
    }

    public StepProgress getStepProgress() {
        return stepProgress;
    }

    public NavigationButtonsInfo getNavigationButtons() {
        return navigationButtons;
    }

    public UseCaseTitle getUseCaseTitle() {
        return useCaseTitle;
    }

    public TooltipPropertyHolder getTooltip() {
        return tooltip;
    }

    public AnalyticsPropertyHolder getAnalytics() {
        return analytics;
    }

    public ButtonData getButtonData() {
        return buttonData;
    }

    public BasePropertyHolder getBasePropertyHolder() {
        return basePropertyHolder;
    }

    public WorkflowResumePropertyHolder getWorkflowResume() {
        return workflowResume;
    }

    public void setStepProgress(StepProgress stepProgress) {
        this.stepProgress = stepProgress;
    }

    public void setNavigationButtons(NavigationButtonsInfo navigationButtons) {
        this.navigationButtons = navigationButtons;
    }

    public void setUseCaseTitle(UseCaseTitle useCaseTitle) {
        this.useCaseTitle = useCaseTitle;
    }

    public void setTooltip(TooltipPropertyHolder tooltip) {
        this.tooltip = tooltip;
    }

    public void setAnalytics(AnalyticsPropertyHolder analytics) {
        this.analytics = analytics;
    }

    public void setButtonData(ButtonData buttonData) {
        this.buttonData = buttonData;
    }

    public void setBasePropertyHolder(BasePropertyHolder basePropertyHolder) {
        this.basePropertyHolder = basePropertyHolder;
    }

    public void setWorkflowResume(WorkflowResumePropertyHolder workflowResume) {
        this.workflowResume = workflowResume;
    }

    /**
     * Gson and callers use this constructor; every part starts as null until it is parsed or set.
     */
    public ScreenPropertyHolder() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the contract with the Parcel constructor. Adding a part
        // means adding a write here and a read at the same position there.
        dest.writeParcelable(this.useCaseTitle, flags);
        dest.writeParcelable(this.tooltip, flags);
        dest.writeParcelable(this.stepProgress, flags);
        dest.writeParcelable(this.navigationButtons, flags);
        dest.writeParcelable(this.buttonData, flags);
        // For a BasePropertyHolder this writes the node identifier, type and action. The
        // subclasses in this package that add fields do not override writeToParcel.
        dest.writeParcelable(this.basePropertyHolder, flags);
        dest.writeParcelable(this.workflowResume, flags);
        dest.writeParcelable(this.analytics, flags);
    }

    protected ScreenPropertyHolder(Parcel in) {
        // Each read passes the class loader of the expected type so the nested class can be found.
        // The reads match the writes one for one; swapping two of them would load each part from
        // the other's bytes.
        this.useCaseTitle = in.readParcelable(UseCaseTitle.class.getClassLoader());
        this.tooltip = in.readParcelable(TooltipPropertyHolder.class.getClassLoader());
        this.stepProgress = in.readParcelable(StepProgress.class.getClassLoader());
        this.navigationButtons = in.readParcelable(NavigationButtonsInfo.class.getClassLoader());
        this.buttonData = in.readParcelable(ButtonData.class.getClassLoader());
        this.basePropertyHolder = in.readParcelable(BasePropertyHolder.class.getClassLoader());
        this.workflowResume = in.readParcelable(WorkflowResumePropertyHolder.class.getClassLoader());
        this.analytics = in.readParcelable(AnalyticsPropertyHolder.class.getClassLoader());
    }

    public static final Creator<ScreenPropertyHolder> CREATOR = new Creator<ScreenPropertyHolder>() {
        @Override
        public ScreenPropertyHolder createFromParcel(Parcel source) {
            return new ScreenPropertyHolder(source);
        }

        @Override
        public ScreenPropertyHolder[] newArray(int size) {
            return new ScreenPropertyHolder[size];
        }
    };
}
