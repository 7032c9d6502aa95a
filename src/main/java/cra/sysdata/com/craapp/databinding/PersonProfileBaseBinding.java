/*
 * Holds typed references to a profile screen's change-image button, profile image and save button.
 * They are stored once from the views a subclass passes to the protected constructor.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.view.SDButtonWidget;

public abstract class PersonProfileBaseBinding extends ViewDataBinding {
    public final android.widget.ImageButton changeImageButton;
    public final android.widget.ImageView profileImage;
    public final SDButtonWidget saveButton;

    /**
     * The arguments arrive in this fixed order, and the subclass casts each slot to match.
     */
    protected PersonProfileBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton changeImageButton
        , android.widget.ImageView profileImage
        , android.widget.TextView subhead
        , android.widget.TextView title
        , com.zennevia.cra.widget.view.SDButtonWidget saveButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.changeImageButton = changeImageButton;
        this.profileImage = profileImage;
        this.saveButton = saveButton;
    }
}
