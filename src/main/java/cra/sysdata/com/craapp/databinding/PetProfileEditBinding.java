/*
 * Exposes the pet profile edit screen's views as public final fields: the change-image button,
 * profile image, profile info container, subhead, save button and the nature and weight inputs. A
 * subclass constructor hands in the mapped views in parameter order. This constructor stores them
 * once, after the base constructor has run.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PetProfileEditBinding extends ViewDataBinding {
    //init
    protected PetProfileEditBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageButton changeImageButton
            , android.widget.ImageView profileImage
            , androidx.constraintlayout.widget.ConstraintLayout profileInfo
            , android.widget.TextView subhead
            , android.widget.TextView title
            , com.zennevia.cra.widget.view.SDButtonWidget saveButton
            , android.view.View divider
            , com.zennevia.cra.widget.view.SDEditTextErrorWidget natureInput
            , android.widget.TextView userLabel
            , com.zennevia.cra.widget.view.SDEditTextErrorWidget weightInput) {
        // The base constructor must run first. The final view fields are then assigned exactly
        // once, so they never change for the life of the binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.changeImageButton = changeImageButton;
        this.profileImage = profileImage;
        this.profileInfo = profileInfo;
        this.subhead = subhead;
        this.saveButton = saveButton;
        this.natureInput = natureInput;
        this.weightInput = weightInput;
    }
    public final android.widget.ImageButton changeImageButton;
    public final android.widget.ImageView profileImage;
    public final androidx.constraintlayout.widget.ConstraintLayout profileInfo;
    public final android.widget.TextView subhead;
    public final com.zennevia.cra.widget.view.SDButtonWidget saveButton;
    public final com.zennevia.cra.widget.view.SDEditTextErrorWidget natureInput;
    public final com.zennevia.cra.widget.view.SDEditTextErrorWidget weightInput;
}
