/*
 * Abstract base of a data binding for a claim tracking layout, exposing a stepper, a list
 * container, two text views and the binding of an included progress layout, all supplied by a
 * subclass through the constructor.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.view.SDListLinearLayout;

import cra.sysdata.com.craapp.ui.fragment.trackingsinistri.IconsStepper;

public abstract class ClaimTrackingBaseBinding extends ViewDataBinding {
    public final IconsStepper stepper;
    public final SDListLinearLayout listContainer;
    public final TextView title;
    public final TextView subtitle;
    public final ProgressBaseBinding progressIncluded;

    /**
     * The scrollView argument is accepted but not stored, so it cannot be reached through this
     * binding.
     */
    protected ClaimTrackingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            IconsStepper stepper, ScrollView scrollView, SDListLinearLayout listContainer,
            TextView title, TextView subtitle, ProgressBaseBinding progressIncluded) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stepper = stepper;
        this.listContainer = listContainer;
        this.title = title;
        this.subtitle = subtitle;
        this.progressIncluded = progressIncluded;
    }
}
