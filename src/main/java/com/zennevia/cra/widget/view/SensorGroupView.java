/*
 * Builds a collapsible group of sensor and camera rows and relays their events to one
 * SensorGroupListener. setGroup binds the LabelState header, whose enabled flag a tap on the
 * header layout flips. bindItems rebuilds the row container from a mixed list, making a
 * SensorItemView for each DialogState and a CameraItemView for each ButtonState, each followed by
 * a divider. Sensor rows are tagged with their iconName, which updateSensorName and
 * resetSensorStatus use to find a row later. bindItems also writes the item count and an
 * any-dismissible flag back into the LabelState.
 */
package com.zennevia.cra.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import androidx.core.view.ViewCompat;

import com.zennevia.cra.widget.ColorIds;
import com.zennevia.cra.widget.DimenRes;
import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.binding.ItemRowBinding;
import com.zennevia.cra.widget.model.ButtonState;
import com.zennevia.cra.widget.model.DialogState;
import com.zennevia.cra.widget.model.LabelState;

import java.util.List;

public class SensorGroupView extends ConstraintLayout {

    private ItemRowBinding binding;
    private LabelState model;
    private SensorGroupListener listener;

    public SensorGroupView(Context context) {
        super(context);
        inflateLayout(context, null);
    }

    /**
     * Flips the bound model's enabled flag, so setGroup must have supplied a model before the
     * first tap.
     */
    private void toggleGroup(View view) {
        model.setEnabled(!model.enabled.get());
    }

    private View getLine() {
        View view = new View(getContext());

        view.setBackgroundColor(getResources().getColor(ColorIds.line_background));
        return view;
    }

    /**
     * Divider layout: full width, line_height tall, with the default margin at both start and end.
     */
    private LinearLayout.LayoutParams getParams() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(DimenRes.line_height));
        layoutParams.setMarginStart(getResources().getDimensionPixelSize(DimenRes.android_default_margin));
        layoutParams.setMarginEnd(getResources().getDimensionPixelSize(DimenRes.android_default_margin));
        return layoutParams;
    }


    private void inflateLayout(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = (ItemRowBinding) DataBindingUtil.inflate(inflater,
                LayoutIds.layout_home_sensor_group, this, true);
        binding.setViewModel(model);
        binding.layout.setOnClickListener(this::toggleGroup);
    }

    /**
     * Rows and dividers live in this LinearLayout, not in the group view itself.
     */
    public LinearLayout getHomeSensorGroupContent() {
        return binding.headerLayout;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (binding != null) {
            binding.unbind();
        }
    }

    public void setListener(SensorGroupListener listener) {
        this.listener = listener;
    }

    public void setGroup(LabelState model) {
        this.model = model;
        binding.setViewModel(model);
        binding.executePendingBindings();
    }

    public void updateSensorName(String name, String iconName) {
        if (binding == null) return;

        // Linear, case-insensitive search by tag that stops at the first match; dividers and
        // camera rows carry no tag, so only sensor rows can match, and an unknown iconName changes
        // nothing.
        for (int i = 0; i < getHomeSensorGroupContent().getChildCount(); i++) {
            if (iconName.equalsIgnoreCase((String) getHomeSensorGroupContent().getChildAt(i).getTag())) {
                ((SensorItemView) getHomeSensorGroupContent().getChildAt(i)).updateName(name);
                return;
            }
        }
    }

    public void resetSensorStatus(String iconName) {
        if (binding == null) return;

        // Same lookup as updateSensorName, applied to the row's status instead of its name.
        for (int i = 0; i < getHomeSensorGroupContent().getChildCount(); i++) {
            if (iconName.equalsIgnoreCase((String) getHomeSensorGroupContent().getChildAt(i).getTag())) {
                ((SensorItemView) getHomeSensorGroupContent().getChildAt(i)).resetStatus();
                return;
            }
        }
    }

    public void bindItems(List<Object> items) {
        // All earlier rows are removed first, so each call replaces the whole list rather than
        // appending.
        getHomeSensorGroupContent().removeAllViews();
        // Becomes true once any DialogState is dismissible, and is later written to the model
        // through setLoading.
        boolean dismissible = false;
        if (items != null) {
            for (Object item : items) {
                if (item instanceof DialogState) {
                    final DialogState dialogState = (DialogState) item;
                    final SensorItemView sensorItemView = new SensorItemView(getContext());
                    sensorItemView.setTag(dialogState.iconName.get());
                    sensorItemView.setItem(dialogState);
                    sensorItemView.setOnSensorNameChangeListener(new SensorItemView.SensorNameListener() {
                        @Override
                        public void onSettingsChanged(String key, String value, String value1, String value2, String value3) {
                            // Only value3 from the row is forwarded; the other four arguments come
                            // from the DialogState captured for this row, not from the event.
                            if (listener != null)
                                listener.onSensorSettingsChanged(dialogState.iconName.get(),
                                        dialogState.helper.get(), dialogState.hint.get(), dialogState.title.get(), value3);
                        }

                        @Override
                        public void onNameChanged() {
                            if (listener != null)
                                listener.onSensorNameChanged(sensorItemView.getSensorName(), dialogState.iconName.get());
                        }
                    });
                    getHomeSensorGroupContent().addView(sensorItemView);
                    // Every row, including the last, gets its own divider, so n supported items
                    // give 2n children.
                    getHomeSensorGroupContent().addView(getLine(), getParams());
                    if (dialogState.dismissible.get() && !dismissible) {
                        dismissible = true;
                    }
                } else if (item instanceof ButtonState) {
                    ButtonState buttonState = (ButtonState) item;
                    CameraItemView view = new CameraItemView(getContext());
                    // setItem just below sets the id again from the model's viewId, replacing this
                    // generated one.
                    view.setId(ViewCompat.generateViewId());
                    view.setItem(buttonState);
                    view.setListener(new CameraItemView.CameraListener() {
                        @Override
                        public void onRecordRequested(ButtonState item) {
                            listener.onCameraRecord(item);
                        }

                        @Override
                        public void onSnapshotRequested(ButtonState item) {
                            listener.onCameraSnapshot(item);
                        }

                        @Override
                        public void onPlaybackRequested(ButtonState item) {
                            listener.onCameraPlayback(item);
                        }

                        @Override
                        public void onArmedChanged(ButtonState item, boolean flag) {
                            // Sets the item clickable again before forwarding, on top of the same
                            // call CameraItemView makes before invoking this callback.
                            item.setClickable(true);
                            listener.onCameraArmedChanged(item, flag);
                        }

                        @Override
                        public void onLiveRequested(ButtonState item) {
                            SensorGroupView.this.listener.onCameraLive(item);
                        }
                    });
                    getHomeSensorGroupContent().addView(view);
                    getHomeSensorGroupContent().addView(getLine(), getParams());
                }
            }
            // The description counts every list entry, including entries of other types that
            // produced no row; for example, two sensors and one camera give "3", and a null list
            // leaves the description unchanged.
            if (model != null) model.setDescription(String.valueOf(items.size()));
        }

        // Runs even for a null list, which sets loading to false.
        if (model != null) model.setLoading(dismissible);
    }

    public interface SensorGroupListener {
        void onSensorSettingsChanged(String iconName, String content, String clipData_text, String sensorGroupName, String disclaimer);

        void onCameraRecord(ButtonState item);

        void onCameraSnapshot(ButtonState item);

        void onCameraPlayback(ButtonState item);

        void onCameraArmedChanged(ButtonState item, boolean flag);

        void onCameraLive(ButtonState item);

        void onSensorNameChanged(String name, String iconName);
    }
}
