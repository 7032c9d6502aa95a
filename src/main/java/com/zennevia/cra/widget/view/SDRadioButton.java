/*
 * Selectable tile that inflates its layout through data binding and implements Checkable.
 * bindUiModel attaches a ToggleState2 and wires the info button. setChecked then restyles the
 * label, icon and background and mirrors the new state into the model through setVisible.
 * setChecked does nothing until a model has been bound.
 */
package com.zennevia.cra.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.ColorIds;
import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.StringIds;
import com.zennevia.cra.widget.binding.ConstraintButtonBinding;
import com.zennevia.cra.widget.model.ToggleState2;

import io.github.inflationx.calligraphy3.CalligraphyUtils;

public class SDRadioButton extends ConstraintLayout implements Checkable {

    private ConstraintButtonBinding binding;

    private ToggleState2 radioUiModel;
    /**
     * The widget's own checked flag; radioUiModel only receives it through setVisible.
     */
    private boolean checked;
    private OnInfoClickListener infoClickListener;

    public SDRadioButton(@NonNull Context context) {
        super(context);
        // Made clickable so taps on the layout itself are handled by this view.
        this.setClickable(true);
        init(context, null);
    }

    public SDRadioButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.setClickable(true);
        init(context, attrs);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated views become children of this layout. radioUiModel
        // is still null here, so setData binds nothing until bindUiModel.
        binding = DataBindingUtil.inflate(inflater, LayoutIds.layout_sd_radio_button, this, true);

        binding.setData(radioUiModel);
    }

    public void setInfoClickListener(OnInfoClickListener listener) {
        this.infoClickListener = listener;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (binding != null) {
            binding.unbind();
        }
    }

    @Override
    public void setChecked(boolean checked) {
        // Calls made before bindUiModel are dropped, so checked stays false until a model is
        // bound.
        if (radioUiModel == null || binding == null) {
            return;
        }

        // A call with the current state does nothing. While radioUiModel.enabled.get() is false the
        // button keeps whatever state it has.
        if (this.checked != checked && radioUiModel.enabled.get()) {
            this.checked = checked;
            radioUiModel.setVisible(this.checked);

            // The checked look is a white label in the bold font, a white icon tint and an accent
            // background. Unchecked reverts to the medium font, an accent icon tint and a
            // transparent background.
            if (checked) {
                binding.label.setTextColor(getResources().getColor(android.R.color.white));
                CalligraphyUtils.applyFontToTextView(this.getContext(), binding.label, getResources().getString(StringIds.font_bold));
                binding.icon.setColorFilter(getResources().getColor(ColorIds.common_white));
                binding.root.setBackgroundColor(getResources().getColor(ColorIds.accent_color));
            } else {
                binding.label.setTextColor(getResources().getColor(ColorIds.selector_palette_color_text_sensor_tab));
                CalligraphyUtils.applyFontToTextView(this.getContext(), binding.label, getResources().getString(StringIds.font_medium));
                binding.icon.setColorFilter(getResources().getColor(ColorIds.accent_color));
                binding.root.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            }
        }
    }

    @Override
    public void toggle() {
        // Goes through setChecked, so a disabled or unbound button does not toggle.
        setChecked(!checked);
    }

    public void bindUiModel(ToggleState2 checkableUiModel) {
        this.radioUiModel = checkableUiModel;
        binding.setData(this.radioUiModel);

        // A disabled model gets the disabled icon tint; an enabled one keeps the current tint.
        if (!this.radioUiModel.enabled.get()) {
            binding.icon.setColorFilter(getResources().getColor(ColorIds.sd_sensor_tab_disable));
        }

        // Taps on closeButton are forwarded to infoClickListener, if one is set.
        binding.closeButton.setOnClickListener(this::onInfoClicked);
    }

    private void onInfoClicked(View view) {
        if (infoClickListener != null) {
            infoClickListener.onInfoClick();
        }
    }

    public interface OnInfoClickListener {
        void onInfoClick();
    }
}
