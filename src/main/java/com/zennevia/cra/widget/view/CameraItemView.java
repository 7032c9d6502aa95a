/*
 * Shows one camera row whose label, caption, icons, enabled state and arm toggle follow a status
 * string, and turns taps and toggle changes into CameraListener calls. setItem binds a ButtonState
 * and feeds its fields into updateStatus, which sets the model's pressed flag. onCheckedChanged
 * reads that flag to either forward a toggle change or undo it. Undoing goes through revertToggle
 * and ignoreCheck, so the flipped-back toggle fires one more change event that is absorbed instead
 * of reported.
 */
package com.zennevia.cra.widget.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.ColorIds;
import com.zennevia.cra.widget.DrawableIds;
import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.StringIds;
import com.zennevia.cra.widget.binding.EmptyStateSwitchBinding;
import com.zennevia.cra.widget.model.ButtonState;

public class CameraItemView extends ConstraintLayout implements View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {

  private EmptyStateSwitchBinding binding;
  private ButtonState model;
  private CameraListener listener;
  // Set while the toggle is flipped back in code, so the next change event is skipped.
  private boolean ignoreCheck;

  public CameraItemView(Context context) {
    super(context);
    inflateLayout(context, null);
  }

  /**
   * Binds the model, which is still null when called from the constructor, and makes this view the
   * handler for clicks on the root, the empty-state button and the end image, and for toggle
   * changes.
   */
  private void inflateLayout(Context context, AttributeSet attrs) {
    LayoutInflater inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    binding = (EmptyStateSwitchBinding) DataBindingUtil.inflate(inflater,
        LayoutIds.layout_home_camera, this, true);
    binding.setViewModel(model);
    binding.root.setOnClickListener(this);
    binding.emptyState.setNativeListener(this);
    binding.imageEnd.setOnClickListener(this);
    binding.toggle.setOnCheckedChangeListener(this);
  }

  /**
   * A change is forwarded only while the model is pressed, which updateStatus sets for ENABLED and
   * ALARM. Example: with pressed false, a check calls revertToggle, whose setChecked re-enters
   * here with ignoreCheck true, so that second call only clears the flag and makes the model
   * unclickable.
   */
  @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (listener != null && buttonView == binding.toggle) {
      if (ignoreCheck){
        ignoreCheck = false;
        turnOff();
        return;
      }
      if (model != null && model.pressed.get()) {
        model.setClickable(true);
        listener.onArmedChanged(model, isChecked);
      } else {
        revertToggle();
      }
    }
  }

  @Override public void onClick(View v) {
    if (listener == null) return;

    if (v.getId() == binding.root.getId()) {
      listener.onLiveRequested(model);
    } else if (v.getId() == binding.emptyState.getButton().getId()) {
      listener.onPlaybackRequested(model);
    } else if (v.getId() == binding.imageEnd.getId()) {
      // The end image records when the model is checked, and takes a snapshot only when it is not
      // checked but is expanded; with neither flag set, the tap does nothing.
      if (model.checked.get()) listener.onRecordRequested(model);
      else if (model.expanded.get()) listener.onSnapshotRequested(model);
    }
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (binding != null) {
      binding.unbind();
    }
  }

  public void setListener(CameraListener listener) {
    this.listener = listener;
  }

  public void setItem(ButtonState item) {
    this.model = item;
    setId(model.viewId.get());
    binding.setViewModel(model);
    if (model != null) {
      // The model's fields map by position onto the status parameters: actionText is the status,
      // message the battery value, icon the camera type and headline the test value.
      updateStatus(model.actionText.get(), model.message.get(), model.icon.get(), model.headline.get());
    }
    // Applies the binding now, so the bound values and the look set by updateStatus show together
    // instead of on a later frame.
    binding.executePendingBindings();
  }

  public void turnOff() {
    if (model == null) {
      return;
    }
    model.setClickable(false);
  }

  public void revertToggle() {
    if (model == null || binding == null) {
      return;
    }
    model.setClickable(false);
    // The next toggle change is marked as one to ignore before flipping, because setChecked
    // reports the flip through onCheckedChanged on this same view.
    ignoreCheck = true;
    binding.toggle.setChecked(!binding.toggle.isChecked());
  }

  public void updateStatus(String status, String battery, String cameraType, String test) {
    if (binding == null) return;
    // The background is reset to white on every call, so an earlier ALARM tint does not stay once
    // the status changes.
    binding.content.setBackgroundColor(getResources().getColor(ColorIds.common_white));
    // resolveStatus takes test before cameraType, unlike this method's parameters; slot 0 of the
    // result drives the status look and slot 1 the battery warning.
    String[] results = SensorItemView.resolveStatus(status, battery, test, cameraType);
    if (results == null) return;

    if (results[0] != null) {
      // Handle sensor arm and status.
      String value = results[0];
      // Both ENABLED and DISABLED get the armed look; any value other than OFF, ENABLED, DISABLED
      // or ALARM matches no case and leaves the previous look in place.
      if ("ENABLED".equals(value) || "DISABLED".equals(value)) {
        value = "ENABLED";
      }

      switch (value) {
        case "OFF":
          binding.label.setText(StringIds.sensor_status_off);
          binding.label.setTextColor(getResources().getColor(ColorIds.sensor_error));

          binding.label.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

          binding.caption.setTextColor(
              ContextCompat.getColor(getContext(), ColorIds.sd_sensor_tab_disable));

          binding.caption.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(),
              DrawableIds.ic_btn_telecamera_gray), null, null, null);

          binding.root.setClickable(false);
          binding.root.setEnabled(false);
          binding.root.setAlpha(0.5f);

          model.setPressed(false);

          // The listener is taken off while unchecking, so the change is not reported as a user
          // action and does not trigger the revert path.
          binding.toggle.setOnCheckedChangeListener(null);
          binding.toggle.setChecked(false);
          binding.toggle.setOnCheckedChangeListener(this);

          binding.toggle.setAlpha(0.5f);
          break;
        case "ENABLED":
          binding.label.setText(StringIds.sensor_status_armed);
          binding.label.setTextColor(
              ContextCompat.getColor(getContext(), ColorIds.accent_color));

          binding.label.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

          binding.caption.setTextColor(
              ContextCompat.getColor(getContext(), ColorIds.accent_color));

          binding.caption.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(),
              DrawableIds.ic_btn_telecamera), null, null, null);

          binding.root.setClickable(true);
          binding.root.setEnabled(true);
          binding.root.setAlpha(1f);

          model.setPressed(true);

          binding.toggle.setAlpha(1f);

          break;
        case "ALARM":
          binding.label.setText(StringIds.sensor_status_triggered);
          binding.label.setTextColor(getResources().getColor(ColorIds.collar_color_red));

          Drawable drawableMalfunction =
              ContextCompat.getDrawable(getContext(), DrawableIds.ic_sensor_alarm);
          binding.label.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableMalfunction,
              null);

          binding.content.setBackgroundColor(
              getResources().getColor(ColorIds.sd_collar_alert_background));

          binding.caption.setTextColor(
              ContextCompat.getColor(getContext(), ColorIds.accent_color));

          binding.caption.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(),
              DrawableIds.ic_btn_telecamera), null, null, null);

          binding.root.setClickable(true);
          binding.root.setEnabled(true);
          binding.root.setAlpha(1f);

          model.setPressed(true);

          binding.toggle.setAlpha(1f);
          break;
      }
    }

    // Runs after the status branch, so a BATTERY result replaces the label text, color and end
    // drawable just set for OFF, ENABLED or ALARM.
    if (results[1] != null) {
      // Second results item is battery
      switch (results[1]) {
        case "BATTERY":
          binding.label.setText(StringIds.sensor_status_low_battery);
          binding.label.setTextColor(getResources().getColor(ColorIds.collar_color_red));

          Drawable drawableBattery = ContextCompat.getDrawable(getContext(), DrawableIds.ic_sensor_battery);
          binding.label.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableBattery, null);
          break;
      }
    }
  }

  public interface CameraListener {
    void onRecordRequested(ButtonState item);

    void onSnapshotRequested(ButtonState item);

    void onPlaybackRequested(ButtonState item);

    void onArmedChanged(ButtonState item, boolean flag);

    void onLiveRequested(ButtonState item);
  }
}
