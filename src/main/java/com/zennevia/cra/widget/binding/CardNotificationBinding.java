/*
 * Abstract data-binding base that exposes an alert widget and a default widget for a card
 * notification as public final fields, and requires subclasses to accept a ComposedState through
 * setViewModel.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CardNotificationBinding extends ViewDataBinding {

    // views
    public final com.zennevia.cra.widget.view.SDCardNotificationAlertWidget mAlertWidget;
    public final com.zennevia.cra.widget.view.SDCardNotificationDefaultWidget mDefaultWidget;

    // variables
    protected com.zennevia.cra.widget.model.ComposedState mModel;

    protected CardNotificationBinding(Object bindingComponent, View root, int localFieldCount,
        com.zennevia.cra.widget.view.SDCardNotificationAlertWidget paramLayout, 
        com.zennevia.cra.widget.view.SDCardNotificationDefaultWidget notificationWidget) {
        super(bindingComponent, root, localFieldCount);
        this.mAlertWidget = paramLayout;
        this.mDefaultWidget = notificationWidget;
    }
    /**
     * Each concrete subclass decides how the ComposedState is stored and pushed into the two
     * widgets.
     */
    public abstract void setViewModel(com.zennevia.cra.widget.model.ComposedState ViewModel);
}
