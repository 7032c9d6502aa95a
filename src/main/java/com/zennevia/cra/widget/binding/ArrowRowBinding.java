/*
 * Abstract binding base for a row layout with an arrow icon, label text and separator; only the
 * label is kept as a field, and ArrowRowLayoutBinding supplies it and implements setViewModel.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.zennevia.cra.widget.model.LabelViewModel;

public abstract class ArrowRowBinding extends androidx.databinding.ViewDataBinding {

    public final AppCompatTextView labelText;
    protected LabelViewModel viewModel;

    protected ArrowRowBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.appcompat.widget.AppCompatImageView arrowIcon
        , AppCompatTextView labelText
        , View separator
    ) {
        super(bindingComponent, root, localFieldCount);
        this.labelText = labelText;
    }

    public abstract void setViewModel(LabelViewModel ViewModel);

}
