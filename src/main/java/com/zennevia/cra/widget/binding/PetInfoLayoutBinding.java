/*
 * Declares the views of a pet info layout, plus the CollarBattery model slot that subclasses bind.
 * A subclass constructor passes the views in by position, forwards localFieldCount to
 * ViewDataBinding, and the named views become public final fields. setViewModel is left to
 * subclasses, and getViewModel returns whatever they stored in mViewModel.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.zennevia.cra.widget.model.CollarBattery;

/**
 * Abstract base that exposes the pet info views and holds the CollarBattery that subclasses bind.
 */
public abstract class PetInfoLayoutBinding extends ViewDataBinding {
    @NonNull
    public final SpinKitView mSpinner;
    @NonNull
    public final ImageView mIcon;
    @NonNull
    public final TextView mTitle;
    @NonNull
    public final TextView mSubtitle;
    @NonNull
    public final ImageView mLeftIcon;
    @NonNull
    public final ImageView mRightIcon;
    @NonNull
    public final TextView mBadge;
    @NonNull
    public final View mDivider;
    @NonNull
    public final LinearLayout mCollarWidgetContainer;
    @NonNull
    public final ConstraintLayout mContainer;
    @NonNull
    public final ConstraintLayout mCard;

    /**
     * Protected so subclasses can assign it. It starts null, so getViewModel returns null until a
     * subclass stores a model.
     */
    protected CollarBattery mViewModel;

    /**
     * Views are matched to parameters by position alone, so any reordering here must be matched in
     * every subclass constructor call.
     */
    protected PetInfoLayoutBinding(Object bindingComponent, View root, int localFieldCount
        , SpinKitView mSpinner
        , ImageView imageView6
        , ConstraintLayout mContainer
        , ImageView mIcon
        , TextView mTitle
        , ConstraintLayout constraintLayout3
        , ConstraintLayout mCard
        , TextView mSubtitle
        , ConstraintLayout constraintLayout5
        , ImageView imageView4
        , View view11
        , View view7
        , ConstraintLayout constraintLayout
        , TextView textView
        , ImageView imageView5
        , ImageView mLeftIcon
        , ImageView mRightIcon
        , TextView mBadge
        , View mDivider
        , LinearLayout mCollarWidgetContainer
    ) {
        // localFieldCount sets how many observable listener slots are available to
        // updateRegistration.
        super(bindingComponent, root, localFieldCount);
        this.mSpinner = mSpinner;
        this.mIcon = mIcon;
        this.mContainer = mContainer;
        this.mTitle = mTitle;
        this.mCard = mCard;
        this.mSubtitle = mSubtitle;
        this.mLeftIcon = mLeftIcon;
        this.mRightIcon = mRightIcon;
        this.mBadge = mBadge;
        this.mDivider = mDivider;
        this.mCollarWidgetContainer = mCollarWidgetContainer;
    }

    /**
     * Each subclass decides how the model is stored and when views refresh. getViewModel reads
     * only mViewModel.
     */
    public abstract void setViewModel(@Nullable CollarBattery viewModel);

    @Nullable
    public CollarBattery getViewModel() {
        return mViewModel;
    }
}
