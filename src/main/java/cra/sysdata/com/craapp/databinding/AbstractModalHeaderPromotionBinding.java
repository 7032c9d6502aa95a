/*
 * Abstract data binding for a promotion header that stores its title, description and image in
 * public final fields set once by the constructor.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractModalHeaderPromotionBinding extends ViewDataBinding {

  // views
  public final TextView promotionDescription;
  public final AppCompatImageView promotionImage;
  public final TextView promotionTitle;

  /**
   * promotionDescription and promotionTitle share the TextView type, so callers must keep this
   * order; ModalHeaderPromotionBindingImpl passes slot 3 first and slot 2 last.
   */
  protected AbstractModalHeaderPromotionBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                TextView promotionDescription,
                                                AppCompatImageView promotionImage, TextView promotionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.promotionDescription = promotionDescription;
    this.promotionImage = promotionImage;
    this.promotionTitle = promotionTitle;
  }

}
