package cra.sysdata.com.craapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.view.SDListLinearLayout;

import cra.sysdata.com.craapp.ui.fragment.trackingsinistri.IconsStepper;

import it.allianz.mycare.R;

/**
 * Binds the claim detail layout. The root FrameLayout holds the scroll view and the included
 * large progress layout. No variables are bound.
 */
public class IncidentDetailBindingImpl extends ClaimTrackingBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The included view_progress_large sits in the view at slot 0; its binding takes slot 1.
        sIncludes.setIncludes(0,
            new String[] {"view_progress_large"},
            new int[] {1},
            new int[] {R.layout.view_progress_large});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.incident_detail_scroll, 2);
        sViewsWithIds.put(R.id.incident_detail_title, 3);
        sViewsWithIds.put(R.id.incident_detail_subtitle, 4);
        sViewsWithIds.put(R.id.incident_detail_stepper, 5);
        sViewsWithIds.put(R.id.incident_detail_list, 6);
    }

    // Non-zero while bindings are pending
    private long mDirtyFlags;
    private final FrameLayout mboundView0;

    public IncidentDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 7 is the root slot plus the included layout and ids 2 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private IncidentDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (IconsStepper) bindings[5]
                , (ScrollView) bindings[2]
                , (SDListLinearLayout) bindings[6]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (ProgressBaseBinding) bindings[1]);
        this.mDirtyFlags = -1;

        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.progressIncluded);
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
        if (progressIncluded.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        progressIncluded.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is bound here; the pass resets the flag and runs the included binding.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(progressIncluded);
    }
}
