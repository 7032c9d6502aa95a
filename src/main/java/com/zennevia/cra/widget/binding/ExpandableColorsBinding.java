/*
 * Abstract data-binding holder for an expandable color-selection row. It exposes the title text,
 * check icon, color icon, container, expandable area and SDColorsRadioGroup as public final
 * fields, and it carries a PetRoutine state that subclasses assign in setState and that getState
 * reads back.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.model.PetRoutine;
import com.zennevia.cra.widget.view.SDColorsRadioGroup;

import net.cachapa.expandablelayout.ExpandableLayout;

public abstract class ExpandableColorsBinding extends ViewDataBinding {

    public final TextView titleText;
    public final ImageView checkIcon;
    public final ConstraintLayout container;
    public final ExpandableLayout expandLayout;
    public final ImageView colorIcon;
    public final SDColorsRadioGroup colorsGroup;

    /**
     * Protected so that a setState implementation can store the routine here; it stays null until
     * something assigns it, and getState returns it as it is.
     */
    protected PetRoutine state;

    protected ExpandableColorsBinding(Object bindingComponent, View root, int localFieldCount,
                                      ImageView colorIcon, ConstraintLayout constraintLayout,
                                      ImageView imageView, LinearLayout linearLayout,
                                      TextView titleText, ConstraintLayout constraintLayout2,
                                      TextView textView, ImageView checkIcon,
                                      ConstraintLayout container, ExpandableLayout expandLayout,
                                      SDColorsRadioGroup colorsGroup) {
        // localFieldCount is passed on unchanged and sets how many observable listener slots
        // ViewDataBinding keeps for this layout.
        super(bindingComponent, root, localFieldCount);

        this.colorIcon = colorIcon;
        this.titleText = titleText;
        this.checkIcon = checkIcon;
        this.container = container;
        this.expandLayout = expandLayout;
        this.colorsGroup = colorsGroup;
    }

    public abstract void setState(PetRoutine state);

    public PetRoutine getState() {
        return state;
    }
}
