/*
 * Wraps a data-bound CrystalRangeSeekbar layout and copies each range change into a
 * TimingViewModel. The lower thumb value becomes fastStart and the upper thumb value becomes
 * slowStart. The widget registers itself as the seekbar listener during inflation, so changes made
 * before setUiModel are dropped. Two static helpers write a long into a TextView and push a full
 * range configuration into a seekbar.
 */
package com.zennevia.cra.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.binding.RangeSeekBinding;
import com.zennevia.cra.widget.model.TimingViewModel;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;

public class SDRangeSeekBarWidget extends RelativeLayout implements OnRangeSeekbarChangeListener {

    private RangeSeekBinding binding;

    private TimingViewModel uiModel;

    public SDRangeSeekBarWidget(Context context) {
        super(context);
        init(context, null);
    }

    public SDRangeSeekBarWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public static void setTextValue(TextView tvMin, long value) {
        if (tvMin != null) {
            tvMin.setText(String.valueOf(value));
        }
    }

    /**
     * Applies only when at least one argument is positive. For example, steps 0, min 0, max 0 and
     * both starts 0 leave the seekbar untouched. Steps 5, min 0 and max 100 set both gap and step
     * size to 5 and the range to 0..100. apply() is called last so every setter takes effect
     * together.
     */
    public static void applySeekbarConfig(CrystalRangeSeekbar rangeSeekbar,
                                          int steps,
                                          long minValue,
                                          long maxValue,
                                          long minStartValue,
                                          long maxStartValue) {
        if (steps > 0 || minValue > 0 || maxValue > 0 || minStartValue > 0 || maxStartValue > 0) {
            if (rangeSeekbar != null) {
                rangeSeekbar.setGap((float) steps);
                rangeSeekbar.setSteps((float) steps);
                rangeSeekbar.setMinValue(minValue);
                rangeSeekbar.setMaxValue(maxValue);
                rangeSeekbar.setMinStartValue(minStartValue);
                rangeSeekbar.setMaxStartValue(maxStartValue);

                rangeSeekbar.apply();
            }
        }
    }

    @Override
    public void valueChanged(Number minValue, Number maxValue) {
        if (uiModel != null) {
            // The casts require the seekbar to report Long values; any other Number type would
            // throw ClassCastException.
            uiModel.setFastStart((Long) minValue);
            uiModel.setSlowStart((Long) maxValue);
        }
    }

    public void setUiModel(TimingViewModel uiModel) {
        this.uiModel = uiModel;
        binding.setViewModel(this.uiModel);
    }

    public void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot true. uiModel is null at this point, so the binding starts
        // without a model until setUiModel supplies one.
        binding = DataBindingUtil.inflate(inflater, LayoutIds.layout_range_seekbark_widget, this, true);
        binding.setViewModel(uiModel);
        binding.rangeSeekBar.setOnRangeSeekbarChangeListener(this);
    }

    public TimingViewModel getSdRangeSeekbarWidgetUiModel() {
        return this.uiModel;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (binding != null) {
            binding.unbind();
        }
    }
}
