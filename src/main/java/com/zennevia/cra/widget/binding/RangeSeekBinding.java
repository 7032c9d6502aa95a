/*
 * Abstract data-binding holder for a range-selection layout. It keeps a CrystalRangeSeekbar and
 * the two text labels for its minimum and maximum, bound to a TimingViewModel set through a
 * subclass's setViewModel.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.zennevia.cra.widget.model.TimingViewModel;

public abstract class RangeSeekBinding extends ViewDataBinding {
    public final TextView minLabel;
    public final TextView maxLabel;
    public final CrystalRangeSeekbar rangeSeekBar;
    protected TimingViewModel viewModel;

    /**
     * Callers reach the labels and the seek bar through the final fields set here.
     */
    protected RangeSeekBinding(Object bindingComponent, View root, int localFieldCount, TextView minLabel2, TextView maxLabel2, ImageView footer, LinearLayout labels, CrystalRangeSeekbar rangeSeekBar2, ImageView header, LinearLayout content) {
        super(bindingComponent, root, localFieldCount);
        this.minLabel = minLabel2;
        this.maxLabel = maxLabel2;
        this.rangeSeekBar = rangeSeekBar2;
    }

    public abstract void setViewModel(TimingViewModel item);
}
