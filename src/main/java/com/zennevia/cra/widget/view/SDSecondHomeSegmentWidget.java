/*
 * Hosts a segmented group of radio buttons above a container of sensor rows, both inside one
 * data-bound layout that bindUiModel ties to a NullState. addSegments builds one button per
 * SegmentItem. addSensorViews fills the container with SensorItemView rows separated by divider
 * lines, or shows labelView when there are none. Each row reports name changes and clearing to
 * this widget, which forwards them to its OnSensorNameChangeListener. showProgress replaces the
 * container's content with a bouncing-dots spinner.
 */
package com.zennevia.cra.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.style.ThreeBounce;
import com.zennevia.cra.widget.ColorIds;
import com.zennevia.cra.widget.DimenRes;
import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.binding.SegmentedGroupBinding;
import com.zennevia.cra.widget.model.DialogState;
import com.zennevia.cra.widget.model.NullState;
import com.zennevia.cra.widget.utils.SDSegmentedGroup;

import java.util.List;

public class SDSecondHomeSegmentWidget extends ConstraintLayout implements SensorItemView.SensorNameListener {

    private NullState uiModel;

    private SegmentedGroupBinding binding;
    private OnSensorNameChangeListener sensorNameListener;

    public SDSecondHomeSegmentWidget(Context context) {
        super(context);
        init(context, null);
    }

    public SDSecondHomeSegmentWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * The divider is a plain view filled with the line background color. getParams gives it full
     * width, the line_height dimension as its height and the default margin at both ends.
     */
    private View getLine() {
        View line = new View(getContext());
        line.setBackgroundColor(getResources().getColor(ColorIds.line_background));
        return line;
    }

    private LinearLayout.LayoutParams getParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(DimenRes.line_height));
        params.setMarginStart(getResources().getDimensionPixelSize(DimenRes.android_default_margin));
        params.setMarginEnd(getResources().getDimensionPixelSize(DimenRes.android_default_margin));
        return params;
    }

    @Override
    public void onSensorNameChanged(String name, String title, String girlTitle, String secondName, String secondTitle) {
        if (sensorNameListener != null) {
            sensorNameListener.onSensorNameChanged(name, title, girlTitle, secondName, secondTitle);
        }
    }

    @Override
    public void onSensorsCleared() {
        if (sensorNameListener != null) {
            sensorNameListener.onSensorsCleared();
        }
    }

    public LinearLayout getSecondHomeControlContainer() {
        return binding.container;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (binding != null) {
            binding.unbind();
        }
    }

    /**
     * Both listener setters are ignored while there is no binding. The custom listener takes
     * SDSegmentedGroup's own segment callback, and setListener takes the standard RadioGroup one.
     */
    public void setCustomListener(SDSegmentedGroup.OnSegmentSelectedListener listener) {
        if (binding != null) {
            binding.segmentedGroup.setCustomOnCheckedChangeListener(listener);
        }
    }

    public void setListener(RadioGroup.OnCheckedChangeListener listener) {
        if (binding != null) {
            binding.segmentedGroup.setOnCheckedChangeListener(listener);
        }
    }

    public void setOnSensorNameChangeListener(OnSensorNameChangeListener listener) {
        this.sensorNameListener = listener;
    }

    public void showProgress() {
        if (binding != null) {
            // Existing rows are removed first, so the spinner is the container's only child until
            // new rows are added.
            getSecondHomeControlContainer().removeAllViews();
            binding.labelView.setVisibility(GONE);
            ProgressBar progressBar = new ProgressBar(getContext());
            // The ThreeBounce sprite replaces the bar's default indeterminate drawable and is
            // tinted with the accent color.
            Sprite doubleBounce = new ThreeBounce();
            doubleBounce.setColor(ResourcesCompat.getColor(getResources(), ColorIds.accent_color, null));
            progressBar.setIndeterminateDrawable(doubleBounce);
            getSecondHomeControlContainer().addView(progressBar);
        }
    }

    public void bindUiModel(NullState uiModel) {
        this.uiModel = uiModel;
        binding.setViewModel(this.uiModel);
    }

    public void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, LayoutIds.layout_second_home_segment_control, this, true);
        binding.setViewModel(this.uiModel);
    }

    public void addSegments(List<SegmentItem> items) {
        // Skipped entirely until bindUiModel has supplied a model.
        if (binding != null && this.uiModel != null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            for (SegmentItem segmentItem : items) {
                // Inflated without a parent, then added to the group by hand.
                RadioButton radioButton = (RadioButton) inflater.inflate(LayoutIds.layout_dashboard_second_home_radio, null);
                // The tag joins id and value with a bar: id "3" with value "on" gives "3|on".
                radioButton.setTag(segmentItem.getId() + "|" + segmentItem.getValue());
                radioButton.setText(segmentItem.getText());
                binding.segmentedGroup.addView(radioButton);
                // setupChildren runs after each added button, so the group is refreshed once per
                // segment.
                binding.segmentedGroup.setupChildren();
            }
        }
    }

    public void addSensorViews(List<DialogState> dialogs) {
        if (binding != null) {
            if (dialogs != null && !dialogs.isEmpty()) {
                for (DialogState dialogUiModel : dialogs) {
                    // Each row gets this widget as its name listener and is followed by a divider
                    // line.
                    SensorItemView itemView = new SensorItemView(getContext());
                    itemView.setOnSensorNameChangeListener(this);
                    itemView.setState(dialogUiModel);
                    getSecondHomeControlContainer().addView(itemView);
                    getSecondHomeControlContainer().addView(getLine(), getParams());
                }
            } else {
                // A null or empty list shows labelView instead of rows.
                binding.labelView.setVisibility(VISIBLE);
            }
        }
    }

    public void selectFirstSegment() {
        // Checks the first child if there is one. The cast expects segments to be RadioButtons, as
        // addSegments creates them.
        if (binding != null && binding.segmentedGroup.getChildAt(0) != null) {
            ((RadioButton) binding.segmentedGroup.getChildAt(0)).setChecked(true);
        }
    }

    public interface OnSensorNameChangeListener {
        void onSensorNameChanged(String leftBtnText, String leftLabelText,
                                 String rightBtnText, String rightBtnLabel,
                                 String checkedId);
        void onSensorsCleared();
    }

    /**
     * Holds the three strings of one segment: id and value end up in the button's tag, and text is
     * its label.
     */
    public static class SegmentItem {
        private String id;
        private String text;
        private String value;

        public SegmentItem(String id, String text, String value) {
            this.id = id;
            this.text = text;
            this.value = value;
        }

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public String getValue() {
            return value;
        }
    }
}
