package com.zennevia.extmodule_network_aznow.wizard.page.viewholder;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennevia.extmodule_network_aznow.api.model.workflow.WorkflowNode;
import com.zennevia.extmodule_network_aznow.data.workflow.viewholder.SummaryData;
import com.zennevia.extmodule_network_aznow.data.workflow.viewholder.TooltipInfo;
import com.zennevia.extmodule_network_aznow.model.workflow.viewholder.ActionPropertyHolder;
import com.zennevia.extmodule_network_aznow.model.workflow.viewholder.TooltipPropertyHolder;
import com.zennevia.extmodule_network_aznow.viewholder.AnalyticsPropertyHolder;
import com.zennevia.extmodule_network_aznow.viewholder.BasePropertyHolder;
import com.zennevia.extmodule_network_aznow.viewholder.ButtonData;
import com.zennevia.extmodule_network_aznow.viewholder.NavigationButtonsInfo;
import com.zennevia.extmodule_network_aznow.viewholder.StepProgress;
import com.zennevia.extmodule_network_aznow.viewholder.UseCaseTitle;
import com.zennevia.extmodule_network_aznow.viewholder.ViewPropertyMarker;

import java.util.ArrayList;
import java.util.List;

/**
 * Everything a workflow page shows, as the mappers build it from a step: analytics, use case
 * title, navigation buttons, tooltip, step progress, own button, summary, the main content and
 * any further holders. The parcel mirrors writeToParcel and the Parcel constructor.
 * <p>
 * The page is also the current WorkflowNode (FormContext.getStore()): as such it answers from
 * its own values, the content being the node's property holder and the content's type the action
 * code the node view is chosen by.
 */
public class ViewProperties extends WorkflowNode implements ViewPropertyMarker, Parcelable {

    private AnalyticsPropertyHolder analytics;
    private UseCaseTitle useCaseTitle;
    private NavigationButtonsInfo navigationButtons;
    private TooltipInfo tooltipInfo;
    private StepProgress stepProgress;
    private ButtonData button;
    private SummaryData summary;
    private BasePropertyHolder content;
    private List<BasePropertyHolder> holders = new ArrayList<>();

    public ViewProperties() {
    }

    public void setAnalytics(AnalyticsPropertyHolder analytics) {
        this.analytics = analytics;
    }

    public void setUseCaseTitle(UseCaseTitle useCaseTitle) {
        this.useCaseTitle = useCaseTitle;
    }

    public void setNavigationButtons(NavigationButtonsInfo navigationButtons) {
        this.navigationButtons = navigationButtons;
    }

    public void setTooltipInfo(TooltipInfo tooltipInfo) {
        this.tooltipInfo = tooltipInfo;
    }

    public void setStepProgress(StepProgress stepProgress) {
        this.stepProgress = stepProgress;
    }

    public void setButton(ButtonData button) {
        this.button = button;
    }

    public SummaryData getSummary() {
        return summary;
    }

    public void setSummary(SummaryData summary) {
        this.summary = summary;
    }

    public void setContent(BasePropertyHolder content) {
        this.content = content;
    }

    /**
     * Appends a holder after those already added.
     */
    public void addHolder(BasePropertyHolder holder) {
        holders.add(holder);
    }

    /**
     * The content or, without one, the first holder added (the only one most mappers add).
     */
    @Override
    public BasePropertyHolder getPropertyHolder() {
        return content != null || holders.isEmpty() ? content : holders.get(0);
    }

    @Override
    public UseCaseTitle getUseCaseTitle() {
        return useCaseTitle;
    }

    @Override
    public NavigationButtonsInfo getNavigationButtons() {
        return navigationButtons;
    }

    @Override
    public ButtonData getButtonData() {
        return button;
    }

    @Override
    public AnalyticsPropertyHolder getAnalyticsData() {
        return analytics;
    }

    /**
     * Null without a property holder.
     */
    @Override
    public ActionPropertyHolder getAction() {
        return getPropertyHolder() == null ? null : new ActionPropertyHolder(getPropertyHolder().getType());
    }

    /**
     * Null without a tooltip.
     */
    @Override
    public TooltipPropertyHolder getTooltip() {
        return tooltipInfo == null ? null : new TooltipPropertyHolder(tooltipInfo.getTooltip(), tooltipInfo.isClosable());
    }

    /**
     * Drops the content and the added holders.
     */
    public void close() {
        content = null;
        holders.clear();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.analytics, flags);
        dest.writeParcelable(this.useCaseTitle, flags);
        dest.writeParcelable(this.navigationButtons, flags);
        dest.writeParcelable(this.tooltipInfo, flags);
        dest.writeParcelable(this.stepProgress, flags);
        dest.writeParcelable(this.button, flags);
        dest.writeParcelable(this.summary, flags);
        dest.writeParcelable(this.content, flags);
        dest.writeList(this.holders);
    }

    protected ViewProperties(Parcel in) {
        this.analytics = in.readParcelable(AnalyticsPropertyHolder.class.getClassLoader());
        this.useCaseTitle = in.readParcelable(UseCaseTitle.class.getClassLoader());
        this.navigationButtons = in.readParcelable(NavigationButtonsInfo.class.getClassLoader());
        this.tooltipInfo = in.readParcelable(TooltipInfo.class.getClassLoader());
        this.stepProgress = in.readParcelable(StepProgress.class.getClassLoader());
        this.button = in.readParcelable(ButtonData.class.getClassLoader());
        this.summary = in.readParcelable(SummaryData.class.getClassLoader());
        this.content = in.readParcelable(BasePropertyHolder.class.getClassLoader());
        in.readList(this.holders, BasePropertyHolder.class.getClassLoader());
    }

    public static final Parcelable.Creator<ViewProperties> CREATOR = new Parcelable.Creator<ViewProperties>() {
        @Override
        public ViewProperties createFromParcel(Parcel source) {
            return new ViewProperties(source);
        }

        @Override
        public ViewProperties[] newArray(int size) {
            return new ViewProperties[size];
        }
    };
}
