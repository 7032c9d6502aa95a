/*
 * Builds the tutorial binding from an inflated ConstraintLayout tree. Five ids map to slots 1 to
 * 5, and mapBindings fills a six-slot array with the root in slot 0. The private constructor casts
 * the slots into the base constructor's parameter order. Nothing is observed, so executeBindings
 * only clears mDirtyFlags, which it shares with invalidateAll and hasPendingBindings.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;

import it.allianz.mycare.R;

public class TutorialBindingImpl extends TutorialBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tutorial_title, 1);
        sViewsWithIds.put(R.id.tutorial_pager, 2);
        // tutorial_btn_content takes slot 3, which reaches the base as the layout argument. It is
        // not the root: rootLayout comes from slot 0.
        sViewsWithIds.put(R.id.tutorial_btn_content, 3);
        sViewsWithIds.put(R.id.tutorial_btn_back, 4);
        sViewsWithIds.put(R.id.tutorial_btn_next, 5);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;
    public TutorialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TutorialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zennevia.cra.widget.view.SDButtonWidget) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.zennevia.cra.widget.view.SDButtonWidget) bindings[5]
            , (com.zennevia.cra.widget.view.SDNoSwipeableViewPager) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll sets the single dirty bit and requests a rebind, so the first binding pass
        // happens after construction rather than inside it.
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
            // Resetting the flag to 0 makes hasPendingBindings false until invalidateAll runs
            // again.
            mDirtyFlags = 0;
        }
    }
}
