/*
 * Keeps a card layout in step with a CardViewModel: its title, its subtitle, a badge image, its
 * primary and highlighted flags, and a source item handed to the button. Five observable fields
 * each own one dirty bit from 0x1 to 0x10, a replaced model sets 0x20 and a full invalidate sets
 * 0x40. Listener callbacks and setData OR these bits into mDirtyFlags and request a rebind.
 * executeBindings then takes and clears the bits, re-reads and re-registers just the observables
 * whose bit, 0x20 or 0x40 is set, and writes only the affected views. Apart from its initializer,
 * mDirtyFlags is only touched under synchronized(this).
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

public class AdvertisingBinding extends SdButtonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(WidgetViewIds.advertising_guideline_start, 7);
        sViewsWithIds.put(WidgetViewIds.advertising_guideline_end, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.view.View overlayView;

    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with 0x40, the bit that
     * every view mask includes.
     */
    private long mDirtyFlags = -1L;
    public AdvertisingBinding(@Nullable DataBindingComponent bindingComponent, @Nullable View root) {
        // 9 is the array size: slots 0 to 6 hold the tagged views and slots 7 and 8 hold the
        // id-only guidelines.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AdvertisingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 matches the local field ids 0 to 4 used by updateRegistration; each cast picks the
        // array slot for one base-class view, while slots 0 and 2 are kept below in this class.
        super(bindingComponent, root, 5
            , (com.zennevia.cra.widget.view.SDButtonWidget) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.button.setTag(null);
        this.image.setTag(null);
        this.spinner.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.overlayView = (android.view.View) bindings[2];
        this.overlayView.setTag(null);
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
                // Assigns instead of ORing, because 0x40 alone passes every mask in
                // executeBindings.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the updateRegistration calls: 0 is primary, 1 is subtitle, 2 is title,
        // 3 is highlighted and 4 is badge. The handler for id 1 sets 0x2, which the subtitle mask
        // 0x62 tests, and the handler for id 2 sets 0x4, which the title mask 0x64 tests.
        switch (localFieldId) {
            case 0 :
                return onChangeVisibleA((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeSubtitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVisibleB((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeCount((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVisibleA(androidx.databinding.ObservableBoolean VisibleA, int fieldId) {
        // Only a whole-object notification, a fieldId equal to PropertyIds.all, counts here; any
        // other id returns false and sets no bit. The four handlers below follow the same rule.
        if (fieldId == PropertyIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(androidx.databinding.ObservableField<java.lang.String> Title, int fieldId) {
        if (fieldId == PropertyIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(androidx.databinding.ObservableField<java.lang.String> Subtitle, int fieldId) {
        if (fieldId == PropertyIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibleB(androidx.databinding.ObservableBoolean VisibleB, int fieldId) {
        if (fieldId == PropertyIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCount(androidx.databinding.ObservableInt Count, int fieldId) {
        if (fieldId == PropertyIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setData(@Nullable com.zennevia.cra.widget.model.CardViewModel Data) {
        // The field is written before 0x20 is set, so the next pass sees the new model; 0x20 is in
        // every mask, so all views rebind.
        this.data = Data;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(PropertyIds.data);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step means a change made during the view writes
            // sets a new bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zennevia.cra.widget.model.CardViewModel Data = data;
        com.zennevia.cra.widget.model.ItemState2 DataSource = null;
        int VisibleAViewGone = 0;
        int VisibleAViewVisibleGone = 0;
        int VisibleBViewVisibleGone = 0;
        int CountGet = 0;
        java.lang.String SubtitleGet = null;
        java.lang.String TitleGet = null;

        // 0x7f covers all seven bits, so this block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x7fL) != 0) {

            if((dirtyFlags & 0x61L) != 0) {
                androidx.databinding.ObservableBoolean VisibleA = Data != null ? Data.primary : null;
                updateRegistration(0, VisibleA);
                boolean VisibleAGet = VisibleA != null ? VisibleA.get() : false;
                if(VisibleAGet) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
                // the spinner and the overlay are shown alternately
                VisibleAViewGone = VisibleAGet ? android.view.View.GONE : android.view.View.VISIBLE;
                VisibleAViewVisibleGone = VisibleAGet ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if((dirtyFlags & 0x62L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> SubtitleData = Data != null ? Data.subtitle : null;
                updateRegistration(1, SubtitleData);
                SubtitleGet = SubtitleData != null ? SubtitleData.get() : null;
            }
            if((dirtyFlags & 0x64L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> TitleData = Data != null ? Data.title : null;
                updateRegistration(2, TitleData);
                TitleGet = TitleData != null ? TitleData.get() : null;
            }
            if((dirtyFlags & 0x68L) != 0) {
                androidx.databinding.ObservableBoolean VisibleB = Data != null ? Data.highlighted : null;
                updateRegistration(3, VisibleB);
                boolean VisibleBGet = VisibleB != null ? VisibleB.get() : false;
                if(VisibleBGet) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
                // The button is shown only when highlighted is true; a missing model or flag hides
                // it with GONE.
                VisibleBViewVisibleGone = VisibleBGet ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if((dirtyFlags & 0x70L) != 0) {
                androidx.databinding.ObservableInt Count = Data != null ? Data.badge : null;
                updateRegistration(4, Count);
                // A missing model or badge gives 0, and that 0 is still passed to setImageRes
                // below.
                CountGet = Count != null ? Count.get() : 0;
            }
            // Only a new model or a full invalidate refetches the source, because getSource has no
            // registration and changes inside it set no bit. When Data is null, DataSource stays
            // null and bindButton receives null.
            if((dirtyFlags & 0x60L) != 0 && Data != null) {
                DataSource = Data.getSource();
            }
        }
        // Example: setData sets 0x20; 0x20 & 0x68 and 0x20 & 0x60 are both nonzero, so the
        // button's visibility is written first and bindButton runs next on the same button.
        if ((dirtyFlags & 0x68L) != 0) {
            this.button.setVisibility(VisibleBViewVisibleGone);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            com.zennevia.cra.widget.view.SDAdvertisingWidget.bindButton(this.button, DataSource);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            com.zennevia.cra.widget.utils.BindingAdapters.setImageRes(this.image, CountGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // With primary true the spinner gets GONE and the overlay VISIBLE; with primary false
            // or missing they are the other way round.
            this.spinner.setVisibility(VisibleAViewGone);
            this.overlayView.setVisibility(VisibleAViewVisibleGone);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, SubtitleGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, TitleGet);
        }
    }
}
