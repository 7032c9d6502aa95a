/*
 * Exposes a floating action button and the ConstraintLayout that wraps it as public final fields,
 * which a concrete subclass fills once through the protected constructor after locating both
 * views.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class BaseFloatingActionButtonBinding extends ViewDataBinding {
    @NonNull
    public final FloatingActionButton floatingActionButton;
    @NonNull
    public final ConstraintLayout rootLayout;

    protected BaseFloatingActionButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FloatingActionButton floatingActionButton
        , ConstraintLayout rootLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.floatingActionButton = floatingActionButton;
        this.rootLayout = rootLayout;
    }

}
