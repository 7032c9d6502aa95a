// Stand-in for androidx.databinding.adapters.CompoundButtonBindingAdapter of the data-binding adapters
// library (databinding-adapters 3.6.1), which the registry does not serve. Sets a button's checked state.
package androidx.databinding.adapters;

import android.widget.CompoundButton;

public class CompoundButtonBindingAdapter {

    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}
