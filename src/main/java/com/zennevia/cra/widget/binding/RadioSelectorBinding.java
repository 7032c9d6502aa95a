/*
 * Abstract data-binding base whose constructor takes an icon, four separator images and five radio
 * buttons from a subclass. It forwards the binding component, root view and local field count to
 * ViewDataBinding.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RadioSelectorBinding extends ViewDataBinding {

    protected RadioSelectorBinding(Object bindingComponent, View root, int localFieldCount,
        android.widget.ImageView paramIcon, 
        android.widget.ImageView separator, 
        android.widget.ImageView separator2, 
        android.widget.ImageView separator3, 
        android.widget.ImageView separator4, 
        android.widget.RadioButton radio, 
        android.widget.RadioButton radio2, 
        android.widget.RadioButton radio3, 
        android.widget.RadioButton radio4, 
        android.widget.RadioButton radio5) {
        super(bindingComponent, root, localFieldCount);
    }
}
