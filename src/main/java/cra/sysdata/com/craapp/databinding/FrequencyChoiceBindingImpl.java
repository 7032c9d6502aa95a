/*
 * Builds the frequency choice binding from an inflated ScrollView tree. Five view ids map to slots
 * 1 to 5, and mapBindings fills a six-slot array with the ScrollView in slot 0. The private
 * constructor casts each slot to the type the base constructor expects at that position. No
 * variables are observed, so a rebind only clears mDirtyFlags, which the public methods read and
 * write under the instance lock.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;

import it.allianz.mycare.R;

public class FrequencyChoiceBindingImpl extends FrequencyChoiceBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.descriptions, 2);
        // widget_frequency_mode goes to slot 3, which the constructor casts to
        // SDFrequencyChoiceWidget. The slot, not the id name, decides which argument a view
        // becomes.
        sViewsWithIds.put(R.id.widget_frequency_mode, 3);
        sViewsWithIds.put(R.id.backButton, 4);
        sViewsWithIds.put(R.id.saveButton, 5);
    }
    // views
    private final android.widget.ScrollView rootLayout;
    private long mDirtyFlags = -1L;
    public FrequencyChoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FrequencyChoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zennevia.cra.widget.view.SDButtonWidget) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (com.zennevia.cra.widget.view.SDButtonWidget) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (com.zennevia.cra.widget.view.SDFrequencyChoiceWidget) bindings[3]
            );
        this.rootLayout = (android.widget.ScrollView) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll marks the binding dirty and schedules a rebind, so hasPendingBindings
        // stays true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
