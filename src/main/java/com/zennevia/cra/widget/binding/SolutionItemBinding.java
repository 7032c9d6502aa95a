/*
 * Binds a titled panel to an icon and a label: the title text goes to the label, and the subtitle
 * string is handed to loadUserFileImage for the icon. Title and subtitle are observable slots 0
 * and 1 with dirty bits 1 and 2; a new model sets bit 4 and invalidateAll sets bit 8.
 * executeBindings takes and clears the bits, moves the listeners to the current model and touches
 * only the views whose mask matched.
 */
package com.zennevia.cra.widget.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.PropertyIds;
import com.zennevia.cra.widget.model.TitledPanel;
import com.zennevia.cra.widget.utils.BindingAdapters;

/**
 * Binding for an item with an icon and a label.
 */
public class SolutionItemBinding extends ImageTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 marks every bit pending until the constructor's invalidateAll narrows it to 8.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;

    static {
        sIncludes = null;
        // No view is looked up by id; with sViewsWithIds null, mapBindings fills its 3 slots from
        // the layout's binding tags alone.
        sViewsWithIds = null;
    }

    public SolutionItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private boolean onFirstTextChanged(ObservableField<String> field, int fieldId) {
        // Only a PropertyIds.all notification sets bit 1; any other id returns false, so nothing
        // is rebound.
        if (fieldId == PropertyIds.all) {
            synchronized (SolutionItemBinding.this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onSecondTextChanged(ObservableField<String> field, int fieldId) {
        if (fieldId == PropertyIds.all) {
            synchronized (SolutionItemBinding.this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (SolutionItemBinding.this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (SolutionItemBinding.this) {
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int fieldIndex, Object field, int fieldId) {
        switch (fieldIndex) {
            case 0:
                return onFirstTextChanged((ObservableField<String>) field, fieldId);
            case 1:
                return onSecondTextChanged((ObservableField<String>) field, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable TitledPanel viewModel) {
        // Bit 4 is in both view masks (13 and 14), so a new model reloads both the label and the
        // icon.
        this.viewModel = viewModel;
        synchronized (SolutionItemBinding.this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(PropertyIds.bindingId);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the bits together under the lock means that a change arriving during
        // the pass marks new bits and is applied on a later pass.
        synchronized (SolutionItemBinding.this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String firstString = null;
        String strText = null;
        TitledPanel viewModel = this.viewModel;
        // 15 is every bit; 13 = 1|4|8 drives the label and 14 = 2|4|8 drives the icon. Example: a
        // subtitle change alone gives 2, so only the subtitle is reread and only the icon is
        // reloaded.
        if ((dirtyFlags & 15L) != 0) {
            if ((dirtyFlags & 13L) != 0) {
                ObservableField<String> title = viewModel != null ? viewModel.title : null;
                updateRegistration(0, title);
                if (title != null) {
                    firstString = title.get();
                }
            }
            if ((dirtyFlags & 14L) != 0) {
                ObservableField<String> subtitle = viewModel != null ? viewModel.subtitle : null;
                updateRegistration(1, subtitle);
                if (subtitle != null) {
                    strText = subtitle.get();
                }
            }
        }
        if ((dirtyFlags & 14L) != 0) {
            // strText stays null when the model or the subtitle is missing, and that null is
            // passed on as the image source.
            BindingAdapters.loadUserFileImage(this.icon, strText);
        }
        if ((dirtyFlags & 13L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, firstString);
        }
    }

    private SolutionItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // There are 2 observable slots; the views come from index 1 (icon) and index 2 (label),
        // and index 0 is the root.
        super(bindingComponent, root, 2, (ImageView) bindings[1], (TextView) bindings[2]);
        this.icon.setTag(null);
        this.label.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
