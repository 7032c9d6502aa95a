/*
 * Abstract base of a data binding for a user profile layout that keeps six of its views as public
 * final fields: close and edit buttons, a user data layout, name and email text views and the user
 * image. Subclasses pass thirteen views in a fixed order.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.view.SDButtonBorderlessWidget;

public abstract class ProfileBaseBinding extends ViewDataBinding {
    public final ImageButton closeButton;
    public final RelativeLayout userDataLayout;
    public final SDButtonBorderlessWidget editButton;
    public final TextView userNameLabel;
    public final TextView userEmailLabel;
    public final ImageView userImage;

    /**
     * The interest, reference agency and agency address views are accepted but not stored, so they
     * cannot be reached through this binding.
     */
    protected ProfileBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageButton closeButton, RelativeLayout userDataLayout, TextView myInterestContent,
            RelativeLayout userRefAgency, TextView userRefAgencyLabel,
            ConstraintLayout userRefAgencyContent, SDButtonBorderlessWidget editButton,
            TextView refAgencyAddressLabel, TextView userNameLabel,
            RelativeLayout userRefAgencyAddress, TextView refAgencyAddressContent,
            TextView userEmailLabel, ImageView userImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.userDataLayout = userDataLayout;
        this.editButton = editButton;
        this.userNameLabel = userNameLabel;
        this.userEmailLabel = userEmailLabel;
        this.userImage = userImage;
    }
}
