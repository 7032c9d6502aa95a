package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding exposing a title and a subtitle text view. The constructor takes the subtitle
 * first.
 */
public abstract class TitleSubtitleBinding extends ViewDataBinding {

    public final TextView subtitleText;
    public final TextView titleText;

  protected TitleSubtitleBinding(Object _bindingComponent, View _root, int localFieldCount
  , TextView subtitleText, TextView titleText) {
        super(_bindingComponent, _root, localFieldCount);
        this.subtitleText = subtitleText;
        this.titleText = titleText;
  }

}
