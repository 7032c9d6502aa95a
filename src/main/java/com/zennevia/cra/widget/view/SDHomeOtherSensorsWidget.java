/*
 * Shows a data-bound section whose visible flag, held in an IconState, flips each time its label
 * is tapped. init creates and binds the model itself, so the toggle works without any setup by the
 * caller. Detaching unbinds the layout. getLine and getParams build a thin separator view and the
 * layout params to size it.
 */
package com.zennevia.cra.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.ColorIds;
import com.zennevia.cra.widget.DimenRes;
import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.binding.LinearTextBinding;
import com.zennevia.cra.widget.model.IconState;

public class SDHomeOtherSensorsWidget extends ConstraintLayout {

    private IconState model;
    private LinearTextBinding binding;

    public SDHomeOtherSensorsWidget(Context context) {
        super(context);
        init(context, null);
    }

    public SDHomeOtherSensorsWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * A plain view filled with the line_background color. It has no size until it is given params,
     * such as those from getParams.
     */
    private View getLine() {
        View result = new View(getContext());
        result.setBackgroundColor(getResources().getColor(ColorIds.line_background));
        return result;
    }

    /**
     * Full width, line_height tall, with android_default_margin at both start and end.
     */
    private LinearLayout.LayoutParams getParams() {
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(DimenRes.line_height));
        lineParams.setMarginStart(getResources().getDimensionPixelSize(DimenRes.android_default_margin));
        lineParams.setMarginEnd(getResources().getDimensionPixelSize(DimenRes.android_default_margin));
        return lineParams;
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, LayoutIds.layout_home_other_sensors, this, true);
        // The section starts closed: visible is false until the label is tapped.
        model = new IconState.Builder().build();
        binding.setData(model);
        binding.label.setOnClickListener(view -> onToggleClick(view));
    }

    /**
     * Reads the current observable value and writes back its negation, so two taps return the
     * section to its starting state.
     */
    private void onToggleClick(View view) {
        if (model != null) {
            model.setVisible(!model.visible.get());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (binding != null) {
            binding.unbind();
        }
    }
}
