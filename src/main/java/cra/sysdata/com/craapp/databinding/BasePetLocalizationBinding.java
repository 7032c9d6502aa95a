/*
 * Exposes two text views, one for an address and one for a date, and a selector image as public
 * final fields, which a concrete subclass fills once through the protected constructor.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BasePetLocalizationBinding extends ViewDataBinding {
    @NonNull
    public final TextView addressText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final ImageView selectorImage;

    /**
     * addressText and dateText are both TextView, so only their position here keeps them apart.
     */
    protected BasePetLocalizationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView addressText
        , TextView dateText
        , ImageView selectorImage
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressText = addressText;
        this.dateText = dateText;
        this.selectorImage = selectorImage;
    }

}
