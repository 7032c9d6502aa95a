/*
 * Inflates a sensor-enable row through data binding and releases the binding on detach; a static
 * helper passes an ItemState to an SDEditTextWidget.
 */
package com.zennevia.cra.widget.view;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.binding.EditTextBinding;
import com.zennevia.cra.widget.model.ItemHolder;
import com.zennevia.cra.widget.model.ItemState;

public class SensorEnableView extends ConstraintLayout {

  private EditTextBinding binding;
  private ItemHolder model;

  public SensorEnableView(Context context) {
    super(context);
    inflateLayout(context);
  }

  /**
   * A null holder returns without touching the widget, so the widget keeps whatever model it had.
   */
  public static void bindSensorState(SDEditTextWidget widget, ItemState holder) {
    if (holder == null) return;
    widget.setUiModel(holder);
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (binding != null) {
      binding.unbind();
    }
  }

  /**
   * The constructor already calls this; because it attaches to this view, a second call inflates
   * another copy of the layout into it and replaces the binding.
   */
  public void inflateLayout(Context context) {
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(
        Context.LAYOUT_INFLATER_SERVICE);
    binding =
        (EditTextBinding) DataBindingUtil.inflate(inflater, LayoutIds.layout_enable_sensor_item, this,
            true);
    binding.setViewModel(model);
  }
}
