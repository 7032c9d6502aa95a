/*
 * Abstract binding base for a sensor card holding an icon, two text views, a title, a divider and
 * a container layout. It keeps the primary and secondary texts and the container (the layout
 * passed as widgetSensor) as fields. Subclasses implement setViewModel for a TitledLabel.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zennevia.cra.widget.model.TitledLabel;

public abstract class SensorCardBinding extends androidx.databinding.ViewDataBinding {

    public final AppCompatTextView primaryText;
    public final AppCompatTextView secondaryText;
    public final ConstraintLayout container;
    protected TitledLabel viewModel;

    protected SensorCardBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.appcompat.widget.AppCompatImageView icon
        , AppCompatTextView primaryText
        , AppCompatTextView secondaryText
        , TextView title
        , ConstraintLayout widgetSensor
        , View widgetSensorDivider
    ) {
        super(bindingComponent, root, localFieldCount);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.container = widgetSensor;
    }

    public abstract void setViewModel(TitledLabel ViewModel);

}
