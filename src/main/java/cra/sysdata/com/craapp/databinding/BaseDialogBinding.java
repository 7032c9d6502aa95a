/*
 * Holds typed references to the views of a dialog layout: an image, a title, an HtmlTextView
 * message view, a button container, an upper SDButtonWidget, lower and close borderless buttons,
 * and the root layout. A concrete subclass resolves these from the inflated tree and passes them
 * to the protected constructor, which assigns each one once to a public final field.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.view.SDButtonBorderlessWidget;
import com.zennevia.cra.widget.view.SDButtonWidget;

import cra.sysdata.com.craapp.ui.flow.view.HtmlTextView;

public abstract class BaseDialogBinding extends ViewDataBinding {
    @NonNull
    public final ImageView baseImage;
    @NonNull
    public final LinearLayout buttonContainer;
    @NonNull
    public final SDButtonBorderlessWidget closeButton;
    @NonNull
    public final SDButtonBorderlessWidget lowerButton;
    @NonNull
    public final HtmlTextView messageView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final SDButtonWidget upperButton;
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * closeButton and lowerButton share the type SDButtonBorderlessWidget, so swapping these two
     * arguments still compiles but attaches each field to the other button.
     */
    protected BaseDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView baseImage
        , LinearLayout buttonContainer
        , SDButtonBorderlessWidget closeButton
        , SDButtonBorderlessWidget lowerButton
        , HtmlTextView messageView
        , TextView titleView
        , SDButtonWidget upperButton
        , RelativeLayout rootLayout
        ) {
        // Java runs the superclass constructor first, and the view fields are assigned only after
        // it returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.baseImage = baseImage;
        this.buttonContainer = buttonContainer;
        this.closeButton = closeButton;
        this.lowerButton = lowerButton;
        this.messageView = messageView;
        this.titleView = titleView;
        this.upperButton = upperButton;
        this.rootLayout = rootLayout;
    }

}
