/*
 * Binds one row to a MessageRow: a title text, a circular icon loaded from the message string, an
 * arrow image chosen by count, and visibilities driven by hasMessage. The four observable fields
 * sit in slots 0 to 3 (title, hasMessage, count, message) and set bits 0x1, 0x2, 0x4 and 0x8.
 * setState sets 16 and invalidateAll sets 32. Listeners and setState only record bits and request
 * a rebind, and executeBindings consumes them and writes each view property whose inputs changed.
 */
package com.zennevia.cra.widget.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zennevia.cra.widget.PropertyIds;
import com.zennevia.cra.widget.model.MessageRow;
import com.zennevia.cra.widget.utils.BindingAdapters;

public class ScheduleItemBinding2 extends ImageTextBinding4  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is looked up by id. All four bindings slots come from mapBindings without an id
     * table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mRoot;
    // pending-change bits: one per observed field, one for the state variable, one for invalidateAll
    private long mDirtyFlags = -1L;

    public ScheduleItemBinding2(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ScheduleItemBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // 4 is the number of observable slots. The views go to the base class as bindings[2], [1]
        // and [3], not in slot order.
        super(bindingComponent, root, 4
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            , (ImageView) bindings[3]
        );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.icon.setTag(null);
        this.text.setTag(null);
        this.arrow.setTag(null);
        setRootTag(root);
        // Forces a full first pass. With no state set, icon and text become INVISIBLE, the arrow
        // becomes VISIBLE with setImageRes given 0, and null is passed as the title and the image
        // source.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 alone reaches every view, because each mask below (49, 50, 52 and 56) contains
            // it.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The cases follow the updateRegistration order in executeBindings. Registering a field in
        // a different slot without changing its case here would fail at the cast or mark the wrong
        // bit.
        switch (localFieldId) {
            case 0:
                return onChangeTitleText((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeVisible((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeCount((ObservableInt) object, fieldId);
            case 3:
                return onChangeLabelText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleText(final ObservableField<String> TitleText, final int fieldId) {
        // Reacts only to PropertyIds.all. Any other property id returns false and sets no bit, so
        // no rebind follows.
        if (fieldId == PropertyIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisible(final ObservableBoolean Visible, final int fieldId) {
        if (fieldId == PropertyIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCount(final ObservableInt Count, final int fieldId) {
        if (fieldId == PropertyIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLabelText(final ObservableField<String> LabelText, final int fieldId) {
        if (fieldId == PropertyIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    @Override
    public void setState(@Nullable final MessageRow state) {
        // The model is stored before bit 16 is set, so the pass this call requests reads it. Bit
        // 16 is in every mask, so all four groups of view updates run.
        this.state = state;
        synchronized (this) {
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(PropertyIds.bindingId);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        final String stateTitleText;
        final int stateCountGetValue;
        final String stateLabelTextGet;
        final int stateVisibleGetViewVISIBLEViewINVISIBLE;
        final int stateVisibleGetViewGONEViewVISIBLE;
        final ObservableField<String> TitleText;
        final ObservableInt Count;
        long dirtyFlags;
        final ObservableBoolean Visible;
        final ObservableField<String> LabelText;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taken and cleared under the lock, so a field change during the pass sets new bits
            // for a later pass rather than being wiped.
            mDirtyFlags = 0;
        }
        final MessageRow state = this.state;
        if ((dirtyFlags & 63L) != 0) {
            // 49 is title (0x1) plus state and invalidateAll. Re-registering slot 0 moves the
            // listener from any old title field to the current one.
            if ((dirtyFlags & 49L) != 0) {
                TitleText = (state != null) ? state.title : null;
                updateRegistration(0, TitleText);
                stateTitleText = (TitleText != null) ? TitleText.get() : null;
            } else {
                stateTitleText = null;
            }
            if ((dirtyFlags & 50L) != 0) {
                // Visible holds state.hasMessage. A null model or field counts as false.
                Visible = (state != null) ? state.hasMessage : null;
                updateRegistration(1, Visible);
                final boolean StateVisibleGet = (Visible != null) ? Visible.get() : false;
                if ((dirtyFlags & 50L) != 0) {
                    if (StateVisibleGet) {
                        dirtyFlags |= 128L;
                        dirtyFlags |= 512L;
                    } else {
                        dirtyFlags |= 64L;
                        dirtyFlags |= 256L;
                    }
                }
                // For example, hasMessage true gives icon and text VISIBLE and the arrow GONE.
                // false gives INVISIBLE, INVISIBLE and VISIBLE. GONE frees the arrow's space,
                // while INVISIBLE keeps the space of icon and text.
                stateVisibleGetViewGONEViewVISIBLE = StateVisibleGet ? View.GONE : View.VISIBLE;
                stateVisibleGetViewVISIBLEViewINVISIBLE = StateVisibleGet ? View.VISIBLE : View.INVISIBLE;
            } else {
                stateVisibleGetViewVISIBLEViewINVISIBLE = 0;
                stateVisibleGetViewGONEViewVISIBLE = 0;
            }
            if ((dirtyFlags & 52L) != 0) {
                Count = (state != null) ? state.count : null;
                updateRegistration(2, Count);
                // A null model or count passes 0 to setImageRes.
                stateCountGetValue = (Count != null) ? Count.get() : 0;
            } else {
                stateCountGetValue = 0;
            }
            if ((dirtyFlags & 56L) != 0) {
                // LabelText holds state.message, which becomes the image source for the icon
                // rather than any text.
                LabelText = (state != null) ? state.message : null;
                updateRegistration(3, LabelText);
                stateLabelTextGet = (LabelText != null) ? LabelText.get() : null;
            } else {
                stateLabelTextGet = null;
            }
        } else {
            // These placeholders never reach a view, because every setter below is guarded by the
            // mask that computes its value.
            stateCountGetValue = 0;
            stateVisibleGetViewVISIBLEViewINVISIBLE = 0;
            stateVisibleGetViewGONEViewVISIBLE = 0;
            stateTitleText = null;
            stateLabelTextGet = null;
        }
        if ((dirtyFlags & 50L) != 0) {
            // All three visibilities are set together because a single hasMessage value decides
            // them all.
            this.icon.setVisibility(stateVisibleGetViewVISIBLEViewINVISIBLE);
            this.text.setVisibility(stateVisibleGetViewVISIBLEViewINVISIBLE);
            this.arrow.setVisibility(stateVisibleGetViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 56L) != 0) {
            // Runs only when the message field, the state or invalidateAll changed, so a title or
            // count change does not reload the image.
            BindingAdapters.loadCircleFileImage(this.icon, stateLabelTextGet);
        }
        if ((dirtyFlags & 49L) != 0) {
            TextViewBindingAdapter.setText(this.text, stateTitleText);
        }
        if ((dirtyFlags & 52L) != 0) {
            BindingAdapters.setImageRes(this.arrow, stateCountGetValue);
        }
    }
}
