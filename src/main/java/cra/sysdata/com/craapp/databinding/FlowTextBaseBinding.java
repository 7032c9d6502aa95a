/*
 * Abstract base binding for text labels that keeps only labelHeader, stored as label, and drops
 * both SDFTextView arguments and labelIphone.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cra.sysdata.com.craapp.ui.flow.view.SDFTextView;

public abstract class FlowTextBaseBinding extends ViewDataBinding {
    public final TextView label;

    protected FlowTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SDFTextView label, SDFTextView labelBold, TextView labelHeader, TextView labelIphone) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = labelHeader;
    }
}
