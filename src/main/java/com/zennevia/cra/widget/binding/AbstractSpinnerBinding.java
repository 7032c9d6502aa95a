/*
 * Base binding for a status card bound to a PetStatusCard view model, which concrete bindings set
 * through setViewModel. The card shows a SpinKit loading spinner, an icon, a title, a subtitle, a
 * count and a content container. The constructor takes twelve views and keeps six of them as
 * public final fields.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.zennevia.cra.widget.model.PetStatusCard;

public abstract class AbstractSpinnerBinding extends ViewDataBinding {
    @NonNull
    public final SpinKitView spinner;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final LinearLayout contentLayout;

    @Bindable
    protected PetStatusCard viewModel;

    protected AbstractSpinnerBinding(Object bindingComponent, View root, int localFieldCount, SpinKitView spinner, ConstraintLayout statusLayout, ConstraintLayout statusDetailsLayout, ImageView iconImage, TextView statusText, TextView statusLabel, TextView titleText, TextView subtitleText, ConstraintLayout footerLayout, View statusFooterSeparator, View footerFirstSeparator, LinearLayout contentLayout) {
        super(bindingComponent, root, localFieldCount);
        this.spinner = spinner;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        // countText is filled from the statusText parameter, not from a parameter named for a
        // count, so a subclass must pass the count view in that position.
        this.countText = statusText;
        this.contentLayout = contentLayout;
    }

    public abstract void setViewModel(@Nullable PetStatusCard card);

}
