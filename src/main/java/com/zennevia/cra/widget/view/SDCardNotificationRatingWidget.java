/*
 * Shows a rating notification card bound to a SliderConfig and reports taps on its title text to a
 * Listener along with the current config. initView inflates and binds the layout and registers the
 * click. setData swaps the model, and the binding is released on detach.
 */
package com.zennevia.cra.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.binding.RatingCardBinding;
import com.zennevia.cra.widget.model.SliderConfig;

public class SDCardNotificationRatingWidget extends FrameLayout implements View.OnClickListener {
   private SliderConfig data;
   private RatingCardBinding binding;
   private Listener listener;

   public SDCardNotificationRatingWidget(Context context) {
      super(context);
      this.initView(context, null);
   }

   public SDCardNotificationRatingWidget(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.initView(context, attrs);
   }

   private void initView(Context context, AttributeSet attrs) {
      LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      this.binding = (RatingCardBinding)DataBindingUtil.inflate(inflater, LayoutIds.layout_notification_card_rating, this, true);
      this.binding.setViewModel(this.data);
      // Only the title text is wired to this widget; other parts of the card do not reach the
      // Listener.
      this.binding.titleText.setOnClickListener(this);
   }

   @Override
   public void onClick(View view) {
      // Ignored when no listener is set; the config passed may be null before setData.
      if (this.listener != null && view == this.binding.titleText) {
         this.listener.onRatingClick(this.data);
      }

   }

   @Override
   protected void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      RatingCardBinding binding = this.binding;
      if (binding != null) {
         binding.unbind();
      }

   }

   public void setData(SliderConfig data) {
      this.data = data;
      // Needs the binding from initView; with no executePendingBindings, the views catch up on the
      // next binding pass.
      this.binding.setViewModel(data);
   }

   public void setListener(Listener listener) {
      this.listener = listener;
   }

   public interface Listener {
      void onRatingClick(SliderConfig config);
   }
}
