/*
 * Abstract data-binding base exposing an icon, a RecyclerView, a close icon and a text label as
 * public final fields, all assigned once by the subclass constructor.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RecyclerIconBinding extends ViewDataBinding {

    // views
    public final androidx.appcompat.widget.AppCompatImageView mIcon;
    public final androidx.recyclerview.widget.RecyclerView mRecycler;
    public final androidx.appcompat.widget.AppCompatImageView mCloseIcon;
    public final androidx.appcompat.widget.AppCompatTextView mLabel;

    /**
     * Arguments are stored by position: paramIcon to mIcon, paramNum to mRecycler, bookIcon to
     * mCloseIcon and bookText to mLabel. Callers must pass them in that order.
     */
    protected RecyclerIconBinding(Object bindingComponent, View root, int localFieldCount,
        androidx.appcompat.widget.AppCompatImageView paramIcon, 
        androidx.recyclerview.widget.RecyclerView paramNum, 
        androidx.appcompat.widget.AppCompatImageView bookIcon, 
        androidx.appcompat.widget.AppCompatTextView bookText) {
        super(bindingComponent, root, localFieldCount);
        this.mIcon = paramIcon;
        this.mRecycler = paramNum;
        this.mCloseIcon = bookIcon;
        this.mLabel = bookText;
    }
}
