/*
 * Binds a layout with a range seek bar and a save button inside a ScrollView to
 * BaseRangeSeekBarBinding. mapBindings fills a three-slot array: slot 0 is the root, kept in a
 * private field, and slots 1 and 2 are rangeSeekbar and save_data_btn, cast and passed in that
 * order. No variables are bound, so the dirty flag only marks a pending rebind.
 */
package cra.sysdata.com.craapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import it.allianz.mycare.R;

public class RangeSeekBarBinding extends BaseRangeSeekBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rangeSeekbar, 1);
        sViewsWithIds.put(R.id.save_data_btn, 2);
    }
    // views
    @NonNull
    private final android.widget.ScrollView rootLayout;

    public RangeSeekBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RangeSeekBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zennevia.cra.widget.view.SDRangeSeekBarWidget) bindings[1]
            , (com.zennevia.cra.widget.view.SDButtonWidget) bindings[2]
            );
        // The base class has no field for the ScrollView root, so it is stored here. Its tag is
        // cleared before setRootTag records this binding on the root.
        this.rootLayout = (android.widget.ScrollView) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
