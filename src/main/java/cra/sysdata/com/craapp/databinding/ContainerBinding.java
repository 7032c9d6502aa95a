package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Keeps only container; the statusBanner argument is accepted but dropped.
 */
public abstract class ContainerBinding extends ViewDataBinding {
  public final ConstraintLayout container;

  protected ContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, RelativeLayout statusBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
