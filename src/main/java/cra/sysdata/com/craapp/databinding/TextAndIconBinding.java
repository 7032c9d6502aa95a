package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Base exposing a title, an icon and a description view.
 */
public abstract class TextAndIconBinding extends ViewDataBinding {

    public final TextView descriptionView;

    public final AppCompatImageView iconView;

    public final TextView titleView;

    /**
     * descriptionView and titleView are both TextView. Passing them in reverse compiles but swaps
     * which view callers get.
     */
    protected TextAndIconBinding(Object bindingComponent, View root, int localFieldCount
            , TextView descriptionView
            , AppCompatImageView iconView
            , TextView titleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.descriptionView = descriptionView;
        this.iconView = iconView;
        this.titleView = titleView;
    }

}
