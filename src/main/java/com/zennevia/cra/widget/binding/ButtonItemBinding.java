package com.zennevia.cra.widget.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.model.ItemState;

public abstract class ButtonItemBinding extends ViewDataBinding {

  protected ItemState mViewModel;

  @NonNull
  public final Button button;

  protected ButtonItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  public abstract void setViewModel(@Nullable ItemState viewModel);

  /**
   * Returns mViewModel as a subclass left it. This is null until a model is stored or after null
   * was set.
   */
  @Nullable
  public ItemState getViewModel() {
    return mViewModel;
  }
}
