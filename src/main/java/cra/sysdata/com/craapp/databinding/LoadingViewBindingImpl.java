/*
 * Binds the large progress layout: mapBindings fills two slots, the SpinKitView in slot 1 goes to
 * the base, and the FrameLayout root stays private in slot 0. Construction requests one rebind
 * through invalidateAll. executeBindings then only clears the dirty flag, after which
 * hasPendingBindings returns false.
 */
package cra.sysdata.com.craapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;

import it.allianz.mycare.R;

/**
 * Binds the large progress layout: a spinner in a FrameLayout root. No variables are bound.
 */
public class LoadingViewBindingImpl extends ProgressBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.progress_view, 1);
    }

    // Non-zero while bindings are pending
    private long mDirtyFlags;
    private final FrameLayout mboundView0;

    public LoadingViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 2 is the root slot plus ids 1 to 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LoadingViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The spinner is the only view passed up; the cast throws ClassCastException if
        // progress_view is of another type.
        super(bindingComponent, root, 0
                , (SpinKitView) bindings[1]);
        this.mDirtyFlags = -1;

        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        this.invalidateAll();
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
        // requestRebind schedules executeBindings rather than running it now, so the flag stays
        // 0x1 until that pass runs.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is bound here. Resetting the flag is the whole pass.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
