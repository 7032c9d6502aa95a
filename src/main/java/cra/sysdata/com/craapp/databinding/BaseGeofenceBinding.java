/*
 * Gives typed access to three views of a geofence screen: a TooltipView, an SDButtonWidget and an
 * SDRadioGroup. A concrete subclass resolves six views from the layout and passes them by position
 * to the protected constructor, which keeps these three as public final fields.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.view.SDButtonWidget;
import com.zennevia.cra.widget.view.SDRadioGroup;
import com.jalvelio.view.TooltipView;

public abstract class BaseGeofenceBinding extends ViewDataBinding {
    @NonNull
    public final TooltipView tooltipView;
    @NonNull
    public final SDButtonWidget geofenceButton;
    @NonNull
    public final SDRadioGroup radioGroup;

    /**
     * Arguments follow this declared order rather than field order, so radioGroup comes fifth,
     * after the divider and map container views.
     */
    protected BaseGeofenceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TooltipView tooltipView
        , SDButtonWidget geofenceButton
        , View virtualGeofenceDivider
        , FrameLayout virtualGeofenceMapContainer
        , SDRadioGroup radioGroup
        , TextView virtualGeofenceTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tooltipView = tooltipView;
        this.geofenceButton = geofenceButton;
        this.radioGroup = radioGroup;
    }

}
