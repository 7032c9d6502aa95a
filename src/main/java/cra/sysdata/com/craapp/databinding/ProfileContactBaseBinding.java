/*
 * Abstract base of a data binding for one profile contact row that stores a label, a number, a
 * type text view and the ConstraintLayout root as public final fields, exactly as a subclass
 * passes them.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileContactBaseBinding extends ViewDataBinding {
    public final TextView contactLabel;
    public final TextView contactNumber;
    public final ConstraintLayout contactRoot;
    public final TextView contactType;

    protected ProfileContactBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView contactLabel, TextView contactNumber, ConstraintLayout contactRoot,
            TextView contactType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contactLabel = contactLabel;
        this.contactNumber = contactNumber;
        this.contactRoot = contactRoot;
        this.contactType = contactType;
    }
}
