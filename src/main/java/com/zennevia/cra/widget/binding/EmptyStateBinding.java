/*
 * Abstract base for a screen-level binding around a PetDetail model: it exposes ten views as
 * public final fields, from the progress spinner and the empty-state widget to the header, body
 * and footer views, and it leaves setViewModel to subclasses. The constructor forwards the binding
 * component, root and local field count to ViewDataBinding and then assigns each view.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class EmptyStateBinding extends ViewDataBinding {
    public final com.github.ybq.android.spinkit.SpinKitView progressView;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.RelativeLayout headerLayout;
    public final com.zennevia.cra.widget.view.SDEmptyStateWidget emptyStateView;
    public final android.widget.Switch toggleSwitch;
    public final androidx.constraintlayout.widget.ConstraintLayout bodyLayout;
    public final android.widget.TextView titleView;
    public final android.widget.TextView subtitleView;
    public final android.widget.ImageView iconView;
    public final android.widget.TextView footerText;
    /**
     * Protected, so only this class, its subclasses and its package can reach it; nothing in this
     * base class reads or writes it.
     */
    protected com.zennevia.cra.widget.model.PetDetail viewModel;
    public abstract void setViewModel(@Nullable com.zennevia.cra.widget.model.PetDetail ViewModel);

    protected EmptyStateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.github.ybq.android.spinkit.SpinKitView progressView
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.RelativeLayout headerLayout
        , android.view.View overlayView
        , com.zennevia.cra.widget.view.SDEmptyStateWidget emptyStateView
        , android.widget.Switch toggleSwitch
        , androidx.constraintlayout.widget.ConstraintLayout bodyLayout
        , android.widget.TextView titleView
        , android.widget.TextView subtitleView
        , android.widget.ImageView iconView
        , android.widget.TextView footerText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressView = progressView;
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.emptyStateView = emptyStateView;
        this.toggleSwitch = toggleSwitch;
        this.bodyLayout = bodyLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.footerText = footerText;
    }
}
