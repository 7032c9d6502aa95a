/*
 * Abstract base binding for a card layout. It holds final references to a CardView, a
 * SDButtonBorderlessWidget, title and subtitle TextViews, an ImageView and an ImageButton, which a
 * subclass passes in after locating them, and it leaves setViewModel to that subclass.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.model.CheckItemState;
import com.zennevia.cra.widget.view.SDButtonBorderlessWidget;

public abstract class CardLayoutBinding extends ViewDataBinding {

  /**
   * Holds the CheckItemState that a subclass's setViewModel stores; this class declares no getter
   * for it.
   */
  protected CheckItemState mViewModel;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final SDButtonBorderlessWidget borderlessButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView subtitleView;

  /**
   * _localFieldCount goes straight to ViewDataBinding and must equal the number of observable
   * local ids the subclass registers.
   */
  protected CardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, SDButtonBorderlessWidget borderlessButton, TextView titleView,
      ImageView iconView, ImageButton closeButton, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.borderlessButton = borderlessButton;
    this.titleView = titleView;
    this.iconView = iconView;
    this.closeButton = closeButton;
    this.subtitleView = subtitleView;
  }

  public abstract void setViewModel(@Nullable CheckItemState viewModel);
}
