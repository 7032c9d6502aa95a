/*
 * Abstract base for a row binding with a header layout, a title, a subtitle and two image views
 * inside a constraint layout; it publishes all six views as fields and holds the LabelState that a
 * subclass binds through setViewModel.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.model.LabelState;

public abstract class ItemRowBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView subtitleView;
    // variables
    protected LabelState viewModel;

    /**
     * The header, title, icon and subtitle parameters are stored as headerLayout, titleView,
     * iconView and subtitleView.
     */
    protected ItemRowBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, ConstraintLayout layout, LinearLayout header, TextView title, ImageView icon, TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.layout = layout;
        this.headerLayout = header;
        this.titleView = title;
        this.iconView = icon;
        this.subtitleView = subtitle;
    }

    public abstract void setViewModel(@Nullable LabelState ViewModel);
}
