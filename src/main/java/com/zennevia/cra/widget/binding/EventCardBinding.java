/*
 * Declares the view fields and a WidgetConfig view-model slot for an event card binding. The
 * constructor passes the component, root and observed-field count up to ViewDataBinding and stores
 * the card's views as public final fields for direct access.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class EventCardBinding extends ViewDataBinding {
  public final AppCompatTextView actionText;

  public final CardView cardView;

  public final View divider;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView titleText;

  public final AppCompatTextView valueText;

  protected com.zennevia.cra.widget.model.WidgetConfig mViewModel;

  protected EventCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cardContainer, AppCompatTextView titleText, CardView cardView, View iconSeparator,
      View divider, AppCompatTextView subtitleText, AppCompatTextView valueText,
      AppCompatTextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.cardView = cardView;
    this.divider = divider;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  /**
   * Abstract, so each concrete binding supplies how a WidgetConfig is applied to the card.
   */
  public abstract void setViewModel(com.zennevia.cra.widget.model.WidgetConfig viewModel);
}
