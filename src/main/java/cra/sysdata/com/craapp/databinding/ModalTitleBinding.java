/*
 * Keeps final references to a modal's button, its title row and its title text, each set once by
 * the constructor from views a subclass supplies.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.view.SDButtonWidget;

/**
 * Base binding for the modal button row: an optional title row above one button.
 */
public abstract class ModalTitleBinding extends ViewDataBinding {

    public final SDButtonWidget modalButton;
    public final LinearLayout titleLayout;
    public final TextView titleText;

    /**
     * A subclass must pass the three views in this order, button first.
     */
    protected ModalTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
            , SDButtonWidget modalButton, LinearLayout titleLayout, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.modalButton = modalButton;
        this.titleLayout = titleLayout;
        this.titleText = titleText;
    }
}
