/*
 * A check row that inflates its layout through data binding into itself, shows a toggle model and
 * reports each toggle to a listener. The constructor binds an empty model, and setModel and
 * setListener supply the real ones. A tap anywhere on the root layout flips the model's checked
 * value and passes the new value on. The binding is unbound when the view leaves the window.
 */
package com.zennevia.cra.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.binding.CheckRowBinding;
import com.zennevia.cra.widget.model.ToggleRow;

public class OnBoardingCheckableView extends ConstraintLayout {

    public static interface CheckedListener {
        public void onCheckedChanged(boolean nowIsChecked);
    }

    private ToggleRow model;
    private CheckRowBinding binding;
    private CheckedListener listener;

    public OnBoardingCheckableView(Context context) {
        super(context);
        init(context, null);
    }


    /**
     * The new value is the inverse of what the checkbox shows, not of the model: a box shown
     * unchecked sets checked to true and reports true. Both model and listener are dereferenced
     * here, so setModel and setListener must run before the first tap.
     */
    private void onCheckClick(View v){
        model.checked.set(!binding.checkBox.isChecked());
        listener.onCheckedChanged(model.checked.get());
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (binding != null) {
            binding.unbind();
        }
    }

    public void setListener(CheckedListener listener) {
        this.listener = listener;
    }


    public void setModel(ToggleRow model) {
        this.model = model;
        binding.setViewModel(model);
    }

    public void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this with attach set to true adds the inflated layout as this view's child.
        binding = DataBindingUtil.inflate(inflater,
                LayoutIds.layout_on_boarding_checkable, this, true);
        // At construction model is still null, so this first call binds no data.
        binding.setViewModel(model);
        binding.rootLayout.setOnClickListener(v -> onCheckClick(v));
    }
}
