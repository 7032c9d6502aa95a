/*
 * Declares typed view references for a screen that combines an advertising widget, a carousel, a
 * schedule widget, an alert scroller, a sensor management widget and a list, so callers reach each
 * view through a field instead of looking it up by id. The class is abstract: a concrete subclass
 * finds the views in the inflated tree and hands them to the protected constructor, which stores
 * each one in a public final field. The fields are final and assigned only there, so every
 * reference stays fixed for the binding's lifetime.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennevia.cra.widget.view.SDAdvertisingWidget;
import com.zennevia.cra.widget.view.SDAlertScrollWidget;
import com.zennevia.cra.widget.view.SDCarouselWidget;
import com.zennevia.cra.widget.view.SDScheduleWidget;
import com.zennevia.cra.widget.view.SDSensorManagementWidget;

/**
 * Extends ViewDataBinding, so rebinding and root tagging come from the library base, and this
 * class adds the view fields on top.
 */
public abstract class BaseAdvertisingScheduleBinding extends ViewDataBinding {
    @NonNull
    public final TextView activeModulePolicyBoughtModules;
    @NonNull
    public final TextView activeModulePolicyStatus;
    @NonNull
    public final SDAdvertisingWidget advertisingWidget;
    @NonNull
    public final LinearLayout listContainer;
    @NonNull
    public final NestedScrollView scrollContent;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SDCarouselWidget carouselWidget;
    @NonNull
    public final SDScheduleWidget scheduleWidget;
    @NonNull
    public final SDAlertScrollWidget alertWidget;
    @NonNull
    public final SDSensorManagementWidget sensorWidget;
    @NonNull
    public final LinearLayout sensorManagementContent;
    @NonNull
    public final TextView sensorNoData;

    /**
     * Arguments are positional. activeModulePolicyBoughtModules, activeModulePolicyStatus and
     * sensorNoData are all TextView, and listContainer and sensorManagementContent are both
     * LinearLayout, so a swapped argument among them compiles and binds the wrong view.
     */
    protected BaseAdvertisingScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView activeModulePolicyBoughtModules
        , TextView activeModulePolicyStatus
        , SDAdvertisingWidget advertisingWidget
        , LinearLayout listContainer
        , NestedScrollView scrollContent
        , RecyclerView recyclerView
        , SDCarouselWidget carouselWidget
        , SDScheduleWidget scheduleWidget
        , SDAlertScrollWidget alertWidget
        , SDSensorManagementWidget sensorWidget
        , LinearLayout sensorManagementContent
        , TextView sensorNoData
        ) {
        // The superclass constructor receives the component, the root and the count of observed
        // local fields; the assignments below then store the arguments unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.activeModulePolicyBoughtModules = activeModulePolicyBoughtModules;
        this.activeModulePolicyStatus = activeModulePolicyStatus;
        this.advertisingWidget = advertisingWidget;
        this.listContainer = listContainer;
        this.scrollContent = scrollContent;
        this.recyclerView = recyclerView;
        this.carouselWidget = carouselWidget;
        this.scheduleWidget = scheduleWidget;
        this.alertWidget = alertWidget;
        this.sensorWidget = sensorWidget;
        this.sensorManagementContent = sensorManagementContent;
        this.sensorNoData = sensorNoData;
    }

}
