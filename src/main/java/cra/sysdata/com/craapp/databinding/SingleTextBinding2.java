/*
 * Binds a title TextView from the TitleBinding superclass to a PetBase view model held in the
 * inherited viewModel field. The constructor maps one slot from an array of root views, clears the
 * title's tag and calls invalidateAll, which sets dirty bit 0x2 and requests a rebind.
 * executeBindings takes and clears the flags under the binding's lock. When bit 0x1 or 0x2 is set,
 * it shows the view model's display name, or handles a missing view model as described at that
 * step.
 */
package cra.sysdata.com.craapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cra.sysdata.com.craapp.core.ui.TextViewUtils;
import cra.sysdata.com.craapp.model.pet.PetBase;

public class SingleTextBinding2 extends TitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view ids are mapped; the single slot holds the title.
        sViewsWithIds = null;
    }

    /**
     * Reports pending bindings until invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public SingleTextBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View[] root) {
        // 1 is the size of the bindings array, which holds only the title in slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SingleTextBinding2(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // Only root[0] becomes the superclass's root view, while the whole array is passed to
        // setRootTag.
        super(bindingComponent, root[0], 0
                , (TextView) bindings[0]
                );
        this.title.setTag(null);
        setRootTag(root);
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
            // 0x2 falls inside the 0x3 mask that executeBindings tests, so after invalidateAll the
            // title is always rewritten.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and the reset happen together under the lock, so a flag set later by
            // invalidateAll stays for the next pass instead of being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PetBase viewModel = this.viewModel;
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            // Example: with dirtyFlags 0x2 and a non-null model, 0x2 & 0x3 is 2, so the display
            // name is set and the text colour is left unchanged.
            TextViewBindingAdapter.setText(this.title, viewModel.getDisplayName());
        }
        // With dirty bits set and no view model, the title gets a null value through TextViewBindingAdapter.setText and
        // colour resource 0.
        if ((dirtyFlags & 0x3L) != 0 && viewModel == null) {
            TextViewBindingAdapter.setText(this.title, null);
            TextViewUtils.setTextColorRes(this.title, 0);
        }
    }
}
