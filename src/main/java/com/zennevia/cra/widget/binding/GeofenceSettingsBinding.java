/*
 * Binds a PetDetail model onto a settings layout: thirteen observable fields on the model drive
 * text, visibility, background color, icon tint, an end drawable, and the enabled, checked and
 * clickable state of its views, and the model's config goes to the empty-state widget. Observable
 * changes come in through onFieldChange, which ORs one bit per field into mDirtyFlags, while
 * setViewModel sets 0x2000 and invalidateAll sets 0x4000. executeBindings takes and clears those
 * bits under the object lock, re-reads and re-registers only the fields whose bit or the
 * model/invalidate bits are set, and then writes the results to the matching views. Two
 * visibilities combine active with noteEmpty or captionPresent, so those reads share mask bits and
 * a second fetch of active.
 */
package com.zennevia.cra.widget.binding;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.github.ybq.android.spinkit.SpinKitView;
import com.zennevia.cra.widget.BR;
import com.zennevia.cra.widget.R;
import com.zennevia.cra.widget.model.PetDetail;
import com.zennevia.cra.widget.model.StatusViewModel;
import com.zennevia.cra.widget.utils.BindingAdapters;
import com.zennevia.cra.widget.view.SDEmptyStateWidget;

/**
 * EmptyStateBinding supplies the inherited viewModel field and the view references footerText,
 * emptyStateView, toggleSwitch, bodyLayout, titleView, subtitleView and iconView, which this class
 * fills and updates.
 */
public class GeofenceSettingsBinding extends EmptyStateBinding  {

    /**
     * The layout has no included sub-layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that have an id but no binding expression to array indices 13 through 16, placing
     * them after the bound views in the 17-slot array that mapBindings fills.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.virtual_geofence_divider_2, 13);
        sViewsWithIds.put(R.id.virtual_geofence_settings, 14);
        sViewsWithIds.put(R.id.animate_button_progress_lay, 15);
        sViewsWithIds.put(R.id.animate_button_progress, 16);
    }
    // views
    private final ConstraintLayout mboundView0;
    /**
     * These bound views are not exposed by the base class; each suffix matches the view's index in
     * the bindings array, so mboundView10 is bindings[10], mboundView3 is bindings[3], and so on.
     */
    private final ProgressBar mboundView10;
    private final TextView mboundView11;
    private final TextView mboundView3;
    private final TextView mboundView6;
    private final ConstraintLayout mboundView7;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public GeofenceSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated root and returns all 17 view slots before the private
        // constructor casts and stores them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private GeofenceSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the number of observable slots (0 to 12) that updateRegistration and onFieldChange
        // use. Each array entry is cast to the view type the base constructor expects, so a layout
        // with a different view type at an index fails here with ClassCastException.
        super(bindingComponent, root, 13
            , (SpinKitView) bindings[16]
            , (ConstraintLayout) bindings[15]
            , (RelativeLayout) bindings[5]
            , (View) bindings[13]
            , (SDEmptyStateWidget) bindings[12]
            , (Switch) bindings[9]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            , (ImageView) bindings[2]
            , (TextView) bindings[14]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing each bound view's tag removes the marker that mapBindings used to find it,
        // which leaves the tag free for the view's own use.
        this.mboundView0.setTag(null);
        this.mboundView10 = (ProgressBar) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (ConstraintLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.footerText.setTag(null);
        this.emptyStateView.setTag(null);
        this.toggleSwitch.setTag(null);
        this.bodyLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.iconView.setTag(null);
        // Ties this binding to the root view so that it can be looked up from that view later.
        this.setRootTag(root);
        // Schedules the first full bind; until executeBindings runs, every view shows its values
        // from the layout file.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which listener callbacks, setViewModel and executeBindings
        // all read and write.
        synchronized(this) {
                // The assignment replaces rather than ORs, dropping the all-ones start value;
                // 0x4000 appears in every block mask of executeBindings, so each field is re-read
                // and each view re-applied on the next pass.
                mDirtyFlags = 0x4000L;
        }
        // requestRebind schedules executeBindings instead of running it on the spot, so several
        // invalidations before the next frame collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a field change, a new model or invalidateAll, is work that
            // executeBindings has not yet applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(PetDetail ViewModel) {
        // Any value is accepted, including null; with a null model every read below yields its
        // default, so texts become null, booleans act as false and the badge value as 0.
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2000 is part of every block mask, so a new model re-reads all thirteen fields,
            // moves each listener to the new model's observables and fetches getConfig() again.
            mDirtyFlags |= 0x2000L;
        }
        // Notifies anyone observing this binding itself that its viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 badgeCount, 1
        // caption, 2 enabled, 3 active, 4 noteEmpty, 5 visible, 6 selected, 7 pinned, 8 iconUrl, 9
        // captionPresent, 10 description, 11 archived, 12 hint. The handler names do not follow
        // these field names; the slot number is what links them. Returning true asks the framework
        // to schedule a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeCountValue((ObservableInt) object, fieldId);
            case 1 :
                return onChangeTitleText((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeVisibleFlag((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeEnabledFlag((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeProgressState((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeSensorAlert((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeSwitchState((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeAlarmFlag((ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeStatusText((ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeOnlineFlag((ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeValueText((ObservableField<String>) object, fieldId);
            case 11 :
                return onChangeGeofenceTitle((ObservableBoolean) object, fieldId);
            case 12 :
                return onChangeDetailText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCountValue(ObservableInt ViewModelBadgeCount, int fieldId) {
        // Only a notification with fieldId BR.all marks the slot dirty; any other property id
        // returns false and leaves mDirtyFlags as it was. Slot 0 maps to bit 0x1, and each later
        // slot n to 1 shifted left by n.
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleText(ObservableField<String> ViewModelCaption, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 is viewModel.enabled, bit 0x4, which drives both the body background and the icon
     * tint.
     */
    private boolean onChangeVisibleFlag(ObservableBoolean ViewModelEnabled, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 is viewModel.active, bit 0x8; its bit also appears in the noteEmpty and
     * captionPresent masks because both combined visibilities read active.
     */
    private boolean onChangeEnabledFlag(ObservableBoolean ViewModelActive, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressState(ObservableBoolean ViewModelNoteEmpty, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSensorAlert(ObservableBoolean ViewModelVisible, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSwitchState(ObservableBoolean ViewModelSelected, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAlarmFlag(ObservableBoolean ViewModelPinned, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusText(ObservableField<String> ViewModelIconUrl, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOnlineFlag(ObservableBoolean ViewModelCaptionPresent, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeValueText(ObservableField<String> ViewModelDescription, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 is viewModel.archived, bit 0x800, which sets whether toggleSwitch is clickable.
     */
    private boolean onChangeGeofenceTitle(ObservableBoolean ViewModelArchived, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetailText(ObservableField<String> ViewModelHint, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing it under the lock means a change that lands while
            // views are being updated sets a fresh bit and causes another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so the whole pass works against one model even if
        // setViewModel runs meanwhile.
        PetDetail viewModel = this.viewModel;
        // Every local starts at its default. A block that is skipped leaves its default in place,
        // but the view update at the end that uses that value has the same mask, so the default is
        // never written by a skipped field.
        ObservableInt viewModelBadgeCount = null;
        int viewModelBadgeCountGet = 0;
        ObservableField<String> viewModelCaption = null;
        String viewModelCaption1 = null;
        ObservableBoolean viewModelEnabled1 = null;
        boolean viewModelEnabled = false;
        int bodyLayoutViewModelEnabledAndroidColorSdSensorAlertAndroidColorCommonWhite = 0;
        int iconViewViewModelEnabledAndroidColorSensorErrorAndroidColorSdCollarValueTextColor = 0;
        ObservableBoolean viewModelActive1 = null;
        boolean viewModelActive = false;
        int viewModelActiveViewGONEViewVISIBLE = 0;
        int viewModelActiveViewVISIBLEViewGONE = 0;
        ObservableBoolean viewModelNoteEmpty1 = null;
        boolean viewModelNoteEmpty = false;
        int viewModelNoteEmptyViewVISIBLEViewGONE = 0;
        ObservableBoolean viewModelVisible = null;
        boolean viewModelVisible1 = false;
        ObservableBoolean viewModelSelected1 = null;
        boolean viewModelSelected = false;
        Drawable viewModelSelectedFindButtonAndroidDrawableFindEnableFindButtonAndroidDrawableFindDisable = null;
        ObservableBoolean viewModelPinned = null;
        boolean viewModelPinned1 = false;
        int viewModelPinnedViewVISIBLEViewGONE = 0;
        int viewModelPinnedViewINVISIBLEViewVISIBLE = 0;
        ObservableField<String> viewModelIconUrl = null;
        String viewModelIconUrl1 = null;
        ObservableBoolean viewModelCaptionPresent = null;
        boolean viewModelCaptionPresent1 = false;
        ObservableField<String> viewModelDescription = null;
        String viewModelDescription1 = null;
        ObservableBoolean viewModelArchived = null;
        boolean viewModelArchived1 = false;
        ObservableField<String> viewModelHint = null;
        String viewModelHint1 = null;
        StatusViewModel viewModelConfig = null;
        boolean viewModelCaptionPresentBooleanTrueViewModelActive = false;
        int viewModelCaptionPresentBooleanTrueViewModelActiveViewVISIBLEViewGONE = 0;
        boolean viewModelNoteEmptyBooleanTrueViewModelActive = false;
        int viewModelNoteEmptyBooleanTrueViewModelActiveViewGONEViewVISIBLE = 0;

        // 0x7fff covers the fifteen request bits: slots 0 to 12, the model bit 0x2000 and the
        // invalidate bit 0x4000. The higher bits are set only inside this method, on the local
        // copy.
        if ((dirtyFlags & 0x7fffL) != 0) {


            // Each mask is the field's own bit plus 0x6000. For example, a badgeCount change sets
            // 0x1, and 0x1 & 0x6001 is nonzero, so only this block and the iconView image update
            // run.
            if ((dirtyFlags & 0x6001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.badgeCount
                        viewModelBadgeCount = viewModel.badgeCount;
                    }
                    // updateRegistration moves the slot-0 listener onto the current observable, or
                    // drops it when that observable is null; this is how later changes come back
                    // to onFieldChange as slot 0.
                    updateRegistration(0, viewModelBadgeCount);


                    if (viewModelBadgeCount != null) {
                        // read viewModel.badgeCount.get()
                        viewModelBadgeCountGet = viewModelBadgeCount.get();
                    }
            }
            if ((dirtyFlags & 0x6002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.caption
                        viewModelCaption = viewModel.caption;
                    }
                    updateRegistration(1, viewModelCaption);


                    if (viewModelCaption != null) {
                        // read viewModel.caption.get()
                        viewModelCaption1 = viewModelCaption.get();
                    }
            }
            // enabled chooses both colors: true gives the sd_sensor_alert body background and the
            // sensor_error icon tint, while false or a null model gives common_white and
            // sd_collar_value_text_color.
            if ((dirtyFlags & 0x6004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enabled
                        viewModelEnabled1 = viewModel.enabled;
                    }
                    updateRegistration(2, viewModelEnabled1);


                    if (viewModelEnabled1 != null) {
                        // read viewModel.enabled.get()
                        viewModelEnabled = viewModelEnabled1.get();
                    }
                // These high bits only record, on the local copy, which branch was taken;
                // mDirtyFlags is not touched.
                if((dirtyFlags & 0x6004L) != 0) {
                    if(viewModelEnabled) {
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x800000000L;
                    }
                }
                    // read viewModel.enabled ? @color/sd_sensor_alert : @color/common_white
                    bodyLayoutViewModelEnabledAndroidColorSdSensorAlertAndroidColorCommonWhite = viewModelEnabled ? ViewDataBinding.getColorFromResource(bodyLayout, R.color.sd_sensor_alert) : ViewDataBinding.getColorFromResource(bodyLayout, R.color.common_white);
                    // read viewModel.enabled ? @color/sensor_error : @color/sd_collar_value_text_color
                    iconViewViewModelEnabledAndroidColorSensorErrorAndroidColorSdCollarValueTextColor = ViewDataBinding.getColorFromResource(iconView, viewModelEnabled ? R.color.sensor_error : R.color.sd_collar_value_text_color);
            }
            // active drives two opposite visibilities: true shows mboundView11 and hides
            // footerText, and false does the reverse.
            if ((dirtyFlags & 0x6008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.active
                        viewModelActive1 = viewModel.active;
                    }
                    updateRegistration(3, viewModelActive1);


                    if (viewModelActive1 != null) {
                        // read viewModel.active.get()
                        viewModelActive = viewModelActive1.get();
                    }
                if((dirtyFlags & 0x6008L) != 0) {
                    if(viewModelActive) {
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x200000000L;
                    }
                }


                    // read viewModel.active ? View.GONE : View.VISIBLE
                    viewModelActiveViewGONEViewVISIBLE = ((viewModelActive) ? (View.GONE) : (View.VISIBLE));
                    // read viewModel.active ? View.VISIBLE : View.GONE
                    viewModelActiveViewVISIBLEViewGONE = ((viewModelActive) ? (View.VISIBLE) : (View.GONE));
            }
            // Mask 0x6018 includes active's bit 0x8 because noteEmpty feeds the combined
            // noteEmpty-or-active value used for mboundView7, so noteEmpty is re-read whenever
            // active changes.
            if ((dirtyFlags & 0x6018L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.noteEmpty
                        viewModelNoteEmpty1 = viewModel.noteEmpty;
                    }
                    updateRegistration(4, viewModelNoteEmpty1);


                    if (viewModelNoteEmpty1 != null) {
                        // read viewModel.noteEmpty.get()
                        viewModelNoteEmpty = viewModelNoteEmpty1.get();
                    }
                if((dirtyFlags & 0x6018L) != 0) {
                    // 0x80000 marks noteEmpty as false; it is tested further down to decide
                    // whether active must be fetched for the combined value.
                    if(viewModelNoteEmpty) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                // These parts depend on noteEmpty alone, so an active-only change (0x8) skips
                // them. emptyStateView is VISIBLE when noteEmpty is true and GONE otherwise.
                if((dirtyFlags & 0x6010L) != 0) {
                    if(viewModelNoteEmpty) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }
                if((dirtyFlags & 0x6010L) != 0) {

                    // read viewModel.noteEmpty ? View.VISIBLE : View.GONE
                    viewModelNoteEmptyViewVISIBLEViewGONE = ((viewModelNoteEmpty) ? (View.VISIBLE) : (View.GONE));
                }
            }
            if ((dirtyFlags & 0x6020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visible
                        viewModelVisible = viewModel.visible;
                    }
                    updateRegistration(5, viewModelVisible);


                    if (viewModelVisible != null) {
                        // read viewModel.visible.get()
                        viewModelVisible1 = viewModelVisible.get();
                    }
            }
            // selected picks find_enable or find_disable as mboundView6's end drawable, loading it
            // through AppCompatResources with that view's context, and also sets the enabled state
            // of mboundView6 and footerText.
            if ((dirtyFlags & 0x6040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selected
                        viewModelSelected1 = viewModel.selected;
                    }
                    updateRegistration(6, viewModelSelected1);


                    if (viewModelSelected1 != null) {
                        // read viewModel.selected.get()
                        viewModelSelected = viewModelSelected1.get();
                    }
                if((dirtyFlags & 0x6040L) != 0) {
                    if(viewModelSelected) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
                    // read viewModel.selected ? @drawable/find_enable : @drawable/find_disable
                    viewModelSelectedFindButtonAndroidDrawableFindEnableFindButtonAndroidDrawableFindDisable = viewModelSelected ? AppCompatResources.getDrawable(mboundView6.getContext(), R.drawable.find_enable) : AppCompatResources.getDrawable(mboundView6.getContext(), R.drawable.find_disable);
            }
            // pinned = true shows the progress bar mboundView10 and makes toggleSwitch INVISIBLE,
            // which keeps its layout space, unlike GONE; false hides the bar and shows the switch.
            if ((dirtyFlags & 0x6080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pinned
                        viewModelPinned = viewModel.pinned;
                    }
                    updateRegistration(7, viewModelPinned);


                    if (viewModelPinned != null) {
                        // read viewModel.pinned.get()
                        viewModelPinned1 = viewModelPinned.get();
                    }
                if((dirtyFlags & 0x6080L) != 0) {
                    if(viewModelPinned1) {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x4000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x2000000000L;
                    }
                }


                    // read viewModel.pinned ? View.VISIBLE : View.GONE
                    viewModelPinnedViewVISIBLEViewGONE = ((viewModelPinned1) ? (View.VISIBLE) : (View.GONE));
                    // read viewModel.pinned ? View.INVISIBLE : View.VISIBLE
                    viewModelPinnedViewINVISIBLEViewVISIBLE = ((viewModelPinned1) ? (View.INVISIBLE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x6100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.iconUrl
                        viewModelIconUrl = viewModel.iconUrl;
                    }
                    updateRegistration(8, viewModelIconUrl);


                    if (viewModelIconUrl != null) {
                        // read viewModel.iconUrl.get()
                        viewModelIconUrl1 = viewModelIconUrl.get();
                    }
            }
            // The captionPresent mask also carries active's bit for the combined subtitle
            // visibility below; 0x20000 marks captionPresent as false and 0x40000 as true.
            if ((dirtyFlags & 0x6208L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.captionPresent
                        viewModelCaptionPresent = viewModel.captionPresent;
                    }
                    updateRegistration(9, viewModelCaptionPresent);


                    if (viewModelCaptionPresent != null) {
                        // read viewModel.captionPresent.get()
                        viewModelCaptionPresent1 = viewModelCaptionPresent.get();
                    }
                if((dirtyFlags & 0x6208L) != 0) {
                    if(viewModelCaptionPresent1) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
            }
            if ((dirtyFlags & 0x6400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.description
                        viewModelDescription = viewModel.description;
                    }
                    updateRegistration(10, viewModelDescription);


                    if (viewModelDescription != null) {
                        // read viewModel.description.get()
                        viewModelDescription1 = viewModelDescription.get();
                    }
            }
            if ((dirtyFlags & 0x6800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.archived
                        viewModelArchived = viewModel.archived;
                    }
                    updateRegistration(11, viewModelArchived);


                    if (viewModelArchived != null) {
                        // read viewModel.archived.get()
                        viewModelArchived1 = viewModelArchived.get();
                    }
            }
            if ((dirtyFlags & 0x7000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hint
                        viewModelHint = viewModel.hint;
                    }
                    updateRegistration(12, viewModelHint);


                    if (viewModelHint != null) {
                        // read viewModel.hint.get()
                        viewModelHint1 = viewModelHint.get();
                    }
            }
            // getConfig() is a plain call with no listener registered for it, so a different value
            // returned later is only picked up on the next setViewModel or invalidateAll.
            if ((dirtyFlags & 0x6000L) != 0) {

                        // read viewModel != null ? viewModel.getConfig() : null
                        viewModelConfig = ((viewModel) != (null)) ? (viewModel.getConfig()) : (null);
            }
        }
        // 0xa0000 is set when noteEmpty is false (0x80000) or captionPresent is false (0x20000),
        // the only cases where a combined value needs active. For example, if captionPresent alone
        // turns false, the active block above (mask 0x6008) was skipped, so this fetch supplies
        // the real active value instead of the default false.
        if ((dirtyFlags & 0xa0000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.active
                    viewModelActive1 = viewModel.active;
                }
                // Registering slot 3 again with the observable it already holds keeps the existing
                // listener in place.
                updateRegistration(3, viewModelActive1);


                if (viewModelActive1 != null) {
                    // read viewModel.active.get()
                    viewModelActive = viewModelActive1.get();
                }
            if((dirtyFlags & 0x6008L) != 0) {
                if(viewModelActive) {
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x200000000L;
                }
            }
        }
        // subtitleView is VISIBLE when captionPresent or active is true. For example,
        // captionPresent false with active true gives VISIBLE, and both false gives GONE.
        if ((dirtyFlags & 0x6208L) != 0) {

                // read viewModel.captionPresent ? true : viewModel.active
                viewModelCaptionPresentBooleanTrueViewModelActive = ((viewModelCaptionPresent1) ? (true) : (viewModelActive));
            if((dirtyFlags & 0x6208L) != 0) {
                if(viewModelCaptionPresentBooleanTrueViewModelActive) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }


                // read (viewModel.captionPresent ? true : viewModel.active) ? View.VISIBLE : View.GONE
                viewModelCaptionPresentBooleanTrueViewModelActiveViewVISIBLEViewGONE = ((viewModelCaptionPresentBooleanTrueViewModelActive) ? (View.VISIBLE) : (View.GONE));
        }
        // mboundView7 takes the inverse rule: it is GONE when noteEmpty or active is true, and
        // VISIBLE only when both are false.
        if ((dirtyFlags & 0x6018L) != 0) {

                // read viewModel.noteEmpty ? true : viewModel.active
                viewModelNoteEmptyBooleanTrueViewModelActive = ((viewModelNoteEmpty) ? (true) : (viewModelActive));
            if((dirtyFlags & 0x6018L) != 0) {
                if(viewModelNoteEmptyBooleanTrueViewModelActive) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }


                // read (viewModel.noteEmpty ? true : viewModel.active) ? View.GONE : View.VISIBLE
                viewModelNoteEmptyBooleanTrueViewModelActiveViewGONEViewVISIBLE = ((viewModelNoteEmptyBooleanTrueViewModelActive) ? (View.GONE) : (View.VISIBLE));
        }
        // From here on come the view writes; each uses the same mask as the block that computed
        // its value, so it runs only when that value was re-read.
        if ((dirtyFlags & 0x6080L) != 0) {

                this.mboundView10.setVisibility(viewModelPinnedViewVISIBLEViewGONE);
                this.toggleSwitch.setVisibility(viewModelPinnedViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x6008L) != 0) {

                this.mboundView11.setVisibility(viewModelActiveViewVISIBLEViewGONE);
                this.footerText.setVisibility(viewModelActiveViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x6400L) != 0) {

                TextViewBindingAdapter.setText(this.mboundView3, viewModelDescription1);
        }
        if ((dirtyFlags & 0x6040L) != 0) {

                TextViewBindingAdapter.setDrawableEnd(this.mboundView6, viewModelSelectedFindButtonAndroidDrawableFindEnableFindButtonAndroidDrawableFindDisable);
                this.mboundView6.setEnabled(viewModelSelected);
                this.footerText.setEnabled(viewModelSelected);
        }
        // mboundView6 takes its text from hint under 0x7000, separately from the drawable and
        // enabled state it takes from selected under 0x6040.
        if ((dirtyFlags & 0x7000L) != 0) {

                TextViewBindingAdapter.setText(this.mboundView6, viewModelHint1);
        }
        if ((dirtyFlags & 0x6018L) != 0) {

                this.mboundView7.setVisibility(viewModelNoteEmptyBooleanTrueViewModelActiveViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x6010L) != 0) {

                this.emptyStateView.setVisibility(viewModelNoteEmptyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6000L) != 0) {

                // The config, or null when there is no model, is passed to
                // BindingAdapters.bindEmptyState, which decides how emptyStateView uses it.
                BindingAdapters.bindEmptyState(this.emptyStateView, viewModelConfig);
        }
        if ((dirtyFlags & 0x6020L) != 0) {

                // visible sets the switch's checked state, while archived below sets whether it is
                // clickable; the two are independent.
                CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, viewModelVisible1);
        }
        if ((dirtyFlags & 0x6800L) != 0) {

                this.toggleSwitch.setClickable(viewModelArchived1);
        }
        if ((dirtyFlags & 0x6004L) != 0) {

                ViewBindingAdapter.setBackground(this.bodyLayout, Converters.convertColorToDrawable(bodyLayoutViewModelEnabledAndroidColorSdSensorAlertAndroidColorCommonWhite));
            // setImageTintList exists from API 21 (LOLLIPOP); below that the icon is left
            // untinted, while the background color above is still applied.
            if(getBuildSdkInt() >= Build.VERSION_CODES.LOLLIPOP) {

                    this.iconView.setImageTintList(Converters.convertColorToColorStateList(iconViewViewModelEnabledAndroidColorSensorErrorAndroidColorSdCollarValueTextColor));
            }
        }
        if ((dirtyFlags & 0x6100L) != 0) {

                // titleView shows the iconUrl string and subtitleView shows the caption string; a
                // null model or field passes null text.
                TextViewBindingAdapter.setText(this.titleView, viewModelIconUrl1);
        }
        if ((dirtyFlags & 0x6002L) != 0) {

                TextViewBindingAdapter.setText(this.subtitleView, viewModelCaption1);
        }
        if ((dirtyFlags & 0x6208L) != 0) {

                this.subtitleView.setVisibility(viewModelCaptionPresentBooleanTrueViewModelActiveViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

                // The badgeCount int is passed to BindingAdapters.setImageRes, and it is 0 when
                // the model or field is null.
                BindingAdapters.setImageRes(this.iconView, viewModelBadgeCountGet);
        }
    }
}
