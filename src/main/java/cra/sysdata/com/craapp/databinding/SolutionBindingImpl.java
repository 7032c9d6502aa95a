/*
 * Wires a layout with a ConstraintLayout root into AbstractSolutionScrollBinding. mapBindings
 * fills nine slots: the root plus eight id-mapped views forming two groups of content layout,
 * title, divider and SDSolutionScrollWidget. The base class gets only slots 1 to 8, while the root
 * is kept privately for its tag. No expressions are bound, so invalidateAll and executeBindings
 * only set and clear a dirty flag.
 */
package cra.sysdata.com.craapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.view.SDSolutionScrollWidget;

import it.allianz.mycare.R;

public class SolutionBindingImpl extends AbstractSolutionScrollBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eight ids in slots 1 to 8; the size 9 given to mapBindings adds slot 0 for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.solution_content, 1);
        sViewsWithIds.put(R.id.solution_title, 2);
        sViewsWithIds.put(R.id.solution_title_divider, 3);
        sViewsWithIds.put(R.id.solution_scroll, 4);
        sViewsWithIds.put(R.id.other_solution_content, 5);
        sViewsWithIds.put(R.id.other_solution_title, 6);
        sViewsWithIds.put(R.id.other_solution_title_divider, 7);
        sViewsWithIds.put(R.id.other_solution_scroll, 8);
    }

    // Non-zero while bindings are pending
    private long mDirtyFlags;
    private final ConstraintLayout mRootLayout;

    public SolutionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SolutionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The second group (slots 5 to 8) is passed before the first (slots 1 to 4); each group
        // runs content, scroll, title, divider, so slot 8 precedes slot 6.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[5], (SDSolutionScrollWidget) bindings[8], (TextView) bindings[6], (View) bindings[7], (ConstraintLayout) bindings[1], (SDSolutionScrollWidget) bindings[4], (TextView) bindings[2], (View) bindings[3]);
        this.mDirtyFlags = -1;

        this.mRootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's mapping tag before setRootTag stores the binding on it.
        this.mRootLayout.setTag(null);

        setRootTag(root);
        this.invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
