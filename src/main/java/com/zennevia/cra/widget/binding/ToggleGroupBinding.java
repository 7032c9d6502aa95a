/*
 * Abstract binding base for a titled group of three toggle buttons, with a FrequencyModel that
 * subclasses bind through setModel.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.model.FrequencyModel;

public abstract class ToggleGroupBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ToggleButton firstToggle;
    @NonNull
    public final ToggleButton secondToggle;
    @NonNull
    public final ToggleButton thirdToggle;
    /**
     * Null until setModel is called.
     */
    protected FrequencyModel mModel;

    /**
     * The four stored views are final and are set only here.
     */
    protected ToggleGroupBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, ImageView iconView, TextView subtitleText, ToggleButton firstToggle, ToggleButton secondToggle, ToggleButton thirdToggle, View spacer1, View spacer2, View spacer3, TextView footerText, LinearLayout contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.firstToggle = firstToggle;
        this.secondToggle = secondToggle;
        this.thirdToggle = thirdToggle;
    }

    /**
     * Subclasses store the model and request a rebind; null is allowed.
     */
    public abstract void setModel(@Nullable FrequencyModel model);
}
