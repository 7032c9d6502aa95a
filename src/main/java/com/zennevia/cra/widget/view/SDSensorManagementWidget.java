/*
 * A three-option single-choice group on a data-bound layout, where tapping the checked option
 * unchecks it again. Option indices map to views in reverse order: 0 is thirdRadio, 1 is
 * secondRadio and 2 is firstRadio, and setSelected, getCurrentSelection and the click handlers all
 * use this mapping. Taps are wired only once setModel runs, and they report to the listener from
 * setListener. Checking one option unchecks the other two.
 */
package com.zennevia.cra.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.binding.RadioButtonGroupBinding;
import com.zennevia.cra.widget.model.MenuState;
import com.zennevia.cra.widget.model.ToggleState2;

public class SDSensorManagementWidget extends ConstraintLayout {
    /**
     * Created in init, so it is non-null after construction; setSelected and hasSelection still
     * guard against null.
     */
    private RadioButtonGroupBinding binding;
    /**
     * Still null when init binds it, so the layout starts with a null view model until setModel is
     * called.
     */
    private MenuState model;
    private SensorManagementListener listener;

    public SDSensorManagementWidget(Context context) {
        super(context);
        init(context, null);
    }

    public SDSensorManagementWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * The which arguments use the 0..2 option indices, not the view names.
     */
    public interface SensorManagementListener {
        void onHasSelectionChanged(boolean status);

        void onOptionSelected(int which);

        void onInfoClicked(int which);
    }

    private void onFirstInfoClicked() {
        listener.onInfoClicked(0);
    }

    private void onSecondInfoClicked() {
        listener.onInfoClicked(1);
    }

    private void onThirdInfoClicked() {
        listener.onInfoClicked(2);
    }

    /**
     * Handles taps on thirdRadio (index 0). The toggle happens here, so a second tap on the
     * checked option unchecks it: index 0 checked, tap again, toggle unchecks, and the else branch
     * reports onHasSelectionChanged(false) when the others are also unchecked. Checking reports
     * only onOptionSelected, not onHasSelectionChanged.
     */
    private void onFirstOptionClicked(View view) {
        binding.thirdRadio.toggle();
        if (binding.thirdRadio.isChecked()) {
            listener.onOptionSelected(0);
            binding.secondRadio.setChecked(false);
            binding.firstRadio.setChecked(false);
        } else {
            listener.onHasSelectionChanged(hasSelection());
        }
    }

    /**
     * Same pattern for secondRadio, index 1.
     */
    private void onSecondOptionClicked(View view) {
        binding.secondRadio.toggle();
        if (binding.secondRadio.isChecked()) {
            listener.onOptionSelected(1);
            binding.thirdRadio.setChecked(false);
            binding.firstRadio.setChecked(false);
        } else {
            listener.onHasSelectionChanged(hasSelection());
        }
    }

    /**
     * Same pattern for firstRadio, index 2.
     */
    private void onThirdOptionClicked(View view) {
        binding.firstRadio.toggle();
        if (binding.firstRadio.isChecked()) {
            listener.onOptionSelected(2);
            binding.thirdRadio.setChecked(false);
            binding.secondRadio.setChecked(false);
        } else {
            listener.onHasSelectionChanged(hasSelection());
        }
    }

    public static void bindRadioButton(SDRadioButton radioButton, ToggleState2 toggleState) {
        // A null state leaves the button as it was.
        if (toggleState == null) return;
        radioButton.bindUiModel(toggleState);
    }

    private void init(Context context, AttributeSet attrs) {
        binding = DataBindingUtil.inflate((LayoutInflater)
                        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                LayoutIds.layout_sensor_management, this, true);
        binding.setViewModel(model);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (binding != null) {
            binding.unbind();
        }
    }

    public void setListener(SensorManagementListener listener) {
        this.listener = listener;
    }

    /**
     * Values outside 0..2 change nothing, and no listener callbacks fire from here.
     */
    public void setSelected(int which) {
        if (binding == null) return;

        if (which == 0) {
            binding.thirdRadio.setChecked(true);
            binding.secondRadio.setChecked(false);
            binding.firstRadio.setChecked(false);
        } else if (which == 1) {
            binding.secondRadio.setChecked(true);
            binding.thirdRadio.setChecked(false);
            binding.firstRadio.setChecked(false);
        } else if (which == 2) {
            binding.firstRadio.setChecked(true);
            binding.thirdRadio.setChecked(false);
            binding.secondRadio.setChecked(false);
        }
    }

    // Index of the checked option, or -1 when none is checked
    public int getCurrentSelection() {
        return binding.thirdRadio.isChecked() ? 0 :
                binding.secondRadio.isChecked() ? 1 :
                        binding.firstRadio.isChecked() ? 2 : -1;
    }

    /**
     * Each call rewires all six listeners on the three views, replacing those from an earlier
     * call.
     */
    public void setModel(MenuState model) {
        this.model = model;
        binding.setViewModel(model);
        binding.thirdRadio.setInfoClickListener(this::onFirstInfoClicked);
        binding.secondRadio.setInfoClickListener(this::onSecondInfoClicked);
        binding.firstRadio.setInfoClickListener(this::onThirdInfoClicked);

        binding.thirdRadio.setOnClickListener(this::onFirstOptionClicked);
        binding.secondRadio.setOnClickListener(this::onSecondOptionClicked);
        binding.firstRadio.setOnClickListener(this::onThirdOptionClicked);
    }

    public boolean hasSelection() {
        // False when there is no binding or no option is checked.
        return binding != null &&
                (
                        binding.thirdRadio.isChecked() ||
                                binding.secondRadio.isChecked() ||
                                binding.firstRadio.isChecked()
                );
    }
}
