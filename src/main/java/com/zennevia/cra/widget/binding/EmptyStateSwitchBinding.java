/*
 * Abstract data-binding holder for a layout that pairs an empty-state widget with a content panel
 * carrying two images, a label, a switch toggle and a caption. It stores those views for callers
 * and declares a setViewModel taking a ButtonState, which a concrete subclass implements.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.model.ButtonState;
import com.zennevia.cra.widget.view.SDEmptyStateWidget;

public abstract class EmptyStateSwitchBinding extends ViewDataBinding {
    public final RelativeLayout root;
    public final SDEmptyStateWidget emptyState;
    public final ConstraintLayout content;
    public final ImageView imageStart;
    public final ImageView imageEnd;
    public final TextView label;
    public final ConstraintLayout panel;
    public final SwitchCompat toggle;
    public final TextView caption;
    protected ButtonState viewModel;

    /**
     * root2 is the layout's root view handed to ViewDataBinding, while the RelativeLayout kept in
     * the root field arrives as a separate argument, so the two must not be swapped when this
     * argument list changes.
     */
    protected EmptyStateSwitchBinding(Object bindingComponent, View root2, int localFieldCount, View dividerTop, RelativeLayout root, SDEmptyStateWidget emptyState2, ConstraintLayout content2, ImageView imageStart2, ImageView imageEnd2, TextView label2, ConstraintLayout panel2, TextView actionStart, SwitchCompat toggle2, TextView actionEnd, Switch dividerBottom, TextView labelTextView, TextView caption2) {
        super(bindingComponent, root2, localFieldCount);
        this.root = root;
        this.emptyState = emptyState2;
        this.content = content2;
        this.imageStart = imageStart2;
        this.imageEnd = imageEnd2;
        this.label = label2;
        this.panel = panel2;
        this.toggle = toggle2;
        this.caption = caption2;
    }

    public abstract void setViewModel(ButtonState item);
}
