/*
 * Abstract base of a data binding that keeps eight views of a claim detail layout as public final
 * fields. A concrete subclass looks the views up and hands them to the constructor, which passes
 * the binding component, root and observable field count on to ViewDataBinding.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.view.SDButtonWidget;

public abstract class ClaimDetailBaseBinding extends ViewDataBinding {
    public final SDButtonWidget button;
    public final TextView titleText;
    public final ImageButton backButton;
    public final LinearLayout infoContainer;
    public final TextView nameLabel;
    public final TextView valueLabel;
    public final TextView dateLabel;
    public final ImageView iconImage;

    /**
     * Twenty views come in but only eight are kept; the dividers, durations and other unkept views
     * are dropped here.
     */
    protected ClaimDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SDButtonWidget button, TextView complete, ImageButton backButton, LinearLayout formContainer,
            TextView insertedDate, TextView insertedDateLabel, View divider1, View divider2,
            TextView lossDate, TextView lossDateLabel, TextView eventDuration, TextView eventDurationLabel,
            TextView claimId, TextView claimIdLabel, ImageView iconImage, ImageView image,
            TextView textLabel, TextView textServiceTime, TextView textViewCompleteHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        // Each field takes the argument it is assigned, not the one with its name: titleText takes
        // complete, infoContainer formContainer, nameLabel insertedDate, valueLabel lossDate,
        // dateLabel claimIdLabel, and iconImage takes image rather than iconImage.
        this.titleText = complete;
        this.backButton = backButton;
        this.infoContainer = formContainer;
        this.nameLabel = insertedDate;
        this.valueLabel = lossDate;
        this.dateLabel = claimIdLabel;
        this.iconImage = image;
    }
}
