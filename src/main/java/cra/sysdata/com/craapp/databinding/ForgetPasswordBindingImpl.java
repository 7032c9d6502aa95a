/*
 * Wires a layout with a ConstraintLayout root into AbstractEditTextErrorBinding. mapBindings fills
 * seven slots: the root in slot 0 and six id-mapped views in slots 1 to 6. The private constructor
 * passes them up in the base constructor's parameter order. No expressions are bound, so after
 * construction the class only keeps a dirty flag. invalidateAll sets that flag and requests a
 * rebind, and executeBindings resets it to zero.
 */
package cra.sysdata.com.craapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.view.SDButtonWidget;
import com.zennevia.cra.widget.view.SDEditTextErrorWidget;

import it.allianz.mycare.R;

public class ForgetPasswordBindingImpl extends AbstractEditTextErrorBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 6; the value 7 passed to mapBindings leaves room for the root at slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.forget_password_title_tv, 1);
        sViewsWithIds.put(R.id.forget_password_guideline_start, 2);
        sViewsWithIds.put(R.id.forget_password_guideline_end, 3);
        sViewsWithIds.put(R.id.forget_password_description_tv, 4);
        sViewsWithIds.put(R.id.forget_password_form_email, 5);
        sViewsWithIds.put(R.id.forget_password_button_send, 6);
    }

    // Non-zero while bindings are pending
    private long mDirtyFlags;

    public ForgetPasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ForgetPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root, slot 0, is passed as the second view argument; the guidelines go end then
        // start, slot 3 before slot 2.
        super(bindingComponent, root, 0, (SDButtonWidget) bindings[6], (ConstraintLayout) bindings[0], (TextView) bindings[4], (SDEditTextErrorWidget) bindings[5], (Guideline) bindings[3], (Guideline) bindings[2], (TextView) bindings[1]);
        this.mDirtyFlags = -1;

        // contentLayout is a base-class field assigned in the super call, so this line must come
        // after it.
        this.contentLayout.setTag(null);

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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }


}
