package com.zennevia.cra.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.binding.AbstractStepIndicatorBinding;
import com.zennevia.cra.widget.model.SupportRequestViewModel;

import java.util.List;

/**
 * One assistance request of the dashboard: its title, number, date and the step indicator of its
 * progress.
 */
public class SupportRequestItemView extends FrameLayout {

    private final AbstractStepIndicatorBinding binding;

    public SupportRequestItemView(Context context) {
        this(context, null);
    }

    public SupportRequestItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), LayoutIds.layout_awp, this, true);
    }

    /**
     * One icon per step of the request.
     */
    public void setIcons(List<Integer> icons) {
        binding.stepIndicator.setSteps(icons);
    }

    public void bind(SupportRequestViewModel item) {
        binding.setViewModel(item);
        binding.executePendingBindings();
    }
}
