/*
 * Keeps a toolbar-style row in step with a VisibilityState: the title shows the count as text, the
 * title's visibility follows the visible flag, and the close button's image comes from the level
 * value. setData stores the state and raises one dirty bit, and each observed field raises its own
 * bit through onFieldChange. executeBindings later takes all bits at once and re-applies only the
 * views whose bits are set. Every change to pendingFlags happens under this object's lock, so a
 * bit raised while a pass is running stays for the next pass.
 */
package com.zennevia.cra.widget.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.BR;
import com.zennevia.cra.widget.model.VisibilityState;

public class ActionRowBinding extends ToolbarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Dirty bits: 0x1 data.level, 0x2 data.count, 0x4 data.visible (the three observed fields),
     * 0x8 the data variable, 0x10 a full invalidate. The field starts with every bit set, so the
     * binding counts as pending until invalidateAll in the constructor narrows it to 0x10.
     */
    private long pendingFlags = -1L;

    public ActionRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 3-slot array from the inflated tree; with no id table, each slot is
        // located without an id lookup.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActionRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The superclass takes the views in the order title, container, close button, so the slots
        // are passed as 2, 0, 1; the 3 is the number of observed fields this class registers, ids
        // 0 to 2.
        super(bindingComponent, root, 3
            , (TextView) bindings[2]
            , (RelativeLayout) bindings[0]
            , (ImageButton) bindings[1]
            );
        // The views were only tagged so mapBindings could find them; once the references are held,
        // the tags are cleared.
        this.title.setTag(null); 
        this.container.setTag(null); 
        this.closeButton.setTag(null); 
        setRootTag(root);
        // Makes the first pass bind every view, because 0x10 falls inside all three masks that
        // executeBindings checks.
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment rather than an OR, because a full invalidate covers every
                // finer bit and 0x10 alone already matches every mask.
                pendingFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, means a pass is still owed.
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 for
        // data.level, 1 for data.count, 2 for data.visible; any other id is ignored and reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCloseIconId((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelCount((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCloseIconId(androidx.databinding.ObservableInt ObjectViewModelCloseIconId, int fieldId) {
        // Only a whole-value change (BR._all) marks the field dirty; the boolean tells the library
        // whether a rebind is needed.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            // 0x1 only reaches the close button image, through mask 0x19.
            pendingFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeViewModelCount(androidx.databinding.ObservableInt ObjectViewModelCount, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            // 0x2 only reaches the title text, through mask 0x1a.
            pendingFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeViewModelVisible(androidx.databinding.ObservableBoolean ObjectViewModelVisible, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            // 0x4 only reaches the title visibility, through mask 0x1c.
            pendingFlags |= 0x4L;
        }
        return true;
    }

    @Override
    public void setData(@Nullable VisibilityState Data) {
        // The reference is stored before the bit is raised, so the pass that the bit triggers
        // already reads the new state.
        this.mData = Data;
        synchronized(this) {
            // 0x8 lies in every mask, so a new state re-reads all three fields and re-registers
            // them; the listeners move from the old state's observables to the new one's.
            pendingFlags |= 0x8L;
        }
        // The change is announced under BR.data.
        notifyPropertyChanged(BR.data);
        // This schedules a pass instead of binding at once, so several setData calls before the
        // next pass end in one executeBindings run.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and zeroed in one locked step; a callback that fires during the rest
        // of this method sets a fresh bit and gets its own pass.
        synchronized(this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        java.lang.String dataViewModelCount = null;
        androidx.databinding.ObservableInt dataViewModelCount1 = null;
        int dataViewModelVisible = 0;
        androidx.databinding.ObservableBoolean dataViewModelVisible1 = null;
        int dataViewModelCloseIconIdSkip0 = 0;
        androidx.databinding.ObservableInt dataViewModelCloseIconId = null;
        VisibilityState data = this.mData;
        // Masks: 0x1a = full | data | count, 0x1c = full | data | visible, 0x19 = full | data |
        // level. For example, if only the count changed, dirtyFlags is 0x2, so only the count
        // block runs and only setText is called.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x1aL) != 0) {
                // read data.count
                dataViewModelCount1 = null;
                if (data != null) { 
                    dataViewModelCount1 = data.count;
                }
                // Registering slot 1 with the current observable, or with null, moves the listener
                // so later count changes arrive through onFieldChange case 1; a null state or null
                // field makes the text "0".
                updateRegistration(1, dataViewModelCount1);
                // read String.valueOf(data.count)
                dataViewModelCount = java.lang.String.valueOf(dataViewModelCount1 != null? dataViewModelCount1.get():0);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                // read data.visible
                dataViewModelVisible1 = null;
                if (data != null) { 
                    dataViewModelVisible1 = data.visible;
                }
                updateRegistration(2, dataViewModelVisible1);
                // This starts as false, so a null state or a null visible field ends up hiding the
                // title.
                boolean dataViewModelVisibleDefaulSkip = false;
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (dataViewModelVisible1 != null) { 
                        // read dataViewModelVisible.get()
                        dataViewModelVisibleDefaulSkip = dataViewModelVisible1.get();
                    }
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (dataViewModelVisibleDefaulSkip) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // read dataViewModelVisible.get() ? View.VISIBLE : View.INVISIBLE
                if (!dataViewModelVisibleDefaulSkip) {
                    // Otherwise dataViewModelVisible keeps its initial 0, which equals
                    // View.VISIBLE; INVISIBLE still keeps the title's space in the layout, unlike
                    // GONE.
                    dataViewModelVisible = View.INVISIBLE;
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                // read data.level
                dataViewModelCloseIconId = null;
                if (data != null) { 
                    dataViewModelCloseIconId = data.level;
                }
                // Slot 0 follows data.level; when the state or that field is null,
                // dataViewModelCloseIconIdSkip0 stays 0 and the button receives resource id 0.
                updateRegistration(0, dataViewModelCloseIconId);

                if (dataViewModelCloseIconId != null) {
                    // read data.level.get()
                    dataViewModelCloseIconIdSkip0 = dataViewModelCloseIconId.get();
                }
            }
        }
        // Each view setter runs only under its own mask, so views whose inputs did not change are
        // left alone.
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, dataViewModelCount);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.title.setVisibility(dataViewModelVisible);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            com.zennevia.cra.widget.utils.BindingAdapters.setImageRes(this.closeButton, dataViewModelCloseIconIdSkip0);
        }
    }
}
