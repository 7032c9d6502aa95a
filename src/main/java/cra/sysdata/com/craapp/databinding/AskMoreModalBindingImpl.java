/*
 * Data binding for the ask-more modal. The constructor maps the inflated tree into slots, passes
 * the message TextView and the button to ButtonTextBinding, then marks the binding dirty. No
 * variables are bound, so the dirty flag only moves between 1 and 0, through invalidateAll and
 * executeBindings.
 */
package cra.sysdata.com.craapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.view.SDButtonWidget;

import it.allianz.mycare.R;

/**
 * Binds the ask-more modal block, rooted at a LinearLayout. No variables are bound.
 */
public class AskMoreModalBindingImpl extends ButtonTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. The root LinearLayout takes slot 0, so
     * the ids start at 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.modal_ask_more_message, 1);
        sViewsWithIds.put(R.id.modal_ask_more_button, 2);
    }

    // Non-zero while bindings are pending
    private long mDirtyFlags;
    private final LinearLayout mboundView0;

    public AskMoreModalBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 3 is the root slot plus ids 1 to 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AskMoreModalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields. With none, onFieldChange never receives a
        // real field.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (SDButtonWidget) bindings[2]);
        // Starts fully dirty, and the invalidateAll call below narrows this to the single bit.
        this.mDirtyFlags = -1;

        this.mboundView0 = (LinearLayout) bindings[0];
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
            // Assigns the flag rather than OR-ing it in, because 0x1 is the only bit this binding
            // uses.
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
