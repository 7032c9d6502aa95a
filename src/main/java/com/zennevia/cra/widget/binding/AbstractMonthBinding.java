/*
 * Base binding for a month item layout. Its constructor forwards only the binding component, root
 * view and field count to ViewDataBinding, and keeps none of the three views it receives.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractMonthBinding extends ViewDataBinding {
    protected AbstractMonthBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView label, View separator, AppCompatImageView withDataIcon) {
        super(bindingComponent, root, localFieldCount);
    }
}
