/*
 * Exposes five final view fields, filled once by a subclass constructor and never reassigned, so
 * callers can set the icon, texts and button actions directly.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.view.SDButtonBorderlessWidget;
import com.zennevia.cra.widget.view.SDButtonWidget;

/**
 * Base binding for the base dialog layout: icon, title, description and the two buttons.
 */
public abstract class DialogBaseBinding extends ViewDataBinding {

    public final SDButtonWidget button;
    public final TextView description;
    public final ImageView image;
    public final TextView title;
    public final SDButtonBorderlessWidget undoButton;

    /**
     * The view parameters follow the alphabetical order of the field names, and subclasses must
     * pass views in that order. Each is stored unchanged.
     */
    protected DialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , SDButtonWidget button, TextView description, ImageView image, TextView title, SDButtonBorderlessWidget undoButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.description = description;
        this.image = image;
        this.title = title;
        this.undoButton = undoButton;
    }
}
