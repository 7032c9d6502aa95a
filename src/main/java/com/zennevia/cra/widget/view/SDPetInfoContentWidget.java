/*
 * A pet info card bound to a BatteryDetails model, with a loading spinner, a button container and
 * a set of status views. init fills childViews from mStatusContainer, and so does any attach after
 * a detach; setLoadingIndicatorVisible dims and disables the views in that list. Attach registers
 * the view with the EventBus; detach unregisters it, empties the list and unbinds. setItem picks
 * one of three layouts: no model, a model whose three thresholds are exactly 10, 110 and 10, or
 * any other model. Taps on the icon or name container reach PetContentListener with the stored
 * model.
 */
package com.zennevia.cra.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.StyleableIds;
import com.zennevia.cra.widget.binding.CollarStatusBindingBase;
import com.zennevia.cra.widget.model.BatteryDetails;

import app.model.FormSection;
import bus.annotation.Produce;
import bus.api.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SDPetInfoContentWidget extends ConstraintLayout
        implements View.OnClickListener {

    private CollarStatusBindingBase binding;
    private List<View> childViews;
    private BatteryDetails item;
    private PetContentListener listener;



    public SDPetInfoContentWidget(@NonNull
                              final Context context) {
        super(context);
        init(context, null, 0);
    }



    private void init(final Context context,
                      final AttributeSet attrs,
                      final int defStyle) {

        // Load attributes
        getContext().obtainStyledAttributes(attrs, StyleableIds.SDPetInfoContentWidget,
                defStyle, 0).recycle();

        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = (CollarStatusBindingBase) DataBindingUtil.inflate(inflater , LayoutIds.layout_pet_info_content_widget ,  this , true);
        // item is always null here, so the first bind has no model.
        binding.setViewModel(item);

        /*Add child view to list*/
        for (int i = 0; i < binding.mStatusContainer.getChildCount(); i++) {
            addChildViews(binding.mStatusContainer.getChildAt(i));
        }

    }

    private void setLoading(final boolean loading) {
        /* Spinner */
        if (null != binding.mSpinner) {
            binding.mSpinner.setVisibility(loading ? View.VISIBLE : View.GONE);
            if (loading) {
                binding.mButtonContainer.setVisibility(View.GONE);
                binding.mSubtitleText.setVisibility(View.GONE);
            }
        }
        if (null == childViews || childViews.isEmpty()) {
            return;
        }

        for (int i = 0, iSize = childViews.size(); i < iSize; i++) {
            final View v = childViews.get(i);
            if (null == v) {
                continue;
            }
            v.setEnabled(!loading);
            v.setAlpha(loading ? 0 : 1);
        }

    }

    /**
     * Set weight to the view
     *
     * @param view   view
     * @param weight weight
     */
    public static void setWeight(final View view, final float weight) {
        final ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, weight);
        view.setLayoutParams(params);
    }


    /**
     * Returns the model held by the binding. In the threshold case this can be the rebuilt model
     * rather than the item given to setItem.
     */
    public BatteryDetails getBind() {
        return binding.getViewModel();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.register(this);
        // The list is rebuilt only after detach has cleared it, so the first attach after init
        // does not add the children a second time.
        if (null == childViews) {
            for (int i = 0; i < binding.mStatusContainer.getChildCount(); i++) {
                addChildViews(binding.mStatusContainer.getChildAt(i));
            }
        }
        // Binds the current model again so the views refresh after the view is reattached.
        binding.setViewModel(binding.getViewModel());
    }

    @Override
    public void onClick(final View view) {
        // Both containers report the same stored item. Clicks on any other view, and clicks made
        // before setListener, are ignored.
        if (listener != null && view == binding.mIconContainer) {
            listener.onItemClick(item);
        } else if (listener != null &&
                view == binding.mNameContainer) {
            listener.onItemClick(item);
        }
    }

    @Produce
    public void onConsumeUIAlertEvent(final FormSection event) {
        event.setProvider("PET_MODULE_OWNER");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.unregister(this);
        // The child list is dropped on detach and rebuilt on attach.
        if (null != childViews) {
            childViews.clear();
        }
        childViews = null;
        if (null != binding) {
            binding.unbind();
        }
    }

    @Override
    public boolean performClick() {
        return binding.mIconContainer.performClick();
    }

    public void setListener(final PetContentListener petContentListener) {
        this.listener = petContentListener;
    }

    /**
     * Is used to display progress on top of view.
     * It calls {@link View#post(Runnable)} to assure widget rendered
     *
     * @param visible boolean
     */
    public void setLoadingIndicatorVisible(final boolean visible) {
        post(() -> setLoading(visible));
    }

    /**
     * Bind UI item to view
     *
     * @param item UI item
     */
    public void setItem(BatteryDetails item) {

        // The click listeners are set again on every setItem call, each time to this same view.
        binding.mIconContainer.setOnClickListener(this);
        binding.mNameContainer.setOnClickListener(this);
        this.item = item;
        // With no model, the spinner and the icon are hidden and the button container is shown.
        if (null == this.item) {
            Log.w("SDPetInfoContentWidget", "mSDCollarWidgetUiModel is null");
            binding.mSpinner.setVisibility(View.GONE);
            binding.mButtonContainer.setVisibility(View.VISIBLE);
            binding.mIconSeparator1.setVisibility(GONE);
            binding.mIconContainer.setVisibility(GONE);
        } else if (item.getLowThreshold() ==10 &&
                this.item.getMidThreshold() == 110 &&
                this.item.getHighThreshold() == 10 ) {

            // In the threshold case the icon is hidden and the buttons are shown. If the item is
            // charging, the binding gets a new model built with only the charging flag; otherwise
            // it keeps its previous model.
            binding.mIconSeparator1.setVisibility(GONE);
            binding.mIconContainer.setVisibility(GONE);
            if(item.charging.get()) {
                CollarStatusBindingBase collarStatusBindingBase = binding;
                BatteryDetails.Builder builder = new BatteryDetails.Builder();
                builder.setCharging(item.charging.get());
                collarStatusBindingBase.setViewModel(builder.build());
            }

            binding.mSpinner.setVisibility(View.GONE);
            binding.mButtonContainer.setVisibility(View.VISIBLE);

        } else {
            // In all other cases the model is bound as given and the buttons are hidden.
            binding.mButtonContainer.setVisibility(GONE);
            binding.setViewModel(this.item);
        }

        // Applies the pending binding changes now instead of on the next frame.
        binding.executePendingBindings();
    }




    /**
     * Add view to list of views for loading indicator
     *
     * @param views - views
     */
    public void addChildViews(final View... views) {
        if (views == null) {
            return;
        }

        if (childViews == null) {
            childViews = new ArrayList<>(views.length);
        }

        Collections.addAll(childViews, views);
    }


    public SDPetInfoContentWidget(@NonNull
                              final Context context,
                              @Nullable
                              final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    /*View widget click listener*/
    public interface PetContentListener {
        void onItemClick(BatteryDetails item);
    }
}
