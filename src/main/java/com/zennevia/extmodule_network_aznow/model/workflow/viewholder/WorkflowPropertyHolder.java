/*
 * Holds a workflow node's extra page data on top of what NodePropertyHolder carries, and moves it
 * between components as a Parcel. JSON keys map onto the four fields through SerializedName. There
 * are no setters, so inside this class only the parcel constructor assigns the fields.
 * writeToParcel lets the parent write its part first and then appends the action, breadcrumb,
 * navigation buttons and tooltip. The parcel constructor reads them back in that same order, and
 * any added field must keep the same position on both sides.
 */
package com.zennevia.extmodule_network_aznow.model.workflow.viewholder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.extmodule_network_aznow.data.model.viewholder.NodePropertyHolder;
import com.zennevia.extmodule_network_aznow.viewholder.NavigationButtonsInfo;

/**
 * Properties of a workflow page: the node view properties, the action, the breadcrumb, the
 * navigation buttons and the tooltip.
 */
public class WorkflowPropertyHolder extends NodePropertyHolder {

    @Expose
    @SerializedName("action")
    private ActionPropertyHolder action;

    @Expose
    @SerializedName("breadcrumb")
    private String breadcrumb;

    @Expose
    @SerializedName("navigationButtons")
    private NavigationButtonsInfo navigationButtons;

    @Expose
    @SerializedName("tooltip")
    private TooltipPropertyHolder tooltip;

    public WorkflowPropertyHolder() {
    }

    public ActionPropertyHolder getAction() {
        return action;
    }

    public String getBreadcrumb() {
        return breadcrumb;
    }

    public NavigationButtonsInfo getNavigationButtons() {
        return navigationButtons;
    }

    public TooltipPropertyHolder getTooltip() {
        return tooltip;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields go first so that super(in) in the constructor consumes exactly them
        // before this class reads its own.
        super.writeToParcel(dest, flags);
        // A null nested object is written as a null marker and comes back as null from
        // readParcelable, so each getter may return null after a round trip.
        dest.writeParcelable(this.action, flags);
        dest.writeString(this.breadcrumb);
        dest.writeParcelable(this.navigationButtons, flags);
        dest.writeParcelable(this.tooltip, flags);
    }

    protected WorkflowPropertyHolder(Parcel in) {
        super(in);
        // Each nested object is read with its own class's loader so that readParcelable can
        // resolve the class name written into the parcel and reach that class's CREATOR.
        this.action = in.readParcelable(ActionPropertyHolder.class.getClassLoader());
        this.breadcrumb = in.readString();
        this.navigationButtons = in.readParcelable(NavigationButtonsInfo.class.getClassLoader());
        this.tooltip = in.readParcelable(TooltipPropertyHolder.class.getClassLoader());
    }

    public static final Parcelable.Creator<WorkflowPropertyHolder> CREATOR = new Parcelable.Creator<WorkflowPropertyHolder>() {
        @Override
        public WorkflowPropertyHolder createFromParcel(Parcel source) {
            return new WorkflowPropertyHolder(source);
        }

        @Override
        public WorkflowPropertyHolder[] newArray(int size) {
            return new WorkflowPropertyHolder[size];
        }
    };
}
