/*
 * Binds the disambiguation layout, whose root is a ConstraintLayout. mapBindings fills four slots,
 * the root and three views found by id, and the private constructor passes the logo container, the
 * recycler view and the logo image to DisambiguationBinding in that parameter order. No variables
 * are bound, so executeBindings only clears dirtyFlags.
 */
package cra.sysdata.com.craapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import it.allianz.mycare.R;

public class DisambiguationBindingImpl extends DisambiguationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers here are the array indexes read below: logo container 1, logo image 2,
        // recycler view 3. The constructor passes slot 3 before slot 2 to match the superclass
        // parameter order.
        sViewsWithIds.put(R.id.disambiguation_logo_container, 1);
        sViewsWithIds.put(R.id.login_logo_iv, 2);
        sViewsWithIds.put(R.id.disambiguation_recycler_view, 3);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts at -1 so a binding is pending at creation; invalidateAll sets it to 1, and
     * executeBindings resets it to 0.
     */
    private long dirtyFlags = -1L;
    public DisambiguationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 is the root plus the three views listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DisambiguationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        // The root in slot 0 is kept as a ConstraintLayout field; its layout tag is cleared before
        // setRootTag links this binding to it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
