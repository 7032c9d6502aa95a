/*
 * Hosts an advertising layout through a data-binding object and feeds it a CardViewModel. initView
 * inflates the layout once at construction and attaches it to this view. Later, setData replaces
 * the model and flushes the binding, show marks the held model as primary, and setListener reaches
 * into the inflated child button. The binding is released when the view leaves the window.
 */
package com.zennevia.cra.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.binding.SdButtonBinding;
import com.zennevia.cra.widget.model.CardViewModel;
import com.zennevia.cra.widget.model.ItemState2;

public class SDAdvertisingWidget extends ConstraintLayout {
   private CardViewModel data;
   private SdButtonBinding binding;

   public SDAdvertisingWidget(Context context) {
      super(context);
      this.initView(context, null);
   }

   public SDAdvertisingWidget(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.initView(context, attrs);
   }

   /**
    * Static helper that hands an ItemState2 to an SDButtonWidget; a null state is skipped, so the
    * button keeps whatever model it already had.
    */
   public static void bindButton(SDButtonWidget widget, ItemState2 state) {
      if (state == null) {
         return;
      }

      widget.setData(state);
   }

   private void initView(Context context, AttributeSet attrs) {
      LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      this.binding = (SdButtonBinding)DataBindingUtil.inflate(inflater, LayoutIds.layout_advertising, this, true);
      // data is still null during construction, so the layout starts without a model until setData
      // is called.
      this.binding.setData(this.data);
   }

   @Override
   protected void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      SdButtonBinding binding = this.binding;
      if (binding != null) {
         binding.unbind();
      }

   }

   public void setData(CardViewModel data) {
      this.data = data;
      this.binding.setData(data);
      // Pushes the new model's values onto the views right away instead of waiting for the next
      // frame.
      this.binding.executePendingBindings();
   }

   /**
    * Needs the binding from initView; without it the call fails with IllegalStateException rather
    * than dropping the listener.
    */
   public void setListener(SDButtonWidget.Listener listener) {
      SdButtonBinding binding = this.binding;
      if (binding != null) {
         binding.button.setListener(listener);
      } else {
         throw new IllegalStateException("Not initialized");
      }
   }

   /**
    * Does nothing before setData; otherwise it only sets the model's primary flag and leaves any
    * view change to the binding.
    */
   public void show() {
      CardViewModel data = this.data;
      if (data == null) {
         return;
      }

      data.setPrimary(true);
   }
}
