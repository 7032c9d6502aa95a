/*
 * Offers three toggles that each choose a frequency mode on a FrequencyModel, and shows a
 * pluralised title built from the model's hours and minutes. A tap clears the model's selection,
 * selects one mode, then rebuilds the title. The layout is data-bound to the same model; detaching
 * unbinds it and attaching sets the model again. setModel must be called before any toggle is
 * tapped, because init binds a null model.
 */
package com.zennevia.cra.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.StringRes;
import com.zennevia.cra.widget.binding.ToggleGroupBinding;
import com.zennevia.cra.widget.model.FrequencyModel;

public class SDFrequencyChoiceWidget extends ConstraintLayout implements View.OnClickListener {

    private ToggleGroupBinding binding;

    private FrequencyModel model;

    public SDFrequencyChoiceWidget(Context context) {
        super(context);
        if (!isInEditMode()) {
            init(context, null);
        }
    }

    public SDFrequencyChoiceWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            init(context, attrs);
        }
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(
                inflater,
                LayoutIds.layout_control_interval_widget,
                this,
                true
        );

        binding.firstToggle.setOnClickListener(this);
        binding.secondToggle.setOnClickListener(this);
        binding.thirdToggle.setOnClickListener(this);

        // model is still null at this point; setModel supplies the real one.
        binding.setModel(model);
    }

    private void updateText() {
        if (binding == null) {
            return;
        }
        final int hours = model.getHours();
        final int minutes = model.getMinutes();
        // minutes picks the plural form, and hours then minutes fill the format. For example, 1
        // hour 30 minutes picks the plural form for 30.
        String format = getResources().getQuantityString(StringRes.frequency_plurals, minutes, hours, minutes);
        binding.titleText.setText(format);
    }

    public String getModeSelect(){
        return model.getMode();
    }

    @Override
    public void onClick(View view) {
        // The selection is cleared before the new mode is chosen. The second toggle selects
        // frequent and the third selects normal, so the toggle order differs from the order of the
        // select calls.
        model.resetSelection();
        if (view == binding.firstToggle) {
            model.selectEco();
        } else if (view == binding.thirdToggle) {
            model.selectNormal();
        } else if (view == binding.secondToggle) {
            model.selectFrequent();
        }
        updateText();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (binding != null) {
            binding.setModel(model);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (binding != null) {
            // Runs on every detach. binding is only created in the constructor, so its model is
            // set again in onAttachedToWindow.
            binding.unbind();
        }
    }

    public void setModel(FrequencyModel model) {
        this.model = model;
        binding.setModel(model);
        updateText();
    }
}
