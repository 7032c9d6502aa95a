/*
 * Abstract base for a list screen binding that publishes a toolbar icon, a title and a
 * RecyclerView, and holds the ListViewModel that a subclass binds through setViewModel.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennevia.cra.widget.model.ListViewModel;

public abstract class ListBinding extends ViewDataBinding {
    // views
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final RecyclerView listView;
    // variables
    protected ListViewModel viewModel;

    /**
     * Only the icon, the title and the list are stored as fields; the toolbar layout and the
     * shadow view are passed in as parameters too.
     */
    protected ListBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView icon, ConstraintLayout toolbarLayout, AppCompatTextView title, RecyclerView list, View toolbarShadow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = icon;
        this.titleView = title;
        this.listView = list;
    }

    public abstract void setViewModel(@Nullable ListViewModel ViewModel);
}
