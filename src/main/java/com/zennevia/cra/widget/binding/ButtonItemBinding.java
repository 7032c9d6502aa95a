/*
 * Abstract base binding for a layout with one Button and an ItemState2 view-model slot.
 * getViewModel returns mViewModel, and only a subclass's setViewModel assigns it.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.model.ItemState2;

public abstract class ButtonItemBinding extends ViewDataBinding {

  protected ItemState2 mViewModel;

  @NonNull
  public final Button button;

  protected ButtonItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  public abstract void setViewModel(@Nullable ItemState2 viewModel);

  @Nullable
  public ItemState2 getViewModel() {
    return mViewModel;
  }
}
