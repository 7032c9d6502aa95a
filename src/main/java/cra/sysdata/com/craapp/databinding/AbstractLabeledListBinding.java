package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds a title, an empty-state text and the items container. Both TextViews share a type, so
 * constructor order matters.
 */
public abstract class AbstractLabeledListBinding extends ViewDataBinding {

  // views
  public final TextView titleText;
  public final TextView emptyText;
  public final LinearLayout itemsContainer;

  protected AbstractLabeledListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       TextView titleText, TextView emptyText,
                                       LinearLayout itemsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.emptyText = emptyText;
    this.itemsContainer = itemsContainer;
  }

}
