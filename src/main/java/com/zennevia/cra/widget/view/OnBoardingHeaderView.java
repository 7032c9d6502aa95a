/*
 * A step header that inflates its layout into itself and hands a detail card model to the binding
 * as the step view model. setModel replaces that model at any time after construction. The static
 * bindIndicator passes a bounded counter to a step pager indicator and does nothing when the
 * counter is null. The binding is unbound on detach.
 */
package com.zennevia.cra.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.binding.StepIndicatorBinding3;
import com.zennevia.cra.widget.model.BoundedCounter;
import com.zennevia.cra.widget.model.DetailCard;

public class OnBoardingHeaderView extends ConstraintLayout {

    private DetailCard model;
    private StepIndicatorBinding3 binding;

    public OnBoardingHeaderView(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Returning on a null counter keeps the indicator's previous view model instead of clearing
     * it.
     */
    public static void bindIndicator(SDStepPagerIndicatorWidget indicator, BoundedCounter counter) {
        if (counter == null) {
            return;
        }
        indicator.setViewModel(counter);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (binding != null) {
            binding.unbind();
        }
    }

    public void setModel(DetailCard model) {
        this.model = model;
        binding.setStepViewModel(model);

    }

    public void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, LayoutIds.layout_on_boarding_header, this, true);
        // model is null at construction, so the header starts with no step data until setModel
        // runs.
        binding.setStepViewModel(model);
    }

}
