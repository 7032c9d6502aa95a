/*
 * Binding type for a layout with a status banner, a header module, a floating action button and a
 * toolbar. The constructor stores the header module and the button in public final fields and
 * accepts the banner and the toolbar without keeping them.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zennevia.cra.widget.view.SDBaseHeaderModuleWidget;
import com.zennevia.cra.widget.view.SDStatusBannerWidget;
import com.zennevia.cra.widget.view.SDToolbarWidget;

public abstract class HeaderFabBinding extends ViewDataBinding {
  public final SDBaseHeaderModuleWidget headerModule;

  public final FloatingActionButton fab;

  protected HeaderFabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SDStatusBannerWidget statusBanner, SDBaseHeaderModuleWidget headerModule,
      FloatingActionButton fab, SDToolbarWidget toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerModule = headerModule;
    this.fab = fab;
  }
}
