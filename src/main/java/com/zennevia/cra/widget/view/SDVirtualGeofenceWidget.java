/*
 * A ConstraintLayout around a data-bound layout with header, subtitle and footer texts, a toggle
 * switch, an empty-state view and a progress view, fed by a PetDetail model. Clicks and switch
 * changes become GeofenceActionListener callbacks. The switch is only listened to after
 * bindViewModel, and it forwards a change only while the model's archived flag is true; otherwise
 * the change is undone by a silent flip guarded by ignoreCheckChange. While attached, the widget
 * is registered on an event bus, and it consumes every FormSection it receives with a fixed key.
 * The loading state is posted to the UI queue; it disables the registered target views and shows
 * the progress view.
 */
package com.zennevia.cra.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import bus.api.EventBus;
import bus.annotation.Subscribe;

import app.model.FormSection;

import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.binding.EmptyStateBinding;
import com.zennevia.cra.widget.model.PetDetail;
import com.zennevia.cra.widget.model.ToggleState;

import java.util.List;

/**
 * Virtual geofence widget.
 *
 */
public class SDVirtualGeofenceWidget extends ConstraintLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private GeofenceActionListener listener;
    private PetDetail viewModel;
    private EmptyStateBinding binding;

    /**
     * Set just before a flip made by the code, so that the onCheckedChanged call it causes is
     * treated as an echo and not reported.
     */
    private boolean ignoreCheckChange = false;
    /** Views that must be disabled + faded while loading; null by default. */
    private List<View> targetViews;

    public SDVirtualGeofenceWidget(Context context) {
        super(context);

        initBinding(context, null);
    }

    public SDVirtualGeofenceWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        initBinding(context, attrs);
    }

    private void initBinding(Context context, AttributeSet attrs) {
        binding = DataBindingUtil.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), LayoutIds.layout_virtual_geofence, this, true);
        binding.setViewModel(viewModel);
        binding.headerLayout.setOnClickListener(this);
        binding.subtitleView.setOnClickListener(this);
        binding.footerText.setOnClickListener(this);

        // Empty-state button clicks are reported as onSettingsClick with this widget's model; the
        // ToggleState argument is not used.
        binding.emptyStateView.setButtonListener(this::onButtonClicked);

    }

    private void onButtonClicked(ToggleState viewModel) {

        if (listener != null && this.viewModel != null)
            listener.onSettingsClick(this.viewModel);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here pairs with unregistering in onDetachedFromWindow, so events are only
        // delivered while the view is in a window.
        EventBus.register(this);
        if (binding != null)
            binding.setViewModel(viewModel);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // With no listener, the echo flag is cleared and nothing else happens.
        if (listener == null) {
            ignoreCheckChange = false;
            return;
        }

        // When this is not an echo, the change is forwarded only if viewModel.archived.get() is
        // true. Otherwise the switch is flipped back without being reported.
        if (compoundButton == binding.toggleSwitch) {
            // For example, if archived is false and the user turns the switch on,
            // toggleSwitchSilently sets the flag and flips the switch back off. That flip calls
            // this method again, which takes the else branch, clears the flag and calls
            // resetSwitch.
            if (!ignoreCheckChange) {
                if (viewModel != null && viewModel.archived.get()) {
                    // Pinned is set to true before the listener is told of the new state.
                    viewModel.setPinned(true);
                    listener.onEnabledChanged(viewModel, isChecked);
                } else {
                    // do not change if disabled
                    toggleSwitchSilently();
                }
            } else {
                ignoreCheckChange = false;
                resetSwitch();
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (listener == null)
            return;

        // Each of the three views maps to one callback. The model passed along is null if
        // bindViewModel has not run.
        if (view == binding.subtitleView) {
            listener.onEditClick(viewModel);
        } else if (view == binding.headerLayout) {
            listener.onDeleteClick(viewModel);
        } else if (view == binding.footerText) {
            listener.onDetailsClick(viewModel);
        }
    }

    @Subscribe
    public void onConsumeUIAlertEvent(FormSection formSection) {
        // Every FormSection received is consumed with the same fixed key, whatever it contains.
        formSection.consume("PET_MODULE_OWNER");
    }



    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        EventBus.unregister(this);

        // The target list is cleared and dropped on detach, so later loading changes no longer
        // touch those views.
        if (targetViews != null)
            targetViews.clear();
        targetViews = null;

        if (binding != null)
            binding.unbind();
    }

    public void setListener(GeofenceActionListener listener) {
        this.listener = listener;
    }


    public void setLoadingIndicatorVisible(boolean visible) {
        // View.post runs the change on the UI thread's queue, so this can be called from another
        // thread.
        post(() -> applyLoadingState(visible));
    }

    private void applyLoadingState(boolean loading) {



        // Disable and fade the registered views
        if (targetViews != null && !targetViews.isEmpty()) {
            for (int i = 0, n = targetViews.size(); i < n; i++) {
                View v = targetViews.get(i);
                if (v == null) continue;
                // Loading disables each view and sets its alpha to 0; finishing enables it again
                // with alpha 1. Null entries are skipped.
                v.setEnabled(!loading);
                v.setAlpha(loading ? 0f : 1f);
            }
        }

        if (binding.progressView != null) {
            binding.progressView.setVisibility(loading ? VISIBLE : GONE);
            // rootLayout follows the progress view: VISIBLE while loading and GONE otherwise.
            binding.rootLayout.setVisibility(loading ? VISIBLE : GONE);


        }
    }

    /**
     * Bind the view model to the widget.
     *
     * @param viewModel The view model.
     */
    public void bindViewModel(PetDetail viewModel) {
        this.viewModel = viewModel;

        binding.setViewModel(viewModel);
        binding.executePendingBindings();

        // The argument must not be null, because archived is read here. The empty-state view is
        // enabled only while archived is true.
        binding.emptyStateView.setEnable(viewModel.archived.get());

        // The switch listener is attached only after executePendingBindings, so the checked state
        // set by the binding does not reach onCheckedChanged.
        binding.toggleSwitch.setOnCheckedChangeListener(this);

    }

    public void resetSwitch() {
        if (viewModel == null)
            return;

        // set  pin
        viewModel.setPinned(false);
    }

    public void toggleSwitchSilently() {
        if (viewModel == null || binding == null)
            return;

        // set pin
        viewModel.setPinned(false);
        // change state
        ignoreCheckChange = true;

        // Because ignoreCheckChange was set on the line above, the callback this flip causes takes
        // the echo branch.
        binding.toggleSwitch.setChecked(!binding.toggleSwitch.isChecked());

    }

    public interface GeofenceActionListener {
        void onDetailsClick(PetDetail viewModel);

        void onEditClick(PetDetail viewModel);

        void onDeleteClick(PetDetail viewModel);

        void onSettingsClick(PetDetail viewModel);

        void onEnabledChanged(PetDetail viewModel, boolean isEnabled);
    }


}
