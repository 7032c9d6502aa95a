/*
 * Holds final references to a message TextView and an SDButtonWidget, set once by a subclass
 * constructor so callers can reach both views without looking them up.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.view.SDButtonWidget;

/**
 * Base binding for the ask-more modal block: a message and one button.
 */
public abstract class ButtonTextBinding extends ViewDataBinding {

    public final TextView messageText;
    public final SDButtonWidget okButton;

    /**
     * Both views are stored exactly as passed, and the local field count goes straight to
     * ViewDataBinding.
     */
    protected ButtonTextBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView messageText, SDButtonWidget okButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageText = messageText;
        this.okButton = okButton;
    }
}
