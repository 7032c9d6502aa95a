/*
 * Binds a BatteryDetails model to a pet info layout: three icon-and-label rows, three weighted
 * containers with their own icon and label, and the visibility of several header views. Plain
 * getter values are read only when the model is set (bit 0x4) or on a full rebind (bit 0x8). Two
 * ObservableBoolean fields also drive bits through onFieldChange: charging in listener slot 0 sets
 * 0x1, and alarm in slot 1 sets 0x2. executeBindings snapshots and clears the bits under the lock,
 * rereads only the groups whose masks match, then writes the views group by group. Charging hides
 * four superclass views and alarm shows mSubtitleText, so either can change without touching any
 * text or color.
 */
package com.zennevia.cra.widget.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zennevia.cra.widget.PropertyIds;
import com.zennevia.cra.widget.WidgetViewIds;

public class PetInfoBinding extends CollarStatusBindingBase  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These seven ids take indices 21 to 27. mapBindings fills indices 0 to 20 from the
        // layout's bound views, which is why the array is sized 28.
        sViewsWithIds.put(WidgetViewIds.collar_widget_container, 21);
        sViewsWithIds.put(WidgetViewIds.history_label, 22);
        sViewsWithIds.put(WidgetViewIds.history_icon, 23);
        sViewsWithIds.put(WidgetViewIds.animate_button_progress, 24);
        sViewsWithIds.put(WidgetViewIds.root_no_view_data, 25);
        sViewsWithIds.put(WidgetViewIds.history_label_no_data, 26);
        sViewsWithIds.put(WidgetViewIds.history_icon_no_data, 27);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mRoot;
    /**
     * Index 1; setWeight gives it the low threshold.
     */
    @NonNull
    private final android.widget.LinearLayout mCollarWidgetContainer;
    /**
     * Index 10; its background is the level color.
     */
    @NonNull
    private final android.view.View mHistoryIconTop;
    /**
     * Index 11; shows the title.
     */
    @NonNull
    private final android.widget.TextView mHistoryLabelTop;
    /**
     * Index 12; its background is the signalStrength color.
     */
    @NonNull
    private final android.view.View mHistoryIconMiddle;
    /**
     * Index 13; shows the statusText.
     */
    @NonNull
    private final android.widget.TextView mHistoryLabelMiddle;
    /**
     * Index 14; its background is the voltage color.
     */
    @NonNull
    private final android.view.View mHistoryIconBottom;
    /**
     * Index 15; shows the note.
     */
    @NonNull
    private final android.widget.TextView mHistoryLabelBottom;
    /**
     * Index 2; shows the lowLabel.
     */
    @NonNull
    private final android.widget.TextView mNoDataLabel;
    /**
     * Index 3; its background is the level color, the same value as mHistoryIconTop.
     */
    @NonNull
    private final android.view.View mNoDataIcon;
    /**
     * Index 4; setWeight gives it the mid threshold.
     */
    @NonNull
    private final android.widget.LinearLayout mNoDataContainer;
    /**
     * Index 5; shows the midLabel.
     */
    @NonNull
    private final android.widget.TextView mNoDataTitle;
    /**
     * Index 6; its background is the signalStrength color, the same value as the middle row icon.
     */
    @NonNull
    private final android.view.View mDetailIcon;
    /**
     * Index 7; setWeight gives it the high threshold.
     */
    @NonNull
    private final android.widget.LinearLayout mDetailContainer;
    /**
     * Index 8; shows the highLabel.
     */
    @NonNull
    private final android.widget.TextView mDetailTitle;
    /**
     * Index 9; its background is the voltage color, the same value as the bottom row icon.
     */
    @NonNull
    private final android.view.View mDetailDivider;
    // bindings still waiting to be executed
    private long mDirtyFlags = -1L;

    public PetInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private PetInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots, 0 for charging and 1 for alarm, matching onFieldChange. The twelve
        // views passed here come from indices 16 to 27.
        super(bindingComponent, root, 2
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[24]
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.view.View) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.view.View) bindings[18]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[25]
            );
        // All four of these superclass views receive the charging visibility in executeBindings.
        this.mIconContainer.setTag(null);
        this.mIconSeparator1.setTag(null);
        this.mNameContainer.setTag(null);
        this.mIconSeparator2.setTag(null);
        this.mRoot = (android.widget.FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mCollarWidgetContainer = (android.widget.LinearLayout) bindings[1];
        this.mCollarWidgetContainer.setTag(null);
        this.mHistoryIconTop = (android.view.View) bindings[10];
        this.mHistoryIconTop.setTag(null);
        this.mHistoryLabelTop = (android.widget.TextView) bindings[11];
        this.mHistoryLabelTop.setTag(null);
        this.mHistoryIconMiddle = (android.view.View) bindings[12];
        this.mHistoryIconMiddle.setTag(null);
        this.mHistoryLabelMiddle = (android.widget.TextView) bindings[13];
        this.mHistoryLabelMiddle.setTag(null);
        this.mHistoryIconBottom = (android.view.View) bindings[14];
        this.mHistoryIconBottom.setTag(null);
        this.mHistoryLabelBottom = (android.widget.TextView) bindings[15];
        this.mHistoryLabelBottom.setTag(null);
        this.mNoDataLabel = (android.widget.TextView) bindings[2];
        this.mNoDataLabel.setTag(null);
        this.mNoDataIcon = (android.view.View) bindings[3];
        this.mNoDataIcon.setTag(null);
        this.mNoDataContainer = (android.widget.LinearLayout) bindings[4];
        this.mNoDataContainer.setTag(null);
        this.mNoDataTitle = (android.widget.TextView) bindings[5];
        this.mNoDataTitle.setTag(null);
        this.mDetailIcon = (android.view.View) bindings[6];
        this.mDetailIcon.setTag(null);
        this.mDetailContainer = (android.widget.LinearLayout) bindings[7];
        this.mDetailContainer.setTag(null);
        this.mDetailTitle = (android.widget.TextView) bindings[8];
        this.mDetailTitle.setTag(null);
        this.mDetailDivider = (android.view.View) bindings[9];
        this.mDetailDivider.setTag(null);
        // mSubtitleText receives the alarm visibility in executeBindings.
        this.mSubtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x8, which every mask below (0xc, 0xd and 0xe)
                // includes. A full pass therefore rereads all values and re-registers both slots.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only PropertyIds.bindingId is accepted, and its value is cast to BatteryDetails. Any
        // other id returns false and leaves the model unchanged.
        if (PropertyIds.bindingId == variableId) {
            setViewModel((com.zennevia.cra.widget.model.BatteryDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zennevia.cra.widget.model.BatteryDetails ViewModel) {
        this.mModel = ViewModel;
        synchronized(this) {
            // 0x4 is in all three masks, so a new model refreshes every view and moves both
            // listener slots onto the new model's observables.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(PropertyIds.bindingId);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers and casts must stay aligned with the updateRegistration calls in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItemOne((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelItemTwo((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItemOne(androidx.databinding.ObservableBoolean ViewModelItemOne, int fieldId) {
        // Only PropertyIds.all marks the slot dirty. Returning true makes ViewDataBinding request
        // a rebind.
        if (fieldId == PropertyIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItemTwo(androidx.databinding.ObservableBoolean ViewModelItemTwo, int fieldId) {
        if (fieldId == PropertyIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives while views are
            // written sets a new bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so every read in this pass uses the same object
        // even if setViewModel runs meanwhile.
        com.zennevia.cra.widget.model.BatteryDetails viewModel = mModel;
        int viewModelMidThreshold = 0;
        java.lang.String viewModelNote = null;
        int viewModelSignalStrength = 0;
        int viewModelLevelGetColor = 0;
        java.lang.String viewModelMidLabel = null;
        java.lang.String viewModelLowLabel = null;
        java.lang.String viewModelHighLabel = null;
        int viewModelHighThreshold = 0;
        java.lang.String viewModelStatusText = null;
        androidx.databinding.ObservableBoolean viewModelCharging = null;
        boolean viewModelChargingGet = false;
        int viewModelChargingVisibility = 0;
        java.lang.String viewModelTitle = null;
        androidx.databinding.ObservableBoolean viewModelAlarm = null;
        boolean viewModelAlarmGet = false;
        int viewModelAlarmVisibility = 0;
        int viewModelVoltageGetColor = 0;
        int viewModelLowThreshold = 0;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xc matches only a model change or a full rebind. The twelve getters read here are
            // not observed, so a change to them alone reaches the views only after setViewModel or
            // invalidateAll. With no model, the ints stay 0 and the strings stay null.
            if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.midThreshold
                    viewModelMidThreshold = viewModel.getMidThreshold();
                    // read viewModel.note
                    viewModelNote = viewModel.getNote();
                    // read viewModel.midLabel
                    viewModelMidLabel = viewModel.getMidLabel();
                    // read viewModel.lowLabel
                    viewModelLowLabel = viewModel.getLowLabel();
                    // read viewModel.highLabel
                    viewModelHighLabel = viewModel.getHighLabel();
                    // read viewModel.highThreshold
                    viewModelHighThreshold = viewModel.getHighThreshold();
                    // read viewModel.signalStrength
                    viewModelSignalStrength = viewModel.getSignalStrength();
                    // read viewModel.statusText
                    viewModelStatusText = viewModel.getStatusText();
                    // read viewModel.level
                    viewModelLevelGetColor = viewModel.getLevel();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.voltage
                    viewModelVoltageGetColor = viewModel.getVoltage();
                    // read viewModel.lowThreshold
                    viewModelLowThreshold = viewModel.getLowThreshold();
                }
            }
            // 0xd adds the charging bit 0x1 to 0xc.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.charging
                        viewModelCharging = viewModel.charging;
                    }
                    // Re-registering keeps slot 0 on the current model's charging observable. With
                    // no model the slot is emptied and charging reads as false.
                    updateRegistration(0, viewModelCharging);


                if (viewModelCharging != null) {
                    // read viewModel.charging.get()
                    viewModelChargingGet = viewModelCharging.get();
                }
                if((dirtyFlags & 0xdL) != 0) {
                    // Charging true sets the four header views to GONE. False, including the
                    // no-model case, sets them to VISIBLE.
                    if(viewModelChargingGet) {
                            dirtyFlags |= 0x20L;
                        viewModelChargingVisibility = android.view.View.GONE;
                    } else {
                            dirtyFlags |= 0x10L;
                        viewModelChargingVisibility = android.view.View.VISIBLE;
                    }
                }
            }
            // Example: an alarm change alone sets 0x2. That matches 0xe but neither 0xc nor 0xd,
            // so only mSubtitleText is updated.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.alarm
                        viewModelAlarm = viewModel.alarm;
                    }
                    updateRegistration(1, viewModelAlarm);


                if (viewModelAlarm != null) {
                    // read viewModel.alarm.get()
                    viewModelAlarmGet = viewModelAlarm.get();
                }
                if((dirtyFlags & 0xeL) != 0) {
                    // Alarm true shows mSubtitleText, and false, including the no-model case, sets
                    // it to GONE. This is the opposite sense to charging.
                    if(viewModelAlarmGet) {
                            dirtyFlags |= 0x80L;
                        viewModelAlarmVisibility = android.view.View.VISIBLE;
                    } else {
                            dirtyFlags |= 0x40L;
                        viewModelAlarmVisibility = android.view.View.GONE;
                    }
                }
            }
        }
        // Each write block uses the same mask as its read block, so a view is written only when
        // its value was just read.
        if ((dirtyFlags & 0xdL) != 0) {

            this.mIconContainer.setVisibility(viewModelChargingVisibility);
            this.mIconSeparator1.setVisibility(viewModelChargingVisibility);
            this.mNameContainer.setVisibility(viewModelChargingVisibility);
            this.mIconSeparator2.setVisibility(viewModelChargingVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The three containers get the low, mid and high thresholds through setWeight, in that
            // order down this block.
            com.zennevia.cra.widget.view.SDPetInfoContentWidget.setWeight(this.mCollarWidgetContainer, viewModelLowThreshold);
            // convertColorToDrawable wraps the int in a ColorDrawable, so a value of 0, as with no
            // model, gives a transparent background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mHistoryIconTop, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelLevelGetColor));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mHistoryLabelTop, viewModelTitle);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mHistoryIconMiddle, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelSignalStrength));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mHistoryLabelMiddle, viewModelStatusText);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mHistoryIconBottom, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelVoltageGetColor));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mHistoryLabelBottom, viewModelNote);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mNoDataLabel, viewModelLowLabel);
            // The level color is applied a second time here. signalStrength and voltage are
            // likewise each used for two views below.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mNoDataIcon, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelLevelGetColor));
            com.zennevia.cra.widget.view.SDPetInfoContentWidget.setWeight(this.mNoDataContainer, viewModelMidThreshold);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mNoDataTitle, viewModelMidLabel);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mDetailIcon, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelSignalStrength));
            com.zennevia.cra.widget.view.SDPetInfoContentWidget.setWeight(this.mDetailContainer, viewModelHighThreshold);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mDetailTitle, viewModelHighLabel);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mDetailDivider, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelVoltageGetColor));
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.mSubtitleText.setVisibility(viewModelAlarmVisibility);
        }
    }
}
