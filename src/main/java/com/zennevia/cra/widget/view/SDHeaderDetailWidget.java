/*
 * Hosts a data-bound header layout driven by a ValidatedInputModel that is passed in through
 * setModel. In the layout editor the same layout is inflated without data binding, so binding
 * stays null and setModel cannot be used there. Detaching unbinds the binding.
 */
package com.zennevia.cra.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.binding.TextPairBinding;
import com.zennevia.cra.widget.model.ValidatedInputModel;

public class SDHeaderDetailWidget extends ConstraintLayout {

    private ValidatedInputModel model;
    private TextPairBinding binding;

    public SDHeaderDetailWidget(Context context) {
        super(context);
        init(context, null);
    }

    public SDHeaderDetailWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public void setModel(ValidatedInputModel model) {
        this.model = model;
        // Needs the binding from init, which is only created outside edit mode.
        binding.setViewModel(model);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (isInEditMode()) {
            LayoutInflater.from(context).inflate(LayoutIds.layout_header_detail, this);
            return;
        }

        binding = DataBindingUtil.inflate(inflater, LayoutIds.layout_header_detail, this, true);
        // model is null at construction; the real view model is bound later by setModel.
        binding.setViewModel(model);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (binding != null) {
            binding.unbind();
        }
    }
}
