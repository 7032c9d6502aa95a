/*
 * Exposes the widgets of a geofence edit form as public final fields that subclasses fill through
 * one constructor: name and address inputs, search and position buttons, a seek bar with its value
 * label, a title and an add button. Each field is assigned once, after the ViewDataBinding
 * constructor runs, and never changes.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.view.SDButtonWidget;
import com.zennevia.cra.widget.view.SDEditTextErrorWidget;

import cra.sysdata.com.craapp.ui.flow.view.SDFButton;

public abstract class EditGeofenceBaseBinding extends ViewDataBinding {

    public final SDFButton positionButton;

    public final SDEditTextErrorWidget addressInput;

    public final SDButtonWidget addButton;

    public final SDEditTextErrorWidget nameInput;

    public final AppCompatImageButton searchButton;

    public final AppCompatSeekBar seekBar;

    public final AppCompatTextView seekValueView;

    public final AppCompatTextView titleView;

    /**
     * Arguments are positional and several share a type, such as the two SDEditTextErrorWidget
     * inputs and the AppCompatTextView views. Passing two of them in the wrong order compiles but
     * points the fields at the wrong widgets.
     */
    protected EditGeofenceBaseBinding(Object bindingComponent, View root, int localFieldCount
            , SDFButton positionButton
            , SDEditTextErrorWidget addressInput
            , SDButtonWidget addButton
            , AppCompatTextView descriptionView
            , RelativeLayout mapContainerView
            , SDEditTextErrorWidget nameInput
            , AppCompatImageButton searchButton
            , AppCompatSeekBar seekBar
            , AppCompatTextView seekValueView
            , AppCompatTextView titleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.positionButton = positionButton;
        this.addressInput = addressInput;
        this.addButton = addButton;
        this.nameInput = nameInput;
        this.searchButton = searchButton;
        this.seekBar = seekBar;
        this.seekValueView = seekValueView;
        this.titleView = titleView;
    }

}
