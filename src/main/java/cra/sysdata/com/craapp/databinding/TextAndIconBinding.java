package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Base exposing a title, an icon and a description view.
 */
public abstract class TextAndIconBinding extends ViewDataBinding {

    public final TextView titleView;

    public final AppCompatImageView iconView;

    public final TextView descriptionView;

    /**
     * titleView and descriptionView are both TextView. Passing them in reverse compiles but swaps
     * which view callers get.
     */
    protected TextAndIconBinding(Object bindingComponent, View root, int localFieldCount
            , TextView titleView
            , AppCompatImageView iconView
            , TextView descriptionView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.iconView = iconView;
        this.descriptionView = descriptionView;
    }

}
