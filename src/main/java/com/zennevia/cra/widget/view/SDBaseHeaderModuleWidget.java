/*
 * Displays a header layout bound to a ToastViewModel. initView inflates and binds the layout once,
 * setData swaps the model, and getTitle reads the model's message field back. The binding is
 * released when the view is detached.
 */
package com.zennevia.cra.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.binding.ImageTextBinding2;
import com.zennevia.cra.widget.model.ToastViewModel;

public class SDBaseHeaderModuleWidget extends ConstraintLayout {
   private ToastViewModel data;
   private ImageTextBinding2 binding;

   public SDBaseHeaderModuleWidget(Context context) {
      super(context);
      this.initView(context, null);
   }

   public SDBaseHeaderModuleWidget(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.initView(context, attrs);
   }

   /**
    * Returns null before setData; otherwise returns the current value of the model's message
    * observable, which may itself be null.
    */
   public String getTitle() {
      ToastViewModel data = this.data;
      String title;
      if (data != null) {
         title = data.message.get();
      } else {
         title = null;
      }

      return title;
   }

   /**
    * Public: each call inflates another copy of the layout into this view and keeps only the
    * newest binding.
    */
   public void initView(Context context, AttributeSet attrs) {
      LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      this.binding = (ImageTextBinding2)DataBindingUtil.inflate(inflater, LayoutIds.layout_base_header_module, this, true);
      this.binding.setViewModel(this.data);
   }

   @Override
   protected void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      ImageTextBinding2 binding = this.binding;
      if (binding != null) {
         binding.unbind();
      }

   }

   public void setData(ToastViewModel data) {
      this.data = data;
      // Assumes the binding exists, unlike onDetachedFromWindow, which checks for null.
      this.binding.setViewModel(data);
   }
}
