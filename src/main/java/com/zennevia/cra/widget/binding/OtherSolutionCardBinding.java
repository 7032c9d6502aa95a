/*
 * Binds a card model's subtitle, title and count to the card's text and image views, and rebuilds
 * only the views whose inputs changed. Each observable field has a dirty bit that the change
 * callbacks set through onFieldChange; setting a new model sets bit 8 and invalidateAll sets bit
 * 16. executeBindings takes and clears those bits under the lock, moves the listeners to the
 * current model's fields and pushes the values to the views. The constructor calls invalidateAll
 * after the views are assigned, so the first pass binds everything.
 */
package com.zennevia.cra.widget.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.PropertyIds;
import com.zennevia.cra.widget.WidgetViewIds;
import com.zennevia.cra.widget.model.ActivityCard;
import com.zennevia.cra.widget.utils.BindingAdapters;

/**
 * Binding for the other solution card.
 */
public class OtherSolutionCardBinding extends CardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits 1, 2 and 4 belong to observable slots 0 to 2, bit 8 to a new model and bit 16 to a full
     * rebind; -1 marks everything pending until the constructor's invalidateAll sets 16.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(WidgetViewIds.other_solution_card_info, 4);
    }

    public OtherSolutionCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private boolean onTitleChanged(ObservableField<String> field, int fieldId) {
        // Only a PropertyIds.all notification marks the slot dirty; any other id returns false, so
        // no rebind is requested.
        if (fieldId == PropertyIds.all) {
            synchronized (OtherSolutionCardBinding.this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onSubtitleChanged(ObservableField<String> field, int fieldId) {
        if (fieldId == PropertyIds.all) {
            synchronized (OtherSolutionCardBinding.this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onCountChanged(ObservableInt field, int fieldId) {
        if (fieldId == PropertyIds.all) {
            synchronized (OtherSolutionCardBinding.this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (OtherSolutionCardBinding.this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (OtherSolutionCardBinding.this) {
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int fieldIndex, Object field, int fieldId) {
        // fieldIndex is the slot number given to updateRegistration in executeBindings; an unknown
        // index is ignored.
        switch (fieldIndex) {
            case 0:
                return onTitleChanged((ObservableField<String>) field, fieldId);
            case 1:
                return onSubtitleChanged((ObservableField<String>) field, fieldId);
            case 2:
                return onCountChanged((ObservableInt) field, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ActivityCard viewModel) {
        this.viewModel = viewModel;
        // Bit 8 is in every view mask (25, 26 and 28), so a new model refreshes all three views
        // even when its values match the old ones.
        synchronized (OtherSolutionCardBinding.this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(PropertyIds.bindingId);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the bits in one locked step means that a field change arriving while
        // the views are being set marks fresh bits and gets its own later pass instead of being
        // lost.
        synchronized (OtherSolutionCardBinding.this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // These defaults reach the views when the model or a field is null: null text and 0 for
        // the image value.
        int count = 0;
        String subtitle = null;
        String title = null;
        ActivityCard viewModel = this.viewModel;
        // 31 is the union of all five bits. Example: after only slot 2 fires, dirtyFlags is 4; 4 &
        // 25 and 4 & 26 are 0 while 4 & 28 is 4, so only the count is reread and only the image is
        // set.
        if ((dirtyFlags & 31L) != 0) {
            if ((dirtyFlags & 25L) != 0) {
                ObservableField<String> subtitle2 = viewModel != null ? viewModel.subtitle : null;
                // updateRegistration moves slot 0's listener from the previous field to this one,
                // or drops it when the field is null, so a replaced model's fields stop marking
                // this binding.
                updateRegistration(0, subtitle2);
                if (subtitle2 != null) {
                    subtitle = subtitle2.get();
                }
            }
            if ((dirtyFlags & 26L) != 0) {
                ObservableField<String> viewModelTitle = viewModel != null ? viewModel.title : null;
                updateRegistration(1, viewModelTitle);
                if (viewModelTitle != null) {
                    title = viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 28L) != 0) {
                ObservableInt imgRes = viewModel != null ? viewModel.count : null;
                updateRegistration(2, imgRes);
                if (imgRes != null) {
                    count = imgRes.get();
                }
            }
        }
        if ((dirtyFlags & 25L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
        if ((dirtyFlags & 28L) != 0) {
            // The count value read above is what setImageRes receives for the image view.
            BindingAdapters.setImageRes(this.imageView, count);
        }
        if ((dirtyFlags & 26L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
    }

    private OtherSolutionCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // mapBindings filled 5 views: index 0 is the card, 1 the image, 2 and 3 the text views and
        // 4 the button found by id; 3 is the number of observable slots.
        super(bindingComponent, root, 3, (CardView) bindings[0], (ImageButton) bindings[4],
                (TextView) bindings[3], (ImageView) bindings[1], (TextView) bindings[2]);
        this.cardView.setTag(null);
        this.titleView.setTag(null);
        this.imageView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
