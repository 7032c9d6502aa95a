/*
 * Abstract base binding that keeps the close ImageButton it receives and drops the RelativeLayout
 * container argument, passing the binding component, root and field count to ViewDataBinding.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ImageButtonBaseBinding extends ViewDataBinding {
    public final ImageButton closeButton;

    protected ImageButtonBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton closeButton, RelativeLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
    }
}
