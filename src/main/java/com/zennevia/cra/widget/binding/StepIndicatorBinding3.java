/*
 * Abstract binding for a step layout that exposes an image, a label and an
 * SDStepPagerIndicatorWidget, plus the DetailCard model that subclasses assign through
 * setStepViewModel. The constructor stores only those three views; the two Guideline arguments are
 * not stored.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.model.DetailCard;
import com.zennevia.cra.widget.view.SDStepPagerIndicatorWidget;

public abstract class StepIndicatorBinding3 extends ViewDataBinding {
    public final ImageView stepImage;
    public final TextView stepLabel;
    public final SDStepPagerIndicatorWidget stepIndicator;
    protected DetailCard viewModel;

    protected StepIndicatorBinding3(Object bc, View root, int localFieldCount, Guideline onBoardingGuidelineEnd, Guideline onBoardingGuidelineStart, ImageView stepImage, TextView stepLabel, SDStepPagerIndicatorWidget stepIndicator) {
        super(bc, root, localFieldCount);
        this.stepImage = stepImage;
        this.stepLabel = stepLabel;
        this.stepIndicator = stepIndicator;
    }

    public abstract void setStepViewModel(DetailCard ViewModel);
}
