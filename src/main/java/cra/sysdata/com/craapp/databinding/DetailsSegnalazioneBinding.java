package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the report detail layout: the container that receives the workflow view.
 */
public abstract class DetailsSegnalazioneBinding extends ViewDataBinding {

    public final LinearLayout container;

    protected DetailsSegnalazioneBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
