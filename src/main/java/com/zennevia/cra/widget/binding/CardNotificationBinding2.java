/*
 * Binds a ScreenModel to a frame that holds three notification cards: a default card, a front
 * widget and a rating card. setViewModel and invalidateAll each raise a dirty bit and request a
 * rebind. executeBindings later takes and clears those bits under the lock and reads the model's
 * slider, form and widget config. It passes each config to DefaultWidgetBinder, along with a
 * visibility chosen by whether that config is present. No observable fields are registered, so
 * only those two calls cause updates.
 */
package com.zennevia.cra.widget.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.PropertyIds;
import com.zennevia.cra.widget.model.FormConfig;
import com.zennevia.cra.widget.model.ScreenModel;
import com.zennevia.cra.widget.model.SliderConfig;
import com.zennevia.cra.widget.model.WidgetConfig;
import com.zennevia.cra.widget.view.DefaultWidgetBinder;
import com.zennevia.cra.widget.view.SDCardNotificationDefaultWidget;
import com.zennevia.cra.widget.view.SDCardNotificationRatingWidget;
import com.zennevia.cra.widget.view.SDNotificationCenterFrontWidget;

public class CardNotificationBinding2 extends NotificationCenterBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * setViewModel sets bit 0x1 and invalidateAll sets 0x2. Any nonzero value means a rebind is
     * pending, and all access is synchronized on this binding.
     */
    private long mDirtyFlags;
    private final FrameLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Maps the inflated layout into four slots: 0 is the root frame, 1 the default card, 2 the
     * rating card and 3 the front widget. Neither an include table nor an id table is needed.
     */
    public CardNotificationBinding2(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CardNotificationBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (SDCardNotificationDefaultWidget) bindings[1], (SDNotificationCenterFrontWidget) bindings[3], (SDCardNotificationRatingWidget) bindings[2]);
        // -1 keeps every bit set until invalidateAll below narrows the flags to 0x2. The mapped
        // views have their tags cleared before the root is tagged with this binding.
        this.mDirtyFlags = -1L;
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.defaultCard.setTag((Object) null);
        this.frontWidget.setTag((Object) null);
        this.ratingCard.setTag((Object) null);
        this.setRootTag(root);
        // Makes the first executeBindings fill in all three cards even if no view model is ever
        // set.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    /**
     * updateRegistration is never called here, so there is no observed field whose change could
     * need handling.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(final ScreenModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(PropertyIds.bindingId);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a setViewModel that arrives during
            // this pass raises a fresh bit and schedules another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ScreenModel viewModel = this.viewModel;
        // Either bit 0x1 (new model) or 0x2 (full invalidation) requires all three cards to be
        // refreshed.
        final long viewModelDirty = dirtyFlags & 0x3L;
        SliderConfig sliderConfig = null;
        WidgetConfig widgetConfig = null;
        int defaultCardVisibility = 0;
        FormConfig formConfig;
        int ratingCardVisibility;
        int frontWidgetVisibility;
        if (viewModelDirty != 0L) {
            if (viewModel != null) {
                sliderConfig = viewModel.getSlider();
                formConfig = viewModel.form;
                widgetConfig = viewModel.getConfig();
            }
            else {
                widgetConfig = null;
                formConfig = null;
            }
            boolean hasSlider;
            if (sliderConfig != null) {
                hasSlider = true;
            }
            else {
                hasSlider = false;
            }
            boolean hasForm;
            if (formConfig != null) {
                hasForm = true;
            }
            else {
                hasForm = false;
            }
            boolean hasConfig = true;
            if (widgetConfig == null) {
                hasConfig = false;
            }
            if (viewModelDirty != 0L) {
                dirtyFlags |= (hasSlider ? 32L : 16L);
            }
            if ((dirtyFlags & 0x3L) != 0x0L) {
                dirtyFlags |= (hasForm ? 8L : 4L);
            }
            if ((dirtyFlags & 0x3L) != 0x0L) {
                dirtyFlags |= (hasConfig ? 128L : 64L);
            }
            // Example: slider present, form null and config present give rating VISIBLE and front
            // GONE. The default card keeps 0, which is View.VISIBLE.
            ratingCardVisibility = (hasSlider ? View.VISIBLE : View.GONE);
            frontWidgetVisibility = (hasForm ? View.VISIBLE : View.GONE);
            if (!hasConfig) {
                defaultCardVisibility = View.GONE;
            }
        }
        else {
            sliderConfig = null;
            formConfig = null;
            ratingCardVisibility = 0;
            frontWidgetVisibility = 0;
        }
        // Each card is shown only when the view model provides its configuration.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            this.defaultCard.setVisibility(defaultCardVisibility);
            // The binders are called even when their config is null, right after the card has been
            // set GONE.
            DefaultWidgetBinder.bindDefaultCard(this.defaultCard, widgetConfig);
            this.frontWidget.setVisibility(frontWidgetVisibility);
            DefaultWidgetBinder.bindFrontWidget(this.frontWidget, formConfig);
            this.ratingCard.setVisibility(ratingCardVisibility);
            DefaultWidgetBinder.bindRatingCard(this.ratingCard, sliderConfig);
        }
    }
}
