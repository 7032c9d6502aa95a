/*
 * A radio-style checkable tile bound to a ViewState. setItem binds the model and installs an
 * internal touch listener. That listener checks the tile on touch down, calls the stored click
 * listener on touch up, and then passes the event to any touch listener set from outside.
 * setChecked acts only when a visible model is bound: it updates the checked flag, notifies every
 * OnCheckChangeListener, copies the state into the model's enabled flag and recolours the icon and
 * background. setOnClickListener and setOnTouchListener store their listeners here instead of
 * registering them with View.
 */
package com.zennevia.cra.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.ColorIds;
import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.binding.ImageTextBinding3;
import com.zennevia.cra.widget.model.ViewState;
import com.zennevia.cra.widget.utils.CheckableView;

import java.util.ArrayList;

public class SDPetLocalizationRadioButton extends ConstraintLayout implements CheckableView {

    private View.OnClickListener clickListener;
    private ImageTextBinding3 binding;
    private boolean checked;
    /**
     * Listeners are notified in the order they were added, on each change of the checked state.
     * The same listener can be added more than once.
     */
    private ArrayList<OnCheckChangeListener> checkedListeners = new ArrayList<>();
    private View.OnTouchListener touchListener;
    private ViewState item;

    public SDPetLocalizationRadioButton(@NonNull
                                        final Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Set checked on touch down event.
     */
    private void setCheckedOnDown() {
        // Touch down can only check the tile. It is unchecked through setChecked(false) or toggle
        // called from other code.
        setChecked(true);
    }

    /**
     * Calls the stored listener directly with this view, without going through View.performClick.
     */
    private void performClickInternal() {
        if (clickListener != null) {
            clickListener.onClick(this);
        }
    }

    private void init(final Context context, final AttributeSet attrs) {

        final LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = (ImageTextBinding3) DataBindingUtil
                .inflate(inflater, LayoutIds.layout_pet_localization_radio_button
                        , this, true);

        binding.setModel(item);
    }


    /**
     * Set touch listener for checkable item.
     */
    @SuppressLint("ClickableViewAccessibility")
    protected void setTouchHandler() {
        // Calls the superclass method because this class's setOnTouchListener only stores an
        // outside listener.
        super.setOnTouchListener(new TouchListener());
    }

    @Override
    public void addOnCheckChangeListener(final OnCheckChangeListener listener) {
        checkedListeners.add(listener);
    }

    @Override
    public void removeOnCheckChangeListener(final OnCheckChangeListener listener) {
        checkedListeners.remove(listener);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != binding) {
            binding.unbind();
        }
    }

    @Override
    public void setChecked(final boolean isChecked) {

        // With no model, no binding or a hidden model, the state stays the same, so touching a
        // hidden tile does nothing.
        if (null == item || null == binding || !item.visible.get()) {
            return;
        }

        if (item.visible.get()) {
            // Setting the same value again does nothing, so listeners hear only real changes.
            if (checked != isChecked) {
                checked = isChecked;
                if (!checkedListeners.isEmpty()) {
                    for (int i = 0; i < checkedListeners.size(); i++) {
                        checkedListeners.get(i).onCheckChanged(this, checked);
                    }
                }

                item.setEnabled(isChecked);

                // A checked tile gets the accent background and an unchecked one the primary text
                // palette colour; the icon is tinted white in both cases.
                if (isChecked) {
                    binding.iconView.setColorFilter(getResources().getColor(ColorIds.common_white));
                    binding.rootLayout.setBackgroundColor(getResources().getColor(ColorIds.accent_color));
                } else {
                    binding.iconView.setColorFilter(getResources().getColor(ColorIds.common_white));
                    binding.rootLayout.setBackgroundColor(getResources().getColor(ColorIds.selector_palette_color_text_primary));
                }

            }
        } else {
            binding.iconView.setColorFilter(getResources().getColor(ColorIds.sd_sensor_tab_disable));
            binding.rootLayout.setBackgroundColor(getResources().getColor(ColorIds.sd_sensor_tab_disable));
        }
    }

    @Override
    public void setOnClickListener(final View.OnClickListener onClickListener) {
        clickListener = onClickListener;
    }

    @Override
    public void setOnTouchListener(final View.OnTouchListener onTouchListener) {
        touchListener = onTouchListener;
    }

    @Override
    public void toggle() {
        // Follows the same rules as setChecked, so toggling a hidden tile has no effect.
        setChecked(!checked);
    }

    /**
     * The item must not be null. The touch handler is installed only here, so a tile without a
     * model does not react to touch.
     */
    public void setItem(ViewState item) {
        this.item = item;
        binding.setModel(item);
        setTouchHandler();

        // A hidden item gets the disabled background colour and a white icon.
        if (!this.item.visible.get()) {
            binding.iconView.setColorFilter(getResources().getColor(ColorIds.common_white));
            binding.rootLayout.setBackgroundColor(getResources().getColor(ColorIds.sd_sensor_tab_disable));
        }
    }

    public boolean isItemEnabled() {
        return null != item && item.visible.get();
    }


    // Checks the button on touch down and forwards touch up as a click
    private final class TouchListener implements OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(final View view,
                               final MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    setCheckedOnDown();
                    break;
                case MotionEvent.ACTION_UP:
                    performClickInternal();
                    break;
                default:
                    break;
            }

            if (touchListener != null) {
                touchListener.onTouch(view, event);
            }
            // The event is always consumed, so no further click handling in View runs for it.
            return true;
        }
    }

    public SDPetLocalizationRadioButton(@NonNull
                                        final Context context, @Nullable
                                        final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }
}
