/*
 * Base binding for a step-pager header bound to a SupportRequestViewModel, which concrete bindings
 * supply through setViewModel. It keeps a title, an SDStepPagerIndicatorWidget and a page label as
 * public final fields.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.model.SupportRequestViewModel;
import com.zennevia.cra.widget.view.SDStepPagerIndicatorWidget;

public abstract class AbstractStepIndicatorBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final SDStepPagerIndicatorWidget stepIndicator;
    @NonNull
    public final TextView pageText;

    @Bindable
    protected SupportRequestViewModel viewModel;

    /**
     * Views are stored exactly as passed. The super call hands ViewDataBinding the count of
     * observable fields the subclass will register.
     */
    protected AbstractStepIndicatorBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, SDStepPagerIndicatorWidget stepIndicator, TextView pageText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.stepIndicator = stepIndicator;
        this.pageText = pageText;
    }

    public abstract void setViewModel(@Nullable SupportRequestViewModel supportRequestViewModel);

}
