package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding exposing a value and a description text view. The constructor takes the
 * description first.
 */
public abstract class TitleSubtitleBinding extends ViewDataBinding {

    public final TextView descriptionText;
    public final TextView valueText;

  protected TitleSubtitleBinding(Object _bindingComponent, View _root, int localFieldCount
  , TextView descriptionText, TextView valueText) {
        super(_bindingComponent, _root, localFieldCount);
        this.descriptionText = descriptionText;
        this.valueText = valueText;
  }

}
