/*
 * Binds the report detail screen: mapBindings fills a two-slot array. Slot 1
 * (details_segnalazione_container) becomes the base's container field, and slot 0, the ScrollView
 * root, is kept privately. Creating the binding requests one rebind through invalidateAll. That
 * pass only clears the dirty flag, so hasPendingBindings turns false once it runs.
 */
package cra.sysdata.com.craapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import it.allianz.mycare.R;

/**
 * Binds the report detail layout, rooted at a ScrollView. No variables are bound.
 */
public class DetailsSegnalazioneBindingImpl extends DetailsSegnalazioneBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.details_segnalazione_container, 1);
    }

    // Non-zero while bindings are pending
    private long mDirtyFlags;
    private final ScrollView mboundView0;

    public DetailsSegnalazioneBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 2 is the root slot plus ids 1 to 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DetailsSegnalazioneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only one view is passed up; a view of another type at that id would throw
        // ClassCastException on this cast.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]);
        this.mDirtyFlags = -1;

        this.mboundView0 = (ScrollView) bindings[0];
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
            // 0x1L is the only flag bit used: with no variables there is nothing finer to mark
            // dirty.
            mDirtyFlags = 0x1L;
        }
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
