package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.view.SDButtonWidget;

/**
 * Base binding for the modal form: a button and the LinearLayout that receives the form fields.
 */
public abstract class LinearButtonBinding extends ViewDataBinding {

    public final SDButtonWidget button;
    public final LinearLayout buttonContainer;

    protected LinearButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
            , SDButtonWidget button, LinearLayout buttonContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.buttonContainer = buttonContainer;
    }
}
