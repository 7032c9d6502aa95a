/*
 * Binds the delete-account information screen: mapBindings fills a five-slot array from the id
 * table, the four labels go to the base constructor, and the root ScrollView stays private in slot
 * 0. Construction ends with invalidateAll, so one rebind is requested. That pass only clears the
 * dirty flag.
 */
package cra.sysdata.com.craapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cra.sysdata.com.craapp.ui.flow.view.SDFTextView;

import it.allianz.mycare.R;

/**
 * Binds the delete-account information layout, rooted at a ScrollView. No variables are bound.
 */
public class DeleteAccountInfoBindingImpl extends FlowTextBaseBinding {

    /**
     * sIncludes is null because this layout pulls in no other layouts, so mapBindings only
     * resolves the ids below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.delete_account_label_header, 1);
        sViewsWithIds.put(R.id.delete_account_label, 2);
        sViewsWithIds.put(R.id.delete_account_label_bold, 3);
        sViewsWithIds.put(R.id.delete_account_label_iphone, 4);
    }

    // Non-zero while bindings are pending
    private long mDirtyFlags;
    private final ScrollView mboundView0;

    public DeleteAccountInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 5 is the root slot plus ids 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DeleteAccountInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor, not slot order: slot 2 (delete_account_label)
        // comes first and slot 1 (the header) third.
        super(bindingComponent, root, 0
                , (SDFTextView) bindings[2]
                , (SDFTextView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[4]);
        this.mDirtyFlags = -1;

        // The root's tag is cleared before setRootTag attaches this binding to it. invalidateAll
        // runs last, so the first rebind sees a fully built object.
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because nothing observable is registered; the local field count passed up
        // is 0.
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
