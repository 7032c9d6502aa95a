/*
 * A title view that inflates its layout into itself and binds a label panel as the binding's data,
 * first as null at construction and then as whatever setModel supplies; it has no listener and
 * unbinds on detach.
 */
package com.zennevia.cra.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.binding.TwoTextBinding;
import com.zennevia.cra.widget.model.LabelPanel;

public class OnBoardingTitleView extends ConstraintLayout {

    private LabelPanel model;
    private TwoTextBinding binding;

    public OnBoardingTitleView(Context context) {
        super(context);
        init(context, null);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (binding != null) {
            binding.unbind();
        }
    }

    /**
     * Relies on the binding created in init, which the constructor always runs; the model goes
     * straight to the binding and the field keeps the same reference.
     */
    public void setModel(LabelPanel model) {
        this.model = model;
        binding.setData(model);

    }

    public void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, LayoutIds.layout_on_boarding_title, this, true);
        binding.setData(model);

    }

}
