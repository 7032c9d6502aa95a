/*
 * Abstract base for a segmented-choice binding: it exposes the segmented group, its LinearLayout
 * container and a label as public final fields. Subclasses implement setViewModel for a NullState
 * model, and this class declares no field to hold that model.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SegmentedGroupBinding extends ViewDataBinding {
    public final com.zennevia.cra.widget.utils.SDSegmentedGroup segmentedGroup;
    public final android.widget.LinearLayout container;
    public final android.widget.TextView labelView;
    public abstract void setViewModel(@Nullable com.zennevia.cra.widget.model.NullState ViewModel);

    protected SegmentedGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zennevia.cra.widget.utils.SDSegmentedGroup segmentedGroup
        , android.widget.LinearLayout container
        , android.widget.TextView labelView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.segmentedGroup = segmentedGroup;
        this.container = container;
        this.labelView = labelView;
    }
}
