/*
 * Keeps final references to two SDButtonWidget buttons, set once by a subclass constructor.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.view.SDButtonWidget;

/**
 * Base binding for the disclaimer layout: the proceed and don't-show-again buttons.
 */
public abstract class LoginBinding extends ViewDataBinding {

    public final SDButtonWidget dontShowAgainButton;
    public final SDButtonWidget proceedButton;

    /**
     * Both parameters share a type, so swapping them in a subclass would compile but make each
     * field point at the other button. The order is dontShowAgainButton, then proceedButton.
     */
    protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount
            , SDButtonWidget dontShowAgainButton, SDButtonWidget proceedButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dontShowAgainButton = dontShowAgainButton;
        this.proceedButton = proceedButton;
    }
}
