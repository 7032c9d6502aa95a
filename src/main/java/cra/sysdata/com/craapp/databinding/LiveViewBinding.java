/*
 * Keeps final references to the camera widget and the call-assistance button, set once by a
 * subclass constructor so callers reach both views directly.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.view.SDCallOperatorActionButtonWidget;

import cra.sysdata.com.craapp.LiveViewCameraWidget;

/**
 * Base binding for the camera live view layout: the camera widget and the call-assistance button.
 */
public abstract class LiveViewBinding extends ViewDataBinding {

    public final SDCallOperatorActionButtonWidget callAssistanceView;
    public final LiveViewCameraWidget cameraView;

    /**
     * The button is the first view parameter and the camera the second; both are stored unchanged.
     */
    protected LiveViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , SDCallOperatorActionButtonWidget callAssistanceView, LiveViewCameraWidget cameraView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.callAssistanceView = callAssistanceView;
        this.cameraView = cameraView;
    }
}
