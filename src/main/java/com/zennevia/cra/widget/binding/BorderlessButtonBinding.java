/*
 * Abstract binding base that keeps four child views in public final fields and declares setData
 * for a StatusViewModel. The subclass BorderlessButtonLayoutBinding resolves these views, stores
 * the model in data, and writes the model's values into the views when bindings execute.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.model.StatusViewModel;
import com.zennevia.cra.widget.view.SDButtonBorderlessWidget;

public abstract class BorderlessButtonBinding extends ViewDataBinding {

    public final SDButtonBorderlessWidget button;

    public final ImageView icon;

    public final ImageButton closeButton;

    public final TextView label;

    protected StatusViewModel data;

    protected BorderlessButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
            , SDButtonBorderlessWidget button
            , ImageView icon, ImageButton closeButton
            , TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.icon = icon;
        this.closeButton = closeButton;
        this.label = label;
    }

    public abstract void setData(StatusViewModel data);
}
