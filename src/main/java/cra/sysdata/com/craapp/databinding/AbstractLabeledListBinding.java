package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds a subtitle, a title and the items container. Both TextViews share a type, so
 * constructor order matters.
 */
public abstract class AbstractLabeledListBinding extends ViewDataBinding {

  // views
  public final TextView subtitleText;
  public final TextView titleText;
  public final LinearLayout itemsContainer;

  protected AbstractLabeledListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       TextView subtitleText, TextView titleText,
                                       LinearLayout itemsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.itemsContainer = itemsContainer;
  }

}
