/*
 * Wraps a data-bound button and an ItemState2 model, and forwards clicks to a Listener with the
 * current state. In edit mode (layout previews) the layout is inflated without binding; otherwise
 * the button's clicks come back through onClick. activate, deactivate, setCollapsed and setLabel
 * write to the held model and do nothing before setData.
 */
package com.zennevia.cra.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.DrawableIds;
import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.binding.ButtonItemBinding;
import com.zennevia.cra.widget.model.ItemState2;

public class SDButtonWidget extends ConstraintLayout implements View.OnClickListener {
   private SDButtonWidget.Listener listener;
   private ButtonItemBinding binding;
   private ItemState2 data;

   public SDButtonWidget(Context context) {
      super(context);
      this.initView(context, null);
   }

   public SDButtonWidget(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.initView(context, attrs);
   }

   private void initView(Context context, AttributeSet attrs) {
      LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      // Edit mode uses plain inflation and leaves binding null, so getButton, performClick,
      // onClick and setData need a non-preview context.
      if (this.isInEditMode()) {
         inflater.inflate(LayoutIds.layout_button, this, true);
      } else {
         this.binding = (ButtonItemBinding)DataBindingUtil.inflate(inflater, LayoutIds.layout_button, this, true);
         this.binding.setViewModel(this.data);
         this.binding.button.setOnClickListener(this);
      }
   }

   public ButtonItemBinding getBinding() {
      return this.binding;
   }

   public Button getButton() {
      return this.binding.button;
   }

   @Override
   public void onClick(View view) {
      SDButtonWidget.Listener listener = this.listener;
      // Reports only clicks on the inner button, passing the model from setData, which may be
      // null.
      if (listener != null && view == this.binding.button) {
         listener.onButtonClick(this.data);
      }
   }

   @Override
   protected void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      ButtonItemBinding binding = this.binding;
      if (binding != null) {
         binding.unbind();
      }

   }

   @Override
   public boolean performClick() {
      // Delegates to the inner button, so a programmatic click goes through onClick and reaches
      // the Listener; the result is whatever the button returns.
      return this.binding.button.performClick();
   }

   public void setListener(SDButtonWidget.Listener listener) {
      this.listener = listener;
   }

   /**
    * Draws a thin line above the button, or removes it.
    */
   public void setShowDivider(boolean showDivider) {
      // Passing false clears the whole background of this view, not just the divider.
      this.setBackground(showDivider ? ContextCompat.getDrawable(getContext(), DrawableIds.widget_top_divider) : null);
   }

   public void setData(ItemState2 data) {
      this.data = data;
      this.binding.setViewModel(data);
   }

   /**
    * Sets the model's enabled flag to the argument; has no effect before setData.
    */
   public void setCollapsed(boolean enabled) {
      ItemState2 data = this.data;
      if (data == null) {
         return;
      }

      data.setEnabled(enabled);
   }

   /**
    * Clears the model's loading flag; activate sets it to true.
    */
   public void deactivate() {
      ItemState2 data = this.data;
      if (data == null) {
         return;
      }

      data.setLoading(false);
   }

   public void activate() {
      ItemState2 data = this.data;
      if (data == null) {
         return;
      }

      data.setLoading(true);
   }

   /**
    * Ignored before setData; otherwise the label goes to the model rather than straight to the
    * button.
    */
   public void setLabel(String label) {
      if (this.data == null) {
         return;
      }

      this.data.setLabel(label);
   }

   public interface Listener {
      void onButtonClick(ItemState2 state);
   }
}
