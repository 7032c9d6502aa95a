/*
 * Keeps final references to the questionnaire's step list and its step indicator, set once from
 * views a subclass passes in.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennevia.cra.widget.view.SDStepPagerIndicatorWidget;

/**
 * Base binding for the onboarding questionnaire layout: the list of steps and the step
 * indicator.
 */
public abstract class StepPagerBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final SDStepPagerIndicatorWidget stepPagerIndicator;

    /**
     * The two parameters have different types, so swapping them fails to compile.
     */
    protected StepPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView recyclerView, SDStepPagerIndicatorWidget stepPagerIndicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.stepPagerIndicator = stepPagerIndicator;
    }
}
