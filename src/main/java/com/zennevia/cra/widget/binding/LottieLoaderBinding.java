/*
 * Abstract binding for a loader made of a background, an overlay, a message text, a Lottie
 * animation and a container layout, each kept as a public final field. The constructor only stores
 * the views a subclass supplies and passes the observed-field count to ViewDataBinding. The
 * subclass implements setState to bind a VisibilityState held in the protected state field.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.zennevia.cra.widget.model.VisibilityState;

public abstract class LottieLoaderBinding extends ViewDataBinding {
  public final View background;

  public final View overlay;

  public final TextView message;

  public final LottieAnimationView animation;

  public final RelativeLayout container;

  protected VisibilityState state;

  protected LottieLoaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View background, View overlay, TextView message, LottieAnimationView animation,
      RelativeLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.overlay = overlay;
    this.message = message;
    this.animation = animation;
    this.container = container;
  }

  public abstract void setState(@Nullable VisibilityState state);
}
