/*
 * Abstract data-binding base for the collar status layout. It keeps eight child views (spinner,
 * containers, separators, subtitle text and button container) as public final fields and holds a
 * protected BatteryDetails model. Subclasses must implement setViewModel, and getViewModel reads
 * the stored model back.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CollarStatusBindingBase extends ViewDataBinding {

    // views
    public final com.github.ybq.android.spinkit.SpinKitView mSpinner;
    public final android.widget.LinearLayout mStatusContainer;
    public final androidx.constraintlayout.widget.ConstraintLayout mIconContainer;
    public final android.view.View mIconSeparator1;
    public final androidx.constraintlayout.widget.ConstraintLayout mNameContainer;
    public final android.view.View mIconSeparator2;
    public final android.widget.TextView mSubtitleText;
    public final android.widget.LinearLayout mButtonContainer;

    // variables
    protected com.zennevia.cra.widget.model.BatteryDetails mModel;

    /**
     * View arguments are assigned by position, so a subclass must pass them in exactly this
     * parameter order. Swapping two arguments of the same type still compiles but wires the wrong
     * view.
     */
    protected CollarStatusBindingBase(Object bindingComponent, View root, int localFieldCount,
        com.github.ybq.android.spinkit.SpinKitView animateButtonProgress, 
        android.widget.LinearLayout statusContainer, 
        androidx.constraintlayout.widget.ConstraintLayout collarIconContainer, 
        android.view.View iconSeparator1, 
        androidx.constraintlayout.widget.ConstraintLayout nameContainer, 
        android.view.View iconSeparator2, 
        android.widget.ImageView iconImage, 
        android.widget.ImageView iconImage2, 
        android.widget.TextView text1, 
        android.widget.TextView text2, 
        android.widget.TextView subtitleText, 
        android.widget.LinearLayout buttonContainer) {
        super(bindingComponent, root, localFieldCount);
        this.mSpinner = animateButtonProgress;
        this.mStatusContainer = statusContainer;
        this.mIconContainer = collarIconContainer;
        this.mIconSeparator1 = iconSeparator1;
        this.mNameContainer = nameContainer;
        this.mIconSeparator2 = iconSeparator2;
        this.mSubtitleText = subtitleText;
        this.mButtonContainer = buttonContainer;
    }
    /**
     * Implementations decide how the BatteryDetails reaches mModel and the views.
     */
    public abstract void setViewModel(com.zennevia.cra.widget.model.BatteryDetails ViewModel);
    /**
     * Returns whatever mModel holds, which is null until a subclass assigns it.
     */
    public com.zennevia.cra.widget.model.BatteryDetails getViewModel() {
        return mModel;
    }
}
