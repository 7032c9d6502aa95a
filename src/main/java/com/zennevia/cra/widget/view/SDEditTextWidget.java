/*
 * Wraps the edit text layout in a ConstraintLayout and hands an ItemState to its data binding.
 */
package com.zennevia.cra.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.binding.InputFieldBinding;
import com.zennevia.cra.widget.model.ItemState;

public class SDEditTextWidget extends ConstraintLayout {

    private InputFieldBinding binding;
    private ItemState uiModel;

    public SDEditTextWidget(Context context) {
        super(context);

        initView(context, null);
    }

    public SDEditTextWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(layoutInflater, LayoutIds.layout_edit_text, this, true);

        // The uiModel field is never assigned in this class, so this binds null until setUiModel
        // supplies a model.
        binding.setInputViewModel(uiModel);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unbinding on detach stops the binding from updating views that have left the window.
        super.onDetachedFromWindow();
        if (binding != null)
            binding.unbind();
    }

    /**
     * Binds the model without storing it in the uiModel field.
     */
    public void setUiModel(ItemState uiModel) {
        binding.setInputViewModel(uiModel);
    }
}
