/*
 * Shows an alert notification card with two clickable texts bound to a CardState. Clicks on
 * valueText reach the Listener as positive and clicks on detailText as negative, each with the
 * current state. setClickable and setFocusable apply the same flag to the card and both texts, so
 * the container and its actions stay in step.
 */
package com.zennevia.cra.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.binding.AbstractCardBinding;
import com.zennevia.cra.widget.model.CardState;

public class SDCardNotificationAlertWidget extends FrameLayout implements View.OnClickListener {
   private CardState data;
   private AbstractCardBinding binding;
   private Listener listener;

   public SDCardNotificationAlertWidget(Context context) {
      super(context);
      this.initView(context, null);
   }

   public SDCardNotificationAlertWidget(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.initView(context, attrs);
   }

   private void initView(Context context, AttributeSet attrs) {
      LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      this.binding = (AbstractCardBinding)DataBindingUtil.inflate(inflater, LayoutIds.layout_notification_card_alert, this, true);
      this.binding.setViewModel(this.data);
      // Both texts share this widget as handler; onClick tells them apart by reference.
      this.binding.valueText.setOnClickListener(this);
      this.binding.detailText.setOnClickListener(this);
   }

   @Override
   public void onClick(View view) {
      // Both branches require a listener; a click from any other view is ignored.
      if (this.listener != null && view == this.binding.valueText) {
         this.listener.onPositiveClick(this.data);
      } else if (this.listener != null && view == this.binding.detailText) {
         this.listener.onNegativeClick(this.data);
      }

   }

   @Override
   protected void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      AbstractCardBinding binding = this.binding;
      if (binding != null) {
         binding.unbind();
      }

   }

   /**
    * The null check covers calls made before initView has assigned the binding; the card's own
    * flag is still set.
    */
   @Override
   public void setClickable(boolean clickable) {
      super.setClickable(clickable);
      AbstractCardBinding binding = this.binding;
      if (binding != null) {
         binding.valueText.setClickable(clickable);
         this.binding.detailText.setClickable(clickable);
      }

   }

   public void setData(CardState data) {
      this.data = data;
      // There is no executePendingBindings here, so the views pick up the model on the next
      // binding pass.
      this.binding.setViewModel(data);
   }

   @Override
   public void setFocusable(boolean focusable) {
      super.setFocusable(focusable);
      AbstractCardBinding binding = this.binding;
      if (binding != null) {
         binding.valueText.setFocusable(focusable);
         this.binding.detailText.setFocusable(focusable);
      }

   }

   public void setListener(Listener listener) {
      this.listener = listener;
   }

   public interface Listener {
      void onNegativeClick(CardState state);
      void onPositiveClick(CardState state);
   }
}
