/*
 * Binds a ButtonState to a camera toggle panel made of title, status and caption texts, a start
 * and an end icon, a switch, two progress bars and an empty-state widget. Eleven observable fields
 * of the model are each registered under a local slot, and a change to one raises its own dirty
 * bit through onFieldChange. setViewModel raises 0x800 and invalidateAll 0x1000, and each path
 * requests a rebind. executeBindings takes and clears the bits under the lock and reads and
 * re-registers only the fields whose bit, the model bit or the invalidate bit is set. It then
 * writes only the views those bits feed.
 */
package com.zennevia.cra.widget.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zennevia.cra.widget.PropertyIds;
import com.zennevia.cra.widget.WidgetViewIds;
import com.zennevia.cra.widget.model.ButtonState;
import com.zennevia.cra.widget.model.StatusViewModel;
import com.zennevia.cra.widget.view.SDEmptyStateWidget;

public class HomeCameraBinding extends EmptyStateSwitchBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that carry no binding expression to slots 11 to 18 of the bindings
     * array. Slots 0 to 10 hold the views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;
    // Bits 0x1 to 0x400 mark the observable fields of the view model, 0x800 the view model itself.
    private long mDirtyFlags;
    /**
     * These five views are bound here rather than held by the base class: the root, the title and
     * status texts, and the progress bars shown by the selected and configuring flags.
     */
    private final ConstraintLayout rootLayout;
    private final TextView titleText;
    private final TextView statusText;
    private final ProgressBar cameraProgress;
    private final ProgressBar soundProgress;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(WidgetViewIds.home_camera_header, 11);
        sViewsWithIds.put(WidgetViewIds.home_camera_header_status, 12);
        sViewsWithIds.put(WidgetViewIds.home_camera_btn, 13);
        sViewsWithIds.put(WidgetViewIds.home_camera_motion, 14);
        sViewsWithIds.put(WidgetViewIds.home_camera_toggle_wait_text_view, 15);
        sViewsWithIds.put(WidgetViewIds.divider, 16);
        sViewsWithIds.put(WidgetViewIds.home_camera_sound, 17);
        sViewsWithIds.put(WidgetViewIds.home_camera_sound_enable, 18);
    }

    public HomeCameraBinding(final DataBindingComponent bindingComponent, final View root) {
        // Nineteen slots: 0 to 10 carry bindings and 11 to 18 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private HomeCameraBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 11 matches the observable slots 0 to 10 used by updateRegistration in
        // executeBindings.
        super(bindingComponent, root, 11, (View) bindings[16], (RelativeLayout) bindings[13], (SDEmptyStateWidget) bindings[10], (ConstraintLayout) bindings[11], (ImageView) bindings[2], (ImageView) bindings[5], (TextView) bindings[12], (ConstraintLayout) bindings[1], (TextView) bindings[14], (SwitchCompat) bindings[7], (TextView) bindings[17], (Switch) bindings[18], (TextView) bindings[15], (TextView) bindings[6]);
        // -1 leaves every bit set until invalidateAll narrows the flags to 0x1000, so the first
        // pass binds every view.
        this.mDirtyFlags = -1L;
        this.emptyState.setTag((Object) null);
        this.imageStart.setTag((Object) null);
        this.imageEnd.setTag((Object) null);
        this.panel.setTag((Object) null);
        this.toggle.setTag((Object) null);
        this.caption.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag((Object) null);
        this.statusText = (TextView) bindings[4];
        this.statusText.setTag((Object) null);
        this.cameraProgress = (ProgressBar) bindings[8];
        this.cameraProgress.setTag((Object) null);
        this.soundProgress = (ProgressBar) bindings[9];
        this.soundProgress.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Each onChangeModelFieldBit handler reacts only when fieldId is PropertyIds.all and raises
     * the bit named in the handler; returning true asks for a rebind. This one handles slot 8, the
     * iconRes int, where 256 is 0x100, tested by the 0x1900 mask in executeBindings.
     */
    private boolean onChangeModelFieldBit100(final ObservableInt modelField, final int fieldId) {
        if (fieldId == PropertyIds.all) {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelFieldBit80(final ObservableField<String> modelField, final int fieldId) {
        if (fieldId == PropertyIds.all) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelFieldBit10(final ObservableBoolean modelField, final int fieldId) {
        if (fieldId == PropertyIds.all) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelFieldBit40(final ObservableBoolean modelField, final int fieldId) {
        if (fieldId == PropertyIds.all) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelFieldBit200(final ObservableBoolean modelField, final int fieldId) {
        if (fieldId == PropertyIds.all) {
            synchronized (this) {
                this.mDirtyFlags |= 512L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelFieldBit8(final ObservableField<String> modelField, final int fieldId) {
        if (fieldId == PropertyIds.all) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelFieldBit400(final ObservableField<String> modelField, final int fieldId) {
        if (fieldId == PropertyIds.all) {
            synchronized (this) {
                this.mDirtyFlags |= 1024L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 0 is the enabled flag, and bit 0x1 feeds the end-icon mask 0x1805.
     */
    private boolean onChangeModelFieldBit1(final ObservableBoolean modelField, final int fieldId) {
        if (fieldId == PropertyIds.all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2 is the focusable flag. Bit 0x4 also lies inside 0x1805, so a change to it reruns the
     * whole end-icon decision.
     */
    private boolean onChangeModelFieldBit4(final ObservableBoolean modelField, final int fieldId) {
        if (fieldId == PropertyIds.all) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelFieldBit2(final ObservableBoolean modelField, final int fieldId) {
        if (fieldId == PropertyIds.all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelFieldBit20(final ObservableBoolean modelField, final int fieldId) {
        if (fieldId == PropertyIds.all) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4096L;
        }
        this.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateRegistration, so each cast matches the field
     * registered there: slots 3, 7 and 10 are strings, 8 is an int, and the rest are booleans. Any
     * other slot returns false and triggers nothing.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 10: {
                return this.onChangeModelFieldBit400((ObservableField<String>) object, fieldId);
            }
            case 9: {
                return this.onChangeModelFieldBit200((ObservableBoolean) object, fieldId);
            }
            case 8: {
                return this.onChangeModelFieldBit100((ObservableInt) object, fieldId);
            }
            case 7: {
                return this.onChangeModelFieldBit80((ObservableField<String>) object, fieldId);
            }
            case 6: {
                return this.onChangeModelFieldBit40((ObservableBoolean) object, fieldId);
            }
            case 5: {
                return this.onChangeModelFieldBit20((ObservableBoolean) object, fieldId);
            }
            case 4: {
                return this.onChangeModelFieldBit10((ObservableBoolean) object, fieldId);
            }
            case 3: {
                return this.onChangeModelFieldBit8((ObservableField<String>) object, fieldId);
            }
            case 2: {
                return this.onChangeModelFieldBit4((ObservableBoolean) object, fieldId);
            }
            case 1: {
                return this.onChangeModelFieldBit2((ObservableBoolean) object, fieldId);
            }
            case 0: {
                return this.onChangeModelFieldBit1((ObservableBoolean) object, fieldId);
            }
        }
    }

    @Override
    public void setViewModel(final ButtonState viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2048L;
        }
        this.notifyPropertyChanged(PropertyIds.bindingId);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        // Copy and clear under the lock; changes that land during the pass set new bits and cause
        // another rebind.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ButtonState viewModel = this.viewModel;
        boolean toggleEnabled;
        int cameraProgressVisibility;
        int iconRes;
        String captionText;
        StatusViewModel emptyStateModel;
        int soundProgressVisibility;
        int panelVisibility;
        int emptyStateVisibility;
        boolean showEndIcon;
        int toggleVisibility;
        boolean checked;
        String statusValue;
        String titleValue;
        // 0x1FFF covers the eleven field bits plus the model and invalidate bits. If none is set,
        // the else branch only assigns defaults and no view is written, because every later write
        // is gated on a subset of these bits.
        if ((0x1FFFL & mDirtyFlags) != 0x0L) {
            // 0x1805 is invalidate 0x1000, model 0x800, focusable 0x4 and enabled 0x1. The end
            // icon depends on both flags, so a change to either rereads enabled.
            final long endIconFlags = mDirtyFlags & 0x1805L;
            if (endIconFlags != 0x0L) {
                ObservableBoolean showEndIconField;
                if (viewModel != null) {
                    showEndIconField = viewModel.enabled;
                }
                else {
                    showEndIconField = null;
                }
                // Re-registering slot 0 moves the listener to the current model's field, so its
                // later changes come back through onFieldChange as slot 0.
                this.updateRegistration(0, showEndIconField);
                if (showEndIconField != null) {
                    showEndIcon = showEndIconField.get();
                }
                else {
                    showEndIcon = false;
                }
                if (endIconFlags != 0x0L) {
                    if (showEndIcon) {
                        mDirtyFlags |= 262144L;
                    }
                    else {
                        // Bit 0x20000 records that enabled was false. The focusable read after
                        // this block tests only this bit.
                        mDirtyFlags |= 131072L;
                    }
                }
            }
            else {
                showEndIcon = false;
            }
            final long loadingFlags = mDirtyFlags & 0x1802L;
            if (loadingFlags != 0x0L) {
                ObservableBoolean loadingField;
                if (viewModel != null) {
                    loadingField = viewModel.selected;
                }
                else {
                    loadingField = null;
                }
                this.updateRegistration(1, loadingField);
                boolean loading;
                if (loadingField != null) {
                    loading = loadingField.get();
                }
                else {
                    loading = false;
                }
                if (loadingFlags != 0x0L) {
                    mDirtyFlags |= loading ? 1048576L : 524288L;
                }
                // Example: selected true gives the camera progress 0, which is View.VISIBLE; false
                // gives GONE.
                if (!loading) {
                    cameraProgressVisibility = View.GONE;
                }
                else {
                    cameraProgressVisibility = 0;
                }
            }
            else {
                cameraProgressVisibility = 0;
            }
            if ((mDirtyFlags & 0x1808L) != 0x0L) {
                ObservableField<String> captionField;
                if (viewModel != null) {
                    captionField = viewModel.caption;
                }
                else {
                    captionField = null;
                }
                this.updateRegistration(3, captionField);
                if (captionField != null) {
                    captionText = captionField.get();
                }
                else {
                    captionText = null;
                }
            }
            else {
                captionText = null;
            }
            if ((mDirtyFlags & 0x1810L) != 0x0L) {
                ObservableBoolean checkedField;
                if (viewModel != null) {
                    checkedField = viewModel.checked;
                }
                else {
                    checkedField = null;
                }
                this.updateRegistration(4, checkedField);
                if (checkedField != null) {
                    checked = checkedField.get();
                }
                else {
                    checked = false;
                }
            }
            else {
                checked = false;
            }
            final long toggleFlags = mDirtyFlags & 0x1820L;
            if (toggleFlags != 0x0L) {
                ObservableBoolean toggleInProgressField;
                if (viewModel != null) {
                    toggleInProgressField = viewModel.configuring;
                }
                else {
                    toggleInProgressField = null;
                }
                this.updateRegistration(5, toggleInProgressField);
                boolean toggleInProgress;
                if (toggleInProgressField != null) {
                    toggleInProgress = toggleInProgressField.get();
                }
                else {
                    toggleInProgress = false;
                }
                if (toggleFlags != 0x0L) {
                    if (toggleInProgress) {
                        mDirtyFlags |= 16384L;
                        mDirtyFlags |= 16777216L;
                    }
                    else {
                        mDirtyFlags |= 8192L;
                        mDirtyFlags |= 8388608L;
                    }
                }
                // Configuring true shows the toggle progress and makes the switch INVISIBLE. False
                // gives the progress GONE and the switch VISIBLE.
                if (toggleInProgress) {
                    soundProgressVisibility = 0;
                }
                else {
                    soundProgressVisibility = View.GONE;
                }
                // The switch stays in place but is hidden while the progress is shown.
                if (toggleInProgress) {
                    toggleVisibility = View.INVISIBLE;
                }
                else {
                    toggleVisibility = 0;
                }
            }
            else {
                toggleVisibility = 0;
                soundProgressVisibility = 0;
            }
            final long contentFlags = mDirtyFlags & 0x1840L;
            if (contentFlags != 0x0L) {
                ObservableBoolean hasContentField;
                if (viewModel != null) {
                    hasContentField = viewModel.visible;
                }
                else {
                    hasContentField = null;
                }
                this.updateRegistration(6, hasContentField);
                boolean hasContent;
                if (hasContentField != null) {
                    hasContent = hasContentField.get();
                }
                else {
                    hasContent = false;
                }
                if (contentFlags != 0x0L) {
                    mDirtyFlags |= hasContent ? 65536L : 32768L;
                }
                // The visible flag drives the two areas oppositely: true shows the panel and hides
                // the empty state, and false does the reverse. Whenever this branch runs, exactly
                // one of them is VISIBLE.
                if (hasContent) {
                    panelVisibility = 0;
                }
                else {
                    panelVisibility = View.GONE;
                }
                final boolean noContent = !hasContent;
                if ((mDirtyFlags & 0x1840L) != 0x0L) {
                    mDirtyFlags |= noContent ? 67108864L : 33554432L;
                }
                if (noContent) {
                    emptyStateVisibility = 0;
                }
                else {
                    emptyStateVisibility = View.GONE;
                }
            }
            else {
                emptyStateVisibility = 0;
                panelVisibility = 0;
            }
            if ((mDirtyFlags & 0x1880L) != 0x0L) {
                ObservableField<String> titleField;
                if (viewModel != null) {
                    titleField = viewModel.title;
                }
                else {
                    titleField = null;
                }
                this.updateRegistration(7, titleField);
                if (titleField != null) {
                    titleValue = titleField.get();
                }
                else {
                    titleValue = null;
                }
            }
            else {
                titleValue = null;
            }
            if ((mDirtyFlags & 0x1900L) != 0x0L) {
                ObservableInt iconResField;
                if (viewModel != null) {
                    iconResField = viewModel.iconRes;
                }
                else {
                    iconResField = null;
                }
                this.updateRegistration(8, iconResField);
                if (iconResField != null) {
                    iconRes = iconResField.get();
                }
                else {
                    iconRes = 0;
                }
            }
            else {
                iconRes = 0;
            }
            if ((mDirtyFlags & 0x1A00L) != 0x0L) {
                ObservableBoolean toggleEnabledField;
                if (viewModel != null) {
                    toggleEnabledField = viewModel.clickable;
                }
                else {
                    toggleEnabledField = null;
                }
                // Clickable drives only the switch's clickability, not its visibility.
                this.updateRegistration(9, toggleEnabledField);
                if (toggleEnabledField != null) {
                    toggleEnabled = toggleEnabledField.get();
                }
                else {
                    toggleEnabled = false;
                }
            }
            else {
                toggleEnabled = false;
            }
            if ((mDirtyFlags & 0x1C00L) != 0x0L) {
                ObservableField<String> statusField;
                if (viewModel != null) {
                    statusField = viewModel.actionText;
                }
                else {
                    statusField = null;
                }
                this.updateRegistration(10, statusField);
                if (statusField != null) {
                    statusValue = statusField.get();
                }
                else {
                    statusValue = null;
                }
            }
            else {
                statusValue = null;
            }
            // The presenter has no observable slot, so it is reread only on a new model or a full
            // invalidation.
            if ((mDirtyFlags & 0x1800L) != 0x0L && viewModel != null) {
                emptyStateModel = viewModel.getPresenter();
            }
            else {
                emptyStateModel = null;
            }
        }
        else {
            // Defaults only; nothing below writes a view in this case.
            statusValue = null;
            emptyStateModel = null;
            captionText = null;
            titleValue = null;
            toggleEnabled = false;
            iconRes = 0;
            checked = false;
            toggleVisibility = 0;
            showEndIcon = false;
            emptyStateVisibility = 0;
            panelVisibility = 0;
            soundProgressVisibility = 0;
            cameraProgressVisibility = 0;
        }
        // The fallback flag is only read when the primary end icon flag is false.
        boolean showEndIconFallback;
        // Reached only when the end icon was just recomputed with enabled false. Otherwise the
        // fallback stays false and focusable is not read.
        if ((mDirtyFlags & 0x20000L) != 0x0L) {
            ObservableBoolean fallbackField;
            if (viewModel != null) {
                fallbackField = viewModel.focusable;
            }
            else {
                fallbackField = null;
            }
            this.updateRegistration(2, fallbackField);
            if (fallbackField != null) {
                showEndIconFallback = fallbackField.get();
            }
            else {
                showEndIconFallback = false;
            }
        }
        else {
            showEndIconFallback = false;
        }
        final long endIconVisibilityFlags = mDirtyFlags & 0x1805L;
        int endIconVisibility;
        if (endIconVisibilityFlags != 0x0L) {
            // The end icon is visible when enabled is true or, failing that, focusable is true.
            // Example: enabled false and focusable true give VISIBLE, both false give GONE, and
            // enabled true gives VISIBLE without reading focusable.
            if (showEndIcon) {
                showEndIconFallback = true;
            }
            if (endIconVisibilityFlags != 0x0L) {
                mDirtyFlags |= showEndIconFallback ? 4194304L : 2097152L;
            }
            if (!showEndIconFallback) {
                endIconVisibility = View.GONE;
            }
            else {
                endIconVisibility = 0;
            }
        }
        else {
            endIconVisibility = 0;
        }
        // Each write below is gated on the same mask that read its source, so a change to one
        // field touches only its own views.
        if ((mDirtyFlags & 0x1840L) != 0x0L) {
            this.emptyState.setVisibility(emptyStateVisibility);
            this.panel.setVisibility(panelVisibility);
        }
        if ((mDirtyFlags & 0x1800L) != 0x0L) {
            com.zennevia.cra.widget.utils.BindingAdapters.bindEmptyState(this.emptyState, emptyStateModel);
            // setSensorIcon receives the whole model and runs only on a new model or a full
            // invalidation, never on a field change.
            com.zennevia.cra.widget.utils.BindingAdapters.setSensorIcon(this.imageEnd, viewModel);
        }
        if ((mDirtyFlags & 0x1900L) != 0x0L) {
            com.zennevia.cra.widget.utils.BindingAdapters.setImageRes(this.imageStart, iconRes);
        }
        if ((mDirtyFlags & 0x1805L) != 0x0L) {
            this.imageEnd.setVisibility(endIconVisibility);
        }
        if ((mDirtyFlags & 0x1810L) != 0x0L) {
            // The adapter calls setChecked only when the state differs, so an unchanged value
            // fires no checked-change callback.
            CompoundButtonBindingAdapter.setChecked(this.toggle, checked);
        }
        if ((mDirtyFlags & 0x1A00L) != 0x0L) {
            this.toggle.setClickable(toggleEnabled);
        }
        if ((mDirtyFlags & 0x1820L) != 0x0L) {
            this.toggle.setVisibility(toggleVisibility);
            this.soundProgress.setVisibility(soundProgressVisibility);
        }
        if ((mDirtyFlags & 0x1808L) != 0x0L) {
            // TextViewBindingAdapter.setText skips the call when the text is unchanged, and a null
            // value shows empty text.
            TextViewBindingAdapter.setText(this.caption, captionText);
        }
        if ((mDirtyFlags & 0x1880L) != 0x0L) {
            TextViewBindingAdapter.setText(this.titleText, titleValue);
        }
        if ((mDirtyFlags & 0x1C00L) != 0x0L) {
            TextViewBindingAdapter.setText(this.statusText, statusValue);
        }
        if ((mDirtyFlags & 0x1802L) != 0x0L) {
            // With a null model, selected reads false, so the camera progress ends up GONE.
            this.cameraProgress.setVisibility(cameraProgressVisibility);
        }
    }
}
