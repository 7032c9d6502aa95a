/*
 * Abstract base binding for a progress layout that stores the SpinKitView it receives as
 * progressView and forwards the rest to ViewDataBinding.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;

public abstract class ProgressBaseBinding extends ViewDataBinding {
    public final SpinKitView progressView;

    protected ProgressBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SpinKitView progressView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressView = progressView;
    }
}
