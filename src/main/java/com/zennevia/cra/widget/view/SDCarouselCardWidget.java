/*
 * Displays a carousel card bound to a StatusPanel and drawn over a card shadow background. setData
 * binds the model, flushes the binding and shows the image in full color or greyscale according to
 * the model's visible flag. setCardLabel, setCardTitle and setImage write through to the held
 * model and throw IllegalStateException before setData.
 */
package com.zennevia.cra.widget.view;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.DrawableIds;
import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.binding.CardBinding3;
import com.zennevia.cra.widget.model.StatusPanel;

public class SDCarouselCardWidget extends FrameLayout {
   private CardBinding3 binding;
   private StatusPanel data;

   public SDCarouselCardWidget(Context context) {
      super(context);
      this.initView(context, null);
   }

   public SDCarouselCardWidget(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.initView(context, attrs);
   }

   public void initView(Context context, AttributeSet attrs) {
      LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      this.binding = (CardBinding3)DataBindingUtil.inflate(inflater, LayoutIds.layout_carousel_card_item, this, true);
      this.binding.setData(this.data);
      // Runs after the superclass constructor, so it replaces any background given through XML
      // attributes.
      this.setBackground(ContextCompat.getDrawable(this.getContext(), DrawableIds.card_shadow));
   }

   @Override
   protected void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      CardBinding3 binding = this.binding;
      if (binding != null) {
         binding.unbind();
      }

   }

   /**
    * Writes the subtitle on the model; the view follows through the binding.
    */
   public void setCardLabel(String label) {
      StatusPanel data = this.data;
      if (data == null) {
         throw new IllegalStateException("Not initialized");
      } else {
         data.setSubtitle(label);
      }
   }

   public void setCardTitle(String title) {
      StatusPanel data = this.data;
      if (data == null) {
         throw new IllegalStateException("Not initialized");
      } else {
         data.setTitle(title);
      }
   }

   /**
    * data must be non-null, since its visible field is read right after binding.
    */
   public void setData(StatusPanel data) {
      this.data = data;
      this.binding.setData(data);
      // Flushes the binding so the views show the model before the image filter is applied.
      this.binding.executePendingBindings();
      Boolean visible = data.visible.get();
      ColorMatrix matrix = new ColorMatrix();
      // greyscale the image unless the card is visible
      float saturation;
      // Both null and false give saturation 0, so the image stays greyscale until visible is true;
      // true gives 1, the original colors.
      if (visible != null && visible) {
         saturation = 1.0F;
      } else {
         saturation = 0.0F;
      }

      matrix.setSaturation(saturation);
      // A new filter replaces the previous one on every setData, so switching visible back and
      // forth recolors the image each time.
      this.binding.imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
   }

   /**
    * Passes the value to the model's setCount; throws IllegalStateException before setData.
    */
   public void setImage(int image) {
      StatusPanel data = this.data;
      if (data == null) {
         throw new IllegalStateException("Not initialized");
      } else {
         data.setCount(image);
      }
   }
}
