/*
 * Abstract binding base for a sensor settings dialog layout with a main content area, an editor
 * area, header, icons, status and error texts, an edit field and a confirm button. The constructor
 * receives thirteen views and stores eleven of them under shorter field names.
 * SensorSettingsEditBinding maps the views from its layout and implements setViewModel for a
 * DialogState.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zennevia.cra.widget.model.DialogState;
import com.zennevia.cra.widget.view.SDButtonWidget;
import com.zennevia.cra.widget.view.SDEditTextErrorWidget;

public abstract class SensorSettingsBinding extends androidx.databinding.ViewDataBinding {

    public final ConstraintLayout editContent;
    public final ConstraintLayout mainContent;
    /**
     * Holds the view passed as sensorSettingsEditHeader; SensorSettingsEditBinding writes the view
     * model's subtitle here.
     */
    public final TextView titleText;
    public final ImageView closeIcon;
    public final SDButtonWidget confirmButton;
    public final SDEditTextErrorWidget editTextError;
    public final TextView errorText;
    public final ImageView settingsIcon;
    public final TextView statusText;
    /**
     * This is the TextView passed as sensorSettingsValue, not the SDEditTextErrorWidget;
     * SensorSettingsEditBinding writes the view model's title here.
     */
    public final TextView editText;
    /**
     * The layout passed as sensorSettingsWidget, which SensorSettingsEditBinding takes from
     * binding index 0, the root.
     */
    public final ConstraintLayout editContainer;
    protected DialogState viewModel;

    protected SensorSettingsBinding(Object bindingComponent, View root, int localFieldCount
        , ConstraintLayout moduleEditContainer
        , ConstraintLayout sensorEditorContent
        , ConstraintLayout sensorMainContent
        , TextView sensorSettingsEditHeader
        , ImageView sensorSettingsEditClose
        , ConstraintLayout sensorSettingsEditCloseContent
        , SDButtonWidget sensorSettingsEditConfirm
        , SDEditTextErrorWidget sensorSettingsEditText
        , TextView sensorSettingsError
        , ImageView sensorSettingsIcon
        , TextView sensorSettingsStatus
        , TextView sensorSettingsValue
        , ConstraintLayout sensorSettingsWidget
    ) {
        super(bindingComponent, root, localFieldCount);
        this.editContent = sensorEditorContent;
        this.mainContent = sensorMainContent;
        this.titleText = sensorSettingsEditHeader;
        this.closeIcon = sensorSettingsEditClose;
        this.confirmButton = sensorSettingsEditConfirm;
        this.editTextError = sensorSettingsEditText;
        this.errorText = sensorSettingsError;
        this.settingsIcon = sensorSettingsIcon;
        this.statusText = sensorSettingsStatus;
        this.editText = sensorSettingsValue;
        this.editContainer = sensorSettingsWidget;
    }

    public abstract void setViewModel(DialogState ViewModel);


}
