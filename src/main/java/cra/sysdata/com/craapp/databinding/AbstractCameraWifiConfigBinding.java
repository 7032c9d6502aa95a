/*
 * Abstract data binding for the camera Wi-Fi setup layout that exposes its customer-care and
 * confirm buttons as public final fields, each set exactly once by the constructor.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.view.SDButtonBorderlessWidget;
import com.zennevia.cra.widget.view.SDButtonWidget;

public abstract class AbstractCameraWifiConfigBinding extends ViewDataBinding {

  // views
  public final SDButtonBorderlessWidget contactCustomerCare;
  public final SDButtonWidget confirmButton;

  /**
   * Argument order must match the caller: the description and the title are both TextViews, so
   * swapping them still compiles.
   */
  protected AbstractCameraWifiConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      SDButtonBorderlessWidget contactCustomerCare, SDButtonWidget confirmButton,
                                      TextView cameraWifiConfigDescription,
                                      ImageView cameraWifiConfigImage, TextView cameraTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactCustomerCare = contactCustomerCare;
    this.confirmButton = confirmButton;
  }

}
