/*
 * Wraps a borderless text button in a data-bound layout and reports its clicks along with the
 * bound ToggleState. initView inflates the layout and registers this view as the text view's click
 * handler. onClick forwards to the Listener set through setListener. setEnable only recolors the
 * text, and setNativeListener replaces the click handler outright.
 */
package com.zennevia.cra.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.ColorIds;
import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.binding.TitleBinding;
import com.zennevia.cra.widget.model.ToggleState;

public class SDButtonBorderlessWidget extends ConstraintLayout implements View.OnClickListener {
   private ToggleState data;
   private SDButtonBorderlessWidget.Listener listener;
   private TitleBinding binding;

   public SDButtonBorderlessWidget(Context context) {
      super(context);
      this.initView(context, null);
   }

   public SDButtonBorderlessWidget(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.initView(context, attrs);
   }

   private void initView(Context context, AttributeSet attrs) {
      LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      this.binding = (TitleBinding)DataBindingUtil.inflate(inflater, LayoutIds.layout_button_borderless, this, true);
      this.binding.setViewModel(this.data);
      // Registers this widget as the click handler; onClick then decides whether to notify the
      // Listener.
      this.binding.textView.setOnClickListener(this);
   }

   public TextView getButton() {
      return this.binding.textView;
   }

   @Override
   public void onClick(View view) {
      SDButtonBorderlessWidget.Listener listener = this.listener;
      // Fires only for the inner text view and only when a listener is set; the state passed is
      // whatever setData last stored, which may be null.
      if (listener != null && view == this.binding.textView) {
         listener.onButtonClick(this.data);
      }
   }

   @Override
   protected void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      TitleBinding binding = this.binding;
      if (binding != null) {
         binding.unbind();
      }

   }

   /**
    * Changes only the text color, using the accent color for true and the disabled color for
    * false; clickability and the view's enabled state are left as they were.
    */
   public void setEnable(boolean enable) {
      if (enable) {
         if (this.binding != null) {
            this.binding.textView.setTextColor(this.getResources().getColor(ColorIds.accent_color));
         }
      } else {
         if (this.binding != null) {
            this.binding.textView.setTextColor(this.getResources().getColor(ColorIds.sd_sensor_tab_disable));
         }
      }

   }

   public void setListener(SDButtonBorderlessWidget.Listener listener) {
      this.listener = listener;
   }

   /**
    * A view holds a single click listener, so this removes this widget's own handler, and the
    * Listener from setListener is no longer called.
    */
   public void setNativeListener(View.OnClickListener listener) {
      this.binding.textView.setOnClickListener(listener);
   }

   public void setData(ToggleState data) {
      this.data = data;
      this.binding.setViewModel(data);
   }

   public interface Listener {
      void onButtonClick(ToggleState state);
   }
}
