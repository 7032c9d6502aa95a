/*
 * Abstract binding base for a button layout. It keeps the button, an image, a spinner, and title
 * and subtitle texts in public fields, plus a CardViewModel that subclasses set through setData.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.zennevia.cra.widget.model.CardViewModel;
import com.zennevia.cra.widget.view.SDButtonWidget;

public abstract class SdButtonBinding extends ViewDataBinding {

    public final SDButtonWidget button;

    public final ImageView image;

    public final SpinKitView spinner;

    public final TextView titleText;

    public final TextView subtitleText;

    protected CardViewModel data;

    /**
     * The two Guideline arguments are accepted but not kept in fields, so subclasses cannot reach
     * them through this type.
     */
    protected SdButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
            , SDButtonWidget button
            , Guideline guideLft, Guideline guideRgt
            , ImageView image
            , SpinKitView spinner
            , TextView titleText, TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.image = image;
        this.spinner = spinner;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setData(CardViewModel data);
}
