/*
 * Abstract data-binding holder for a notification-center layout with a default notification card,
 * a front widget and a rating card, bound to a ScreenModel. A concrete subclass implements
 * setViewModel to store the model and refresh these widgets.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.model.ScreenModel;
import com.zennevia.cra.widget.view.SDCardNotificationDefaultWidget;
import com.zennevia.cra.widget.view.SDCardNotificationRatingWidget;
import com.zennevia.cra.widget.view.SDNotificationCenterFrontWidget;

public abstract class NotificationCenterBinding extends ViewDataBinding {
    public final SDCardNotificationDefaultWidget defaultCard;
    public final SDNotificationCenterFrontWidget frontWidget;
    public final SDCardNotificationRatingWidget ratingCard;
    protected ScreenModel viewModel;

    /**
     * The three widgets are stored in the order received and are final, so they stay fixed once
     * the binding is built.
     */
    protected NotificationCenterBinding(Object bindingComponent, View root, int localFieldCount, SDCardNotificationDefaultWidget defaultCard2, SDNotificationCenterFrontWidget frontWidget2, SDCardNotificationRatingWidget ratingCard2) {
        super(bindingComponent, root, localFieldCount);
        this.defaultCard = defaultCard2;
        this.frontWidget = frontWidget2;
        this.ratingCard = ratingCard2;
    }

    public abstract void setViewModel(ScreenModel item);
}
