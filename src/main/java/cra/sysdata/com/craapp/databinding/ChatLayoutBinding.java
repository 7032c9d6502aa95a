/*
 * Exposes the chat screen's views as public final fields: the call-operator button, chat widget,
 * refresh button, floating action button and SDUCLayoutWidget. Callers use these fields instead of
 * looking views up. A subclass maps the inflated view tree and passes each view to this
 * constructor. The constructor stores each one once, and the fields cannot change afterwards.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ChatLayoutBinding extends ViewDataBinding {
    //init
    protected ChatLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.zennevia.cra.widget.view.SDCallOperatorActionButtonWidget callOperatorButton
            , com.zennevia.cra.widget.view.SDChatLayoutWidget chatLayout
            , android.widget.ImageButton refreshButton
            , com.google.android.material.floatingactionbutton.FloatingActionButton floatingActionButton
            , androidx.constraintlayout.widget.ConstraintLayout footerLayout
            , com.zennevia.cra.widget.view.SDUCLayoutWidget ucLayout) {
        // The base constructor first receives the binding component, the root view and the count
        // of observed local fields. Only then is any view field stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.callOperatorButton = callOperatorButton;
        this.chatLayout = chatLayout;
        this.refreshButton = refreshButton;
        this.floatingActionButton = floatingActionButton;
        this.ucLayout = ucLayout;
    }
    public final com.zennevia.cra.widget.view.SDCallOperatorActionButtonWidget callOperatorButton;
    public final com.zennevia.cra.widget.view.SDChatLayoutWidget chatLayout;
    public final android.widget.ImageButton refreshButton;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton floatingActionButton;
    public final com.zennevia.cra.widget.view.SDUCLayoutWidget ucLayout;
}
