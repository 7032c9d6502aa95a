package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cra.sysdata.com.craapp.model.pet.PetBase;

/**
 * Base binding for a layout whose single view is a title TextView, bound to the display name
 * of a PetBase view model.
 */
public abstract class TitleBinding extends ViewDataBinding {

    public final TextView title;

    protected PetBase viewModel;

    protected TitleBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
    }
}
