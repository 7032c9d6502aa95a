/*
 * Presents a call-operator action as a clickable data-bound box backed by a ProgressState.
 * initView inflates the layout and makes its root view report clicks to this widget. onClick then
 * passes the current state to the Listener. setData replaces the model, and the binding is
 * released on detach.
 */
package com.zennevia.cra.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.binding.ImageBoxBinding;
import com.zennevia.cra.widget.model.ProgressState;

public class SDCallOperatorActionButtonWidget extends ConstraintLayout implements View.OnClickListener {
   private SDCallOperatorActionButtonWidget.Listener listener;
   private ImageBoxBinding binding;
   private ProgressState data;

   public SDCallOperatorActionButtonWidget(Context context) {
      super(context);
      this.initView(context, null);
   }

   public SDCallOperatorActionButtonWidget(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.initView(context, attrs);
   }

   private void initView(Context context, AttributeSet attrs) {
      LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      this.binding = (ImageBoxBinding)DataBindingUtil.inflate(inflater, LayoutIds.layout_call_operator_action, this, true);
      this.binding.setViewModel(this.data);
      // The whole inflated root is the touch target, not a single child view.
      this.binding.root.setOnClickListener(this);
   }

   @Override
   public void onClick(View view) {
      SDCallOperatorActionButtonWidget.Listener listener = this.listener;
      // Clicks are ignored when no listener is set; the state may be null before setData.
      if (listener != null && view == this.binding.root) {
         listener.onCallOperatorClick(this.data);
      }
   }

   @Override
   protected void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      ImageBoxBinding binding = this.binding;
      if (binding != null) {
         binding.unbind();
      }

   }

   public void setListener(SDCallOperatorActionButtonWidget.Listener listener) {
      this.listener = listener;
   }

   public void setData(ProgressState data) {
      this.data = data;
      // Requires the binding created in initView.
      this.binding.setViewModel(data);
   }

   public interface Listener {
      void onCallOperatorClick(ProgressState state);
   }
}
