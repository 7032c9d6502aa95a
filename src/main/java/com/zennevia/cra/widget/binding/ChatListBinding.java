/*
 * Abstract data-binding base for a layout whose only exposed view is a RecyclerView; subclasses
 * pass that view in through the constructor and implement the view-model setter.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennevia.cra.widget.model.EmptyState;

public abstract class ChatListBinding extends ViewDataBinding {

    public final RecyclerView chatRecyclerView;

    protected ChatListBinding(Object bc, View root, int localFieldCount, RecyclerView chatRecyclerView) {
        super(bc, root, localFieldCount);
        this.chatRecyclerView = chatRecyclerView;
    }

    public abstract void setChatViewModel(EmptyState ViewModel);
}
