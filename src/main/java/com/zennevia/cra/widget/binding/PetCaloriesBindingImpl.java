/*
 * Binds a TitledLabel onto a card with a primary and a secondary text: the model's title
 * observable fills the primary text, its caption observable fills the secondary text, and an empty
 * caption hides the container. Dirty bits are 0x1 for title, 0x2 for caption, 0x4 when the model
 * is replaced and 0x8 for a full invalidation; onFieldChange, setViewModel and invalidateAll raise
 * them and executeBindings consumes them. Only on a full invalidation does it also call
 * PetStatusCard.Builder.initStrings on the root layout.
 */
package com.zennevia.cra.widget.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zennevia.cra.widget.PropertyIds;
import com.zennevia.cra.widget.WidgetViewIds;
import com.zennevia.cra.widget.model.PetStatusCard;
import com.zennevia.cra.widget.model.TitledLabel;

public class PetCaloriesBindingImpl extends SensorCardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views listed here are found by id (index 4, 5 and 6); the root at 0 and the views at 1
        // to 3 must be found through binding tags.
        sViewsWithIds.put(WidgetViewIds.clock_icon, 4);
        sViewsWithIds.put(WidgetViewIds.status_icon_separator_2, 5);
        sViewsWithIds.put(WidgetViewIds.pet_calories_label, 6);
    }
    private final FrameLayout rootLayout;

    private long mDirtyFlags = -1L;
    public PetCaloriesBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PetCaloriesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields (title and caption). The superclass receives six views taken by index,
        // and index 0 is kept here as the FrameLayout root.
        super(bindingComponent, root, 2
            , (AppCompatImageView) bindings[4]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[3]
            , (TextView) bindings[6]
            , (ConstraintLayout) bindings[2]
            , (View) bindings[5]
            );
        this.primaryText.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondaryText.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // Overwrites the initial -1 with 0x8, so the first pass sets both texts and the container
        // visibility, and also runs initStrings.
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
                // localFieldId is the id passed to updateRegistration: 0 is viewModel.title and
                // 1 is viewModel.caption.
                return onChangeViewModelCaloriesText((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelLabelText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCaloriesText(ObservableField<String> ViewModelCaloriesText, int fieldId) {
        // A change counts only under PropertyIds.all; it raises the title bit 0x1, which the 0xd
        // mask picks up.
        if (fieldId == PropertyIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLabelText(ObservableField<String> ViewModelLabelText, int fieldId) {
        // Same rule, raising the caption bit 0x2 that the 0xe mask picks up.
        if (fieldId == PropertyIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(TitledLabel ViewModel) {
        // A new model raises 0x4, which is inside both 0xd and 0xe but outside 0x8, so both texts
        // are refreshed and initStrings is not run again.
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
        int viewModelCaptionVisibility = 0;
        java.lang.String viewModelCaptionGet = null;
        java.lang.String viewModelCaloriesGet = null;
        com.zennevia.cra.widget.model.TitledLabel viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd = 0x8 | 0x4 | 0x1 covers the title and 0xe = 0x8 | 0x4 | 0x2 covers the caption.
            // For example, a caption change leaves the flags at 0x2: the title branch is skipped,
            // the caption is re-read, and both the secondary text and the container visibility are
            // updated.
            if ((dirtyFlags & 0xdL) != 0) {
                // read viewModel.title
                ObservableField<java.lang.String> viewModelCalories = null;
                if (viewModel != null) {
                    viewModelCalories = viewModel.title;
                }
                updateRegistration(0, viewModelCalories);
                if (viewModelCalories != null) {
                    viewModelCaloriesGet = viewModelCalories.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                // read viewModel.caption
                ObservableField<java.lang.String> viewModelCaption = null;
                if (viewModel != null) {
                    viewModelCaption = viewModel.caption;
                }
                updateRegistration(1, viewModelCaption);
                if (viewModelCaption != null) {
                    viewModelCaptionGet = viewModelCaption.get();
                }
                // TextUtils.isEmpty is true for null as well as for an empty string, so a missing
                // model or caption field also leads to GONE.
                boolean viewModelCaptionNotEmpty = !TextUtils.isEmpty(viewModelCaptionGet);
                if ((dirtyFlags & 0xeL) != 0) {
                    dirtyFlags |= viewModelCaptionNotEmpty ? 0x20L : 0x10L;
                }
                // the container is hidden while the caption is empty
                if (!viewModelCaptionNotEmpty) {
                    viewModelCaptionVisibility = View.GONE;
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.primaryText, viewModelCaloriesGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // This runs only when bit 0x8 is present, which means after invalidateAll and not
            // after a model or field change.
            PetStatusCard.Builder.initStrings(this.rootLayout, true);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.secondaryText, viewModelCaptionGet);
            // Visibility is written on every caption rebind, so a non-empty caption that follows
            // an empty one restores VISIBLE.
            this.container.setVisibility(viewModelCaptionVisibility);
        }
    }
}
