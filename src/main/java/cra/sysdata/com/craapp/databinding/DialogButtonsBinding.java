package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.view.SDButtonBorderlessWidget;
import com.zennevia.cra.widget.view.SDButtonWidget;

/**
 * Base binding for a dialog with two buttons. Only the buttons are stored; the title and
 * description are accepted and dropped.
 */
public abstract class DialogButtonsBinding extends ViewDataBinding {

    public final SDButtonWidget primaryButton;
    public final SDButtonBorderlessWidget secondaryButton;

    protected DialogButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , SDButtonWidget primaryButton, SDButtonBorderlessWidget secondaryButton, TextView description, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }
}
