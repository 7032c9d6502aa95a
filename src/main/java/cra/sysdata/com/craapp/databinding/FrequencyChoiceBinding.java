/*
 * Exposes the back button, the save button and the SDFrequencyChoiceWidget of the frequency choice
 * screen as public final fields, filled once by a subclass constructor.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FrequencyChoiceBinding extends ViewDataBinding {
    //init
    protected FrequencyChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.zennevia.cra.widget.view.SDButtonWidget backButton
            , android.widget.TextView descriptions
            , com.zennevia.cra.widget.view.SDButtonWidget saveButton
            , android.widget.TextView title
            , com.zennevia.cra.widget.view.SDFrequencyChoiceWidget frequencyChoice) {
        // The base constructor runs before any field is assigned. After that, the three final
        // fields hold the same views for the life of the binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.saveButton = saveButton;
        this.frequencyChoice = frequencyChoice;
    }
    public final com.zennevia.cra.widget.view.SDButtonWidget backButton;
    public final com.zennevia.cra.widget.view.SDButtonWidget saveButton;
    public final com.zennevia.cra.widget.view.SDFrequencyChoiceWidget frequencyChoice;
}
