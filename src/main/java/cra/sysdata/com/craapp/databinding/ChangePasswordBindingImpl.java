/*
 * Builds a ChangePasswordBinding from an inflated view tree that has a ScrollView at its root. The
 * public constructor asks ViewDataBinding.mapBindings for an eleven-slot array: slot 0 is the root
 * and slots 1 to 10 are the ids registered in the static block. The private constructor casts each
 * slot to the type its position in the super call needs. After that, the only state is a dirty
 * flag set by invalidateAll and cleared by executeBindings; no view values are ever set.
 */
package cra.sysdata.com.craapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.view.SDButtonBorderlessWidget;
import com.zennevia.cra.widget.view.SDButtonWidget;
import com.zennevia.cra.widget.view.SDEditTextErrorWidget;

import it.allianz.mycare.R;

public class ChangePasswordBindingImpl extends ChangePasswordBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ten ids map to slots 1 through 10, which is why mapBindings is asked for 11 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.forget_password_guideline_start, 1);
        sViewsWithIds.put(R.id.forget_password_guideline_end, 2);
        sViewsWithIds.put(R.id.change_password_title, 3);
        sViewsWithIds.put(R.id.change_password_subhead, 4);
        sViewsWithIds.put(R.id.change_password_password_value, 5);
        sViewsWithIds.put(R.id.change_password_new_password_value, 6);
        sViewsWithIds.put(R.id.change_password_confirm_password_value, 7);
        sViewsWithIds.put(R.id.change_password_description, 8);
        sViewsWithIds.put(R.id.change_password_btn_confirm, 9);
        sViewsWithIds.put(R.id.change_password_btn_undo, 10);
    }

    // Non-zero while bindings are pending
    private long mDirtyFlags;
    private final ScrollView mRootScroll;

    public ChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots run in reverse for several arguments, for example the guidelines: end is slot 2
        // and start is slot 1. Keep each cast matched to its id's slot.
        super(bindingComponent, root, 0, (SDButtonWidget) bindings[9], (SDButtonBorderlessWidget) bindings[10], (SDEditTextErrorWidget) bindings[7], (TextView) bindings[8], (SDEditTextErrorWidget) bindings[6], (SDEditTextErrorWidget) bindings[5], (TextView) bindings[4], (TextView) bindings[3], (Guideline) bindings[2], (Guideline) bindings[1]);
        this.mDirtyFlags = -1;

        this.mRootScroll = (ScrollView) bindings[0];
        // Clears the mapping tag left on the root before the binding registers itself on it below.
        this.mRootScroll.setTag(null);

        setRootTag(root);
        // Flags start at -1 and become 1 here; requestRebind schedules executeBindings, which sets
        // them to 0, so hasPendingBindings reports true until that pass has run.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }


}
