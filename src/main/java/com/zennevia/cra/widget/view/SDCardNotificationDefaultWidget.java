/*
 * Shows a default notification card with two clickable texts bound to a WidgetConfig. Clicks on
 * actionText reach the Listener as the first action and clicks on valueText as the second. setData
 * also reads a drawable resource id from the model's badgeCount and uses it as the background of
 * both texts, clearing both when it is 0. setClickable and setFocusable copy their flag onto both
 * texts.
 */
package com.zennevia.cra.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.binding.EventCardBinding;
import com.zennevia.cra.widget.model.WidgetConfig;

public class SDCardNotificationDefaultWidget extends FrameLayout implements View.OnClickListener {
   private WidgetConfig data;
   private EventCardBinding binding;
   private Listener listener;

   public SDCardNotificationDefaultWidget(Context context) {
      super(context);
      this.initView(context, null);
   }

   public SDCardNotificationDefaultWidget(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.initView(context, attrs);
   }

   private void initView(Context context, AttributeSet attrs) {
      LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      this.binding = (EventCardBinding)DataBindingUtil.inflate(inflater, LayoutIds.layout_notification_card_default, this, true);
      this.binding.setViewModel(this.data);
      this.binding.actionText.setOnClickListener(this);
      this.binding.valueText.setOnClickListener(this);
   }

   @Override
   public void onClick(View view) {
      if (this.listener != null) {
         // Matches by view id rather than by reference; if both texts had the same id, every click
         // would be treated as the first action.
         if (view.getId() == this.binding.actionText.getId()) {
            this.listener.onFirstClick(this.data);
         } else if (view.getId() == this.binding.valueText.getId()) {
            this.listener.onSecondClick(this.data);
         }
      }

   }

   @Override
   protected void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      EventCardBinding binding = this.binding;
      if (binding != null) {
         binding.unbind();
      }

   }

   @Override
   public void setClickable(boolean clickable) {
      super.setClickable(clickable);
      EventCardBinding binding = this.binding;
      if (binding != null) {
         binding.valueText.setClickable(clickable);
         this.binding.actionText.setClickable(clickable);
      }

   }

   /**
    * data must be non-null, since badgeCount is read from it below.
    */
   public void setData(WidgetConfig data) {
      this.data = data;
      this.binding.setViewModel(data);
      // Applies the bound values now, so the views are current before the backgrounds are set by
      // hand below.
      this.binding.executePendingBindings();
      // badgeCount is treated as a drawable resource id. For example, 0 sets both backgrounds to
      // null, while any other value loads that drawable separately for each text.
      int backgroundRes = this.data.badgeCount.get();
      if (backgroundRes != 0) {
         this.binding.valueText.setBackgroundDrawable(ContextCompat.getDrawable(this.getContext(), backgroundRes));
         this.binding.actionText.setBackgroundDrawable(ContextCompat.getDrawable(this.getContext(), backgroundRes));
      } else {
         this.binding.valueText.setBackgroundDrawable(null);
         this.binding.actionText.setBackgroundDrawable(null);
      }

   }

   @Override
   public void setFocusable(boolean focusable) {
      super.setFocusable(focusable);
      EventCardBinding binding = this.binding;
      if (binding != null) {
         // Skipped while the binding is unassigned; the card's own focusable flag is still set
         // above.
         binding.valueText.setFocusable(focusable);
         this.binding.actionText.setFocusable(focusable);
      }

   }

   public void setListener(Listener listener) {
      this.listener = listener;
   }

   public interface Listener {
      void onFirstClick(WidgetConfig config);
      void onSecondClick(WidgetConfig config);
   }
}
