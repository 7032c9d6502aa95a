/*
 * Abstract binding for a row with an icon, a text and an arrow image, kept as public final fields,
 * plus a protected MessageRow field. Subclasses supply the views through the constructor and
 * implement setState to bind the row's state.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.model.MessageRow;

public abstract class ImageTextBinding4 extends ViewDataBinding {
  public final ImageView icon;

  public final TextView text;

  public final ImageView arrow;

  protected MessageRow state;

  protected ImageTextBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView text, ImageView arrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.text = text;
    this.arrow = arrow;
  }

  public abstract void setState(@Nullable MessageRow state);
}
