/*
 * Keeps a two-text layout in step with a LabelPanel: the title text, the description text and
 * whether the description view is shown. Listener callbacks and setData OR bits into mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits, re-reads and
 * re-registers only the observables whose bits are set, and then updates the affected views. Apart
 * from its initializer, mDirtyFlags is only read or written inside synchronized(this).
 */
package com.zennevia.cra.widget.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.PropertyIds;
import com.zennevia.cra.widget.WidgetViewIds;

/**
 * Binds a LabelPanel to a two-text layout. The dirty bits are 0x1 for local field 0 (Data.empty),
 * 0x2 for field 1 (Data.description), 0x4 for field 2 (Data.title), 0x8 when data is replaced and
 * 0x10 for a full invalidate. Each view checks only the bits that can change its value: 0x19, 0x1a
 * or 0x1c.
 */
public class OnBoardingBinding extends TwoTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(WidgetViewIds.on_boarding_guideline_start, 3);
        sViewsWithIds.put(WidgetViewIds.on_boarding_guideline_end, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Starts as all ones; the constructor's invalidateAll overwrites it with 0x10, so the first
     * pass runs with only the full-invalidate bit.
     */
    private long mDirtyFlags = -1L;
    public OnBoardingBinding(@Nullable DataBindingComponent bindingComponent, @Nullable View root) {
        // 5 is the array size: slots 0 to 2 are the tagged root and text views, and slots 3 and 4
        // are the guidelines.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private OnBoardingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable local fields, ids 0 to 2; the casts choose which array
        // slot feeds each base-class view.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The root is kept here because the base constructor does not take it; clearing the tags
        // removes the layout's binding markers once the views are mapped.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title_.setTag(null);
        this.subtitle_.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x10 alone passes all three view masks.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids follow the updateRegistration calls: 0 is Data.empty, 1 is Data.description and 2 is
        // Data.title. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeFlag((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeSubtitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFlag(androidx.databinding.ObservableBoolean Flag, int fieldId) {
        // Only a whole-object notification, a fieldId equal to PropertyIds.all, sets a bit; any
        // other id returns false.
        if (fieldId == PropertyIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(androidx.databinding.ObservableField<java.lang.String> Title, int fieldId) {
        // Set for local field 1, which executeBindings registers on Data.description, so 0x2
        // reruns the description text under mask 0x1a.
        if (fieldId == PropertyIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(androidx.databinding.ObservableField<java.lang.String> Subtitle, int fieldId) {
        // Set for local field 2, which is registered on Data.title, so 0x4 reruns the title text
        // under mask 0x1c.
        if (fieldId == PropertyIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setData(@Nullable com.zennevia.cra.widget.model.LabelPanel Data) {
        // The model is stored before 0x8 is set, so the next pass reads it; 0x8 is in every mask,
        // so all three view updates run.
        this.data = Data;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(PropertyIds.data);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a change made during the view
            // writes sets a new bit for another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zennevia.cra.widget.model.LabelPanel Data = data;
        int Visibility = 0;
        java.lang.String SubtitleGet = null;
        java.lang.String TitleGet = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // Example: empty flips to true and sets 0x1; 0x1 & 0x19 is nonzero while 0x1 & 0x1a
            // and 0x1 & 0x1c are 0, so only the visibility is recomputed and written, and both
            // texts are left alone.
            if((dirtyFlags & 0x19L) != 0) {
                androidx.databinding.ObservableBoolean Flag = Data != null ? Data.empty : null;
                updateRegistration(0, Flag);
                // A missing model or flag reads as false, which leaves Visibility at 0, that is
                // View.VISIBLE.
                boolean FlagGet = Flag != null ? Flag.get() : false;
                if(FlagGet) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
                // the subtitle is hidden while the flag is set
                if(FlagGet) {
                    Visibility = android.view.View.GONE;
                }
            }
            if((dirtyFlags & 0x1aL) != 0) {
                androidx.databinding.ObservableField<java.lang.String> SubtitleData = Data != null ? Data.description : null;
                updateRegistration(1, SubtitleData);
                // A null model or field gives null text, and setText below still writes that null.
                SubtitleGet = SubtitleData != null ? SubtitleData.get() : null;
            }
            if((dirtyFlags & 0x1cL) != 0) {
                androidx.databinding.ObservableField<java.lang.String> TitleData = Data != null ? Data.title : null;
                updateRegistration(2, TitleData);
                TitleGet = TitleData != null ? TitleData.get() : null;
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title_, TitleGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle_, SubtitleGet);
        }
        // When all masks fire, as after setData or invalidateAll, the description view gets its
        // text before its visibility.
        if ((dirtyFlags & 0x19L) != 0) {
            this.subtitle_.setVisibility(Visibility);
        }
    }
}
