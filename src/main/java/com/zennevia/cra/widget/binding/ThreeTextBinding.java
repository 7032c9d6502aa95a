/*
 * Abstract binding for a notification view with title, subtitle and footer TextViews held as
 * public final fields. A subclass supplies the views through the constructor, passes the
 * observed-field count on, and implements setState to bind a NotificationViewModel kept in the
 * protected state field.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.model.NotificationViewModel;

public abstract class ThreeTextBinding extends ViewDataBinding {
  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView footerText;

  protected NotificationViewModel state;

  protected ThreeTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  public abstract void setState(@Nullable NotificationViewModel state);
}
