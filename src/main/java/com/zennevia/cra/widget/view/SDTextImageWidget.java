/*
 * A constraint-layout view that inflates a data-bound text-and-image layout and shows a
 * TitledLabel model in it. Both constructors inflate and attach the layout at once. The model then
 * reaches the layout only through setViewModel, which stores it and hands it to the binding.
 */
package com.zennevia.cra.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.binding.SensorCardBinding;
import com.zennevia.cra.widget.model.TitledLabel;

public class SDTextImageWidget extends ConstraintLayout {

    TitledLabel viewModel;
    SensorCardBinding binding;

    public SDTextImageWidget(Context context) {
        super(context);
        initBinding(context, null);
    }

    public SDTextImageWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBinding(context, attrs);
    }

    private void initBinding(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, LayoutIds.layout_text_image_widget, this, true);
        // At construction the viewModel field is still null, so the layout shows no model data
        // until setViewModel runs.
        binding.setViewModel(viewModel);
    }

    /**
     * Depends on the binding created in the constructor, and replaces any model given to it
     * earlier.
     */
    public void setViewModel(TitledLabel viewModel) {
        this.viewModel = viewModel;
        binding.setViewModel(viewModel);
    }
}
