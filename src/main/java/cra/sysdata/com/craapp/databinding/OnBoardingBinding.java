/*
 * Binds an onboarding layout: a ConstraintLayout root with a RecyclerView and a step indicator,
 * found by id into a three-slot array and given to the superclass. It declares no variables, so
 * invalidateAll only flags work and executeBindings only clears that flag.
 */
package cra.sysdata.com.craapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennevia.cra.widget.view.SDStepPagerIndicatorWidget;

import it.allianz.mycare.R;

public class OnBoardingBinding extends StepPagerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView goes to slot 1 and the step indicator to slot 2; slot 0 holds the
        // tagged root.
        sViewsWithIds.put(R.id.on_boarding_recycler_view, 1);
        sViewsWithIds.put(R.id.on_boarding_step_indicator, 2);
    }

    private long mDirtyFlags = -1L;

    private final ConstraintLayout rootLayout;

    public OnBoardingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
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
            mDirtyFlags = 1L;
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
            mDirtyFlags = 0L;
        }
    }

    private OnBoardingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]
                , (SDStepPagerIndicatorWidget) bindings[2]);
        // Keeps the root in this class's own field, assigned after super returns, and clears its
        // layout tag before setRootTag links the binding to the view.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
