/*
 * Abstract binding base for an onboarding layout with an action button, a title text and two
 * guidelines. It keeps the button and title as fields, and OnBoardingGuidelineBinding supplies the
 * views and implements setViewModel for a ListItem.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import com.zennevia.cra.widget.model.ListItem;

public abstract class OnBoardingBinding3 extends androidx.databinding.ViewDataBinding {

    public final com.zennevia.cra.widget.view.SDButtonWidget actionButton;
    public final TextView titleText;
    protected ListItem viewModel;


    protected OnBoardingBinding3(Object bindingComponent, View root, int localFieldCount
        , com.zennevia.cra.widget.view.SDButtonWidget actionButton
        , TextView onBoardingGuidelineTitle
        , Guideline guidelineEnd
        , Guideline guidelineStart
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.titleText = onBoardingGuidelineTitle;
    }

    public abstract void setViewModel(ListItem ViewModel);


}
