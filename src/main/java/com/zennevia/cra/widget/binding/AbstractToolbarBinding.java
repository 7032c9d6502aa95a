/*
 * Base binding for a toolbar row bound to a PetProfile view model. The row has a root layout, four
 * action icons, a title and a back button. The view model is read through a bindable getter over a
 * protected field, and writing it is left to concrete bindings through setViewModel.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.model.PetProfile;

public abstract class AbstractToolbarBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView firstIcon;
    @NonNull
    public final ImageView secondIcon;
    @NonNull
    public final ImageView thirdIcon;
    @NonNull
    public final ImageView fourthIcon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageButton backButton;

    @Bindable
    public PetProfile getViewModel() {
        return this.viewModel;
    }

    public abstract void setViewModel(@Nullable PetProfile profile);

    @Bindable
    protected PetProfile viewModel;

    /**
     * action1 to action4 become firstIcon to fourthIcon. separatorBillingLayout sits between
     * action1 and action2 in the parameter list and is not kept, so callers must pass views in
     * exactly this order.
     */
    protected AbstractToolbarBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, ImageView action1, LinearLayout separatorBillingLayout, ImageView action2, ImageView action3, ImageView action4, TextView title, ImageButton back) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.firstIcon = action1;
        this.secondIcon = action2;
        this.thirdIcon = action3;
        this.fourthIcon = action4;
        this.titleText = title;
        this.backButton = back;
    }

}
