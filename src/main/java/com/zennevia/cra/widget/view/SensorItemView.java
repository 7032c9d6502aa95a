package com.zennevia.cra.widget.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.StringIds;
import com.zennevia.cra.widget.binding.SensorSettingsBinding;
import com.zennevia.cra.widget.model.DialogState;
import com.zennevia.cra.widget.model.FormState;

/**
 * One sensor row of a home: its name, its status and an editor for the name. The DialogState holds
 * the sensor id (iconName), device id (helper), module id (hint), name (title), status text
 * (caption) and voucher id (note); dismissible marks a sensor in alarm.
 */
public class SensorItemView extends FrameLayout {

    /**
     * Callbacks of a sensor row. Every method has a default, so a listener overrides only the
     * ones it needs; onSettingsChanged reaches onSensorNameChanged and onNameClicked reaches
     * onNameChanged.
     */
    public interface SensorNameListener {
        default void onSettingsChanged(String sensorId, String deviceId, String moduleId, String name, String voucherId) {
            onSensorNameChanged(sensorId, deviceId, moduleId, name, voucherId);
        }

        default void onSensorNameChanged(String sensorId, String deviceId, String moduleId, String name, String voucherId) {
        }

        default void onNameClicked() {
            onNameChanged();
        }

        default void onNameChanged() {
        }

        default void onSensorsCleared() {
        }
    }

    private final SensorSettingsBinding binding;
    private DialogState item;
    private SensorNameListener listener;

    public SensorItemView(Context context) {
        this(context, null);
    }

    public SensorItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), LayoutIds.layout_home_settings_sensor, this, true);
        binding.editContent.setVisibility(GONE);
        binding.editTextError.setUiModel(new FormState.FormStateBuilder().setInputType(InputType.TYPE_CLASS_TEXT).build());
        binding.editText.setOnClickListener(v -> {
            binding.editTextError.setText(getSensorName());
            binding.editContent.setVisibility(VISIBLE);
        });
        binding.settingsIcon.setOnClickListener(v -> {
            if (listener != null && item != null) {
                listener.onSettingsChanged(item.iconName.get(), item.helper.get(), item.hint.get(), item.title.get(), item.note.get());
            }
        });
        binding.closeIcon.setOnClickListener(v -> binding.editContent.setVisibility(GONE));
        binding.confirmButton.setListener(state -> {
            binding.editContent.setVisibility(GONE);
            updateName(binding.editTextError.getText());
            if (listener != null) {
                listener.onNameClicked();
            }
        });
    }

    public void setOnSensorNameChangeListener(SensorNameListener listener) {
        this.listener = listener;
    }

    public void bind(DialogState item) {
        this.item = item;
        binding.setViewModel(item);
        binding.executePendingBindings();
        resetStatus();
    }

    public void setItem(DialogState item) {
        bind(item);
    }

    public void setState(DialogState item) {
        bind(item);
    }

    public String getSensorName() {
        return item != null ? item.title.get() : null;
    }

    public void updateName(String name) {
        if (item != null) {
            item.setTitle(name);
        }
        binding.editText.setText(name);
    }

    /**
     * Shows the status text of the item again, with the alarm line only for a sensor in alarm.
     */
    public void resetStatus() {
        boolean alarm = item != null && item.dismissible.get();
        binding.statusText.setText(item != null ? item.caption.get() : null);
        binding.errorText.setText(StringIds.sensor_status_triggered);
        binding.errorText.setVisibility(alarm ? VISIBLE : GONE);
    }

    /**
     * Reads a sensor's four raw values: its state or battery level, its alarm, its communication
     * or fault state and its service state. The first value returned is "OFF" for a sensor that
     * is offline, "ALARM" for one with an alarm other than low battery, else its service state
     * ("ENABLED" or "DISABLED", null when unknown); the second is "BATTERY" when the battery is
     * low, else null.
     */
    public static String[] getStatusValues(String status, String alarm, String fault, String service) {
        String[] values = new String[2];
        boolean batteryAlarm = "BATTERY LOW LEVEL ALARM".equals(alarm);
        if ("OFFLINE".equals(fault) || "OFF".equals(status)) {
            values[0] = "OFF";
        } else if (alarm != null && !alarm.isEmpty() && !batteryAlarm) {
            values[0] = "ALARM";
        } else {
            values[0] = service;
        }
        if (batteryAlarm || "LOW".equals(status) || "VERY LOW".equals(status)) {
            values[1] = "BATTERY";
        }
        return values;
    }

    public static String[] resolveStatus(String status, String alarm, String fault, String service) {
        return getStatusValues(status, alarm, fault, service);
    }

    public static String[] getAlarmStatus(String status, String alarm, String fault, String service) {
        return getStatusValues(status, alarm, fault, service);
    }

    public static String[] getAlarmStates(String status, String alarm, String fault, String service) {
        return getStatusValues(status, alarm, fault, service);
    }

    public static String[] computeStates(String status, String alarm, String fault, String service) {
        return getStatusValues(status, alarm, fault, service);
    }
}
