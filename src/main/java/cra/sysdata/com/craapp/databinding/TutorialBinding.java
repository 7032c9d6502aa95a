/*
 * Exposes the tutorial screen's back and next buttons, its SDNoSwipeableViewPager and its title as
 * public final fields, filled once by a subclass constructor.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TutorialBinding extends ViewDataBinding {
    //init
    protected TutorialBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.zennevia.cra.widget.view.SDButtonWidget backButton
            , androidx.constraintlayout.widget.ConstraintLayout layout
            , com.zennevia.cra.widget.view.SDButtonWidget nextButton
            , com.zennevia.cra.widget.view.SDNoSwipeableViewPager pager
            , android.widget.TextView title) {
        // The base constructor runs first. The four view fields are then assigned once and stay
        // fixed for the binding's life.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.nextButton = nextButton;
        this.pager = pager;
        this.title = title;
    }
    public final com.zennevia.cra.widget.view.SDButtonWidget backButton;
    public final com.zennevia.cra.widget.view.SDButtonWidget nextButton;
    public final com.zennevia.cra.widget.view.SDNoSwipeableViewPager pager;
    public final android.widget.TextView title;
}
