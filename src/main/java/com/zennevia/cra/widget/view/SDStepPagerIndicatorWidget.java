/*
 * A constraint-layout view that inflates a data-bound step pager layout and exposes a few
 * operations on the SDStepPagerIndicator inside it. Both constructors inflate the layout and
 * attach it to this view, so the binding exists before any public method runs. The BoundedCounter
 * model reaches the layout only through setViewModel. The total step count is read back from that
 * model, while stepping and step lists go straight to the inner indicator.
 */
package com.zennevia.cra.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.binding.StepPagerBinding;
import com.zennevia.cra.widget.model.BoundedCounter;

import java.util.List;

public class SDStepPagerIndicatorWidget extends ConstraintLayout {

    private StepPagerBinding    binding;
    private BoundedCounter      viewModel;

    public SDStepPagerIndicatorWidget(Context context) {
        super(context);
        initBinding(context, null);
    }

    public SDStepPagerIndicatorWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBinding(context, attrs);
    }

    /**
     * Runs from both constructors, when the viewModel field is still null, so the layout starts
     * with no data until setViewModel is called.
     */
    private void initBinding(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, LayoutIds.layout_step_pager_indicator_widget, this, true);
        binding.setData(viewModel);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (binding != null) {
            // Releases the binding's hold on its model once the view leaves the window.
            binding.unbind();
        }
    }

    /**
     * Keeps the model in the field and pushes it to the binding, which the constructor has already
     * created.
     */
    public void setViewModel(BoundedCounter viewModel) {
        this.viewModel = viewModel;
        binding.setData(viewModel);
    }

    /**
     * Increases the current step of the inner SDStepPagerIndicator by one.
     */
    public void nextStep() {
        if (binding == null) {
            return;
        }

        SDStepPagerIndicator stepPagerIndicator = binding.pagerIndicator;
        stepPagerIndicator.setCurrentStep(stepPagerIndicator.getCurrentStep() + 1);
    }

    /**
     * Returns the total number of steps, or 0 if binding or its data is null.
     */
    public int getTotalStep(){
        if (binding == null || binding.getData() == null) {
            return 0;
        }

        // The total is the model's maximum, so it follows whatever BoundedCounter was last passed
        // to setViewModel.
        return binding.getData().getMaximum();
    }

    /**
     * Passes the given steps to the inner SDStepPagerIndicator.
     */
    public void setSteps(List<Integer> steps) {
        if (binding == null) {
            return;
        }
        binding.pagerIndicator.setSteps(steps);
    }
}
