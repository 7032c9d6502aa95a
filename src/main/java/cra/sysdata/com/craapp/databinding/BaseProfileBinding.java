/*
 * Gives typed access to a profile layout's image, the ImageButton for changing it and a save
 * button. A concrete subclass locates the views and passes them to the protected constructor,
 * which sets the public final fields once.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.view.SDButtonWidget;

public abstract class BaseProfileBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton changeImageButton;
    @NonNull
    public final ImageView profileImage;
    @NonNull
    public final SDButtonWidget saveButton;

    /**
     * subtitleText comes before titleText, and both are TextView, so the compiler cannot catch a
     * swap.
     */
    protected BaseProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton changeImageButton
        , ImageView profileImage
        , TextView subtitleText
        , TextView titleText
        , SDButtonWidget saveButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.changeImageButton = changeImageButton;
        this.profileImage = profileImage;
        this.saveButton = saveButton;
    }

}
