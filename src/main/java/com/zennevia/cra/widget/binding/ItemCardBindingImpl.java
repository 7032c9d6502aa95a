/*
 * Binds an IconItem onto a card: its iconRes observable drives the icon image and its label
 * observable drives the title text. Dirty bits are 0x1 for the icon, 0x2 for the label, 0x4 when
 * the model is replaced and 0x8 for a full invalidation. Observable changes arrive through
 * onFieldChange, while setCardViewModel and invalidateAll set the broader bits. executeBindings
 * consumes the flags, refreshes only the affected views and re-registers the listeners it reads.
 */
package com.zennevia.cra.widget.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zennevia.cra.widget.PropertyIds;
import com.zennevia.cra.widget.model.IconItem;

public class ItemCardBindingImpl extends ItemCardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private long mDirtyFlags;
    public ItemCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots (card at 0, icon at 1, title at 2), all located through binding tags because
        // no id table is given.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 for iconRes and slot 1 for label.
        super(bindingComponent, root, 2
            , (CardView) bindings[0]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        // These are the superclass fields just assigned from the bindings array; their tags are
        // cleared once mapBindings has used them.
        this.cardView.setTag(null);
        this.cardIcon.setTag(null);
        this.cardTitle.setTag(null);
        setRootTag(root);
        mDirtyFlags = -1L;
        // invalidateAll overwrites -1 with 0x8, which lies in both 0xd and 0xe, so the first pass
        // binds both the icon and the title.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIconRes((ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIconRes(ObservableInt ViewModelIconRes, int fieldId) {
        // Only PropertyIds.all counts; any other id returns false and no rebind is requested.
        if (fieldId == PropertyIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        // Same rule, raising the title bit 0x2.
        if (fieldId == PropertyIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setCardViewModel(IconItem ViewModel) {
        // Bit 0x4 is in both 0xd and 0xe, so a new model refreshes both views and moves both
        // listeners to the new observables.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(PropertyIds.bindingId);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        int viewModelIconResGet = 0;
        java.lang.String viewModelTitleGet = null;
        com.zennevia.cra.widget.model.IconItem viewModel = this.viewModel;

        // 0xd = 0x8 | 0x4 | 0x1 selects the icon and 0xe = 0x8 | 0x4 | 0x2 selects the title. For
        // example, if the label fires, the flags are 0x2; since 0x2 & 0xd is 0, only the title is
        // re-read and set.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                // read viewModel.iconRes
                ObservableInt viewModelIconRes = null;
                if (viewModel != null) {
                    viewModelIconRes = viewModel.iconRes;
                }
                // A null observable here releases the slot 0 listener of any earlier model.
                updateRegistration(0, viewModelIconRes);
                if (viewModelIconRes != null) {
                    viewModelIconResGet = viewModelIconRes.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                // read viewModel.label
                ObservableField<java.lang.String> viewModelTitle = null;
                if (viewModel != null) {
                    viewModelTitle = viewModel.label;
                }
                updateRegistration(1, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // setImageRes receives 0, the initial value, when the model or iconRes is null.
            com.zennevia.cra.widget.utils.BindingAdapters.setImageRes(this.cardIcon, viewModelIconResGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The title becomes null when the model or its label field is missing.
            TextViewBindingAdapter.setText(this.cardTitle, viewModelTitleGet);
        }
    }
}
