/*
 * Exposes a single FrameLayout used as a content frame, which the protected constructor sets once
 * from the view a concrete subclass resolves in its layout.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseFrameBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout contentFrame;

    protected BaseFrameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View paddingView
        , FrameLayout contentFrame
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentFrame = contentFrame;
    }

}
