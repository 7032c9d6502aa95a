/*
 * Abstract binding base holding a ConstraintLayout, a close button, an icon and a label, plus a
 * ToggleState2 model that subclasses set through setData.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.model.ToggleState2;

public abstract class ConstraintButtonBinding extends ViewDataBinding {
    public final ConstraintLayout root;

    public final ImageButton closeButton;

    public final ImageView icon;

    public final TextView label;

    protected ToggleState2 data;

    /**
     * The View root goes to the superclass, while root2 is stored in the root field. The image
     * argument is kept in icon.
     */
    protected ConstraintButtonBinding(Object dataBindingComponent, View root, int localFieldCount
            , ConstraintLayout root2
            , ImageButton closeButton
            , ImageView image
            , TextView label
    ) {
        super(dataBindingComponent, root, localFieldCount);
        this.root = root2;
        this.closeButton = closeButton;
        this.icon = image;
        this.label = label;
    }

    public abstract void setData(ToggleState2 data);
}
