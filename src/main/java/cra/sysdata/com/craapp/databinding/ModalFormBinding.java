/*
 * Binds a modal form layout with a ConstraintLayout root, a content LinearLayout and a button,
 * mapped into a three-slot array and passed to the superclass as button first, then content. There
 * are no variables, so hasPendingBindings only shows whether a pass has run since the last
 * invalidateAll.
 */
package cra.sysdata.com.craapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.view.SDButtonWidget;

import it.allianz.mycare.R;

public class ModalFormBinding extends LinearButtonBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.modal_form_content, 1);
        sViewsWithIds.put(R.id.modal_form_button, 2);
    }

    private long mDirtyFlags = -1L;

    /**
     * Holds the root from slot 0; within this class it is used only to clear the root's layout tag
     * during construction.
     */
    private final ConstraintLayout rootLayout;

    public ModalFormBinding(DataBindingComponent bindingComponent, View root) {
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

    private ModalFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 holds the button id and slot 1 the content id. The two types differ, so reversing
        // the indices fails the casts at runtime.
        super(bindingComponent, root, 0, (SDButtonWidget) bindings[2]
                , (LinearLayout) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
