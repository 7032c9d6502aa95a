/*
 * Binding type that keeps only the RecyclerView from its constructor; the logo container and logo
 * image views are accepted but not stored.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DisambiguationBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  protected DisambiguationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout logoContainer, RecyclerView recyclerView, ImageView loginLogoIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
