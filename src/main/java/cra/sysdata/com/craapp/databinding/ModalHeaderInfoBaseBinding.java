/*
 * Holds typed references to an info modal header's description, image, title and subhead views. A
 * subclass supplies them through the protected constructor, after which they stay fixed.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ModalHeaderInfoBaseBinding extends ViewDataBinding {
    public final android.widget.TextView descriptionText;
    public final androidx.appcompat.widget.AppCompatImageView headerImage;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subheadText;

    protected ModalHeaderInfoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView modalHeaderInfoDescription
        , androidx.appcompat.widget.AppCompatImageView modalHeaderInfoImage
        , android.widget.TextView modalHeaderInfoSubhead
        , android.widget.TextView modalHeaderInfoTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionText = modalHeaderInfoDescription;
        this.headerImage = modalHeaderInfoImage;
        // The title is the fourth parameter and the subhead the third, so a subclass passes the
        // subhead before the title.
        this.titleText = modalHeaderInfoTitle;
        this.subheadText = modalHeaderInfoSubhead;
    }
}
