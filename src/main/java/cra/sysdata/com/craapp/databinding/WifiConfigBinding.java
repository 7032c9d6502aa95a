/*
 * Binding type for the Wi-Fi configuration screen. Of the six views the constructor receives, only
 * the button is stored, as wifiButton; the image, the two text views, the info image and the title
 * container are accepted but not kept.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.view.SDButtonWidget;

public abstract class WifiConfigBinding extends ViewDataBinding {
  public final SDButtonWidget wifiButton;

  protected WifiConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SDButtonWidget wifiButton, ImageView cameraWifiConfigImage, TextView cameraWifiConfigMessage,
      TextView cameraWifiConfigTitle, AppCompatImageView policInfoImage,
      ConstraintLayout titleContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wifiButton = wifiButton;
  }
}
