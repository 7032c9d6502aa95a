/*
 * An expandable status banner whose text and checked flag live in a CheckableItem model. While
 * attached it is registered on the event bus. Each FormField event either collapses the banner for
 * a disabled field or shows the field's label as a success message. showMessageWithDuration writes
 * into the model, expands the banner and cancels any pending auto-collapse; only failure messages
 * schedule a new one. setModel must come before messages are shown.
 */
package com.zennevia.cra.widget.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.binding.ExpandableBinding;
import com.zennevia.cra.widget.model.CheckableItem;

import bus.api.EventBus;
import bus.annotation.Subscribe;
import app.model.FormField;

public class SDStatusBannerWidget extends ConstraintLayout {

    private CheckableItem model;
    private ExpandableBinding binding;
    /**
     * Created on the first failure message and replaced by a new one on each later failure.
     */
    private Handler dismissHandler;
    /**
     * A single instance, so removeCallbacks can cancel a collapse posted by an earlier message.
     */
    private final Runnable dismissRunnable = this::dismissBanner;

    public SDStatusBannerWidget(Context context) {
        super(context);
        init(context, null);
    }

    public SDStatusBannerWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        binding = DataBindingUtil.inflate((LayoutInflater)
                        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                LayoutIds.layout_status_banner, this, true);
        binding.setViewModel(model);
    }

    private void dismissBanner() {
        binding.expandable.collapse();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with unregister in onDetachedFromWindow, so events arrive only while attached.
        EventBus.register(this);
    }

    @Subscribe
    public void onConsumeBannerStatusEvent(FormField formField) {
        if (!formField.isEnabled()) {
            hideBanner();
        } else {
            showMessage(formField.getLabel(), formField.isEnabled());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.unregister(this);

        if (binding != null) {
            binding.unbind();
        }
    }

    public void setModel(CheckableItem model) {
        this.model = model;
        binding.setViewModel(model);
    }

    public void hideBanner() {
        if (binding == null) return;
        binding.expandable.collapse();
    }

    public void showMessage(String message, boolean success) {
        // Default delay of 5000 ms; for example, a failure message collapses after five seconds.
        showMessageWithDuration(message, success, 5000L);
    }

    public void showMessageWithDuration(String message, boolean success, long durationInMillis) {
        if (model == null && binding != null) return;
        model.setText(message);
        model.setChecked(success);
        binding.expandable.expand();
        // Cancelling first stops an older timer from collapsing a newer message: a failure at 0 s
        // and then a success at 3 s leaves the success banner open.
        if (dismissHandler != null) {
            dismissHandler.removeCallbacks(dismissRunnable);
        }
        // Only non-success banners are dismissed automatically
        if (!success) {
            dismissHandler = new Handler();
            dismissHandler.postDelayed(dismissRunnable, durationInMillis);
        }
    }
}
