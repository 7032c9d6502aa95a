/*
 * Binds a dialog layout with a ConstraintLayout root, a title, a description and two buttons,
 * mapped into a five-slot array. The constructor passes the buttons first and the texts after, in
 * the superclass's parameter order. It then clears the root tag and schedules the first binding
 * pass, which does no work.
 */
package cra.sysdata.com.craapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.view.SDButtonBorderlessWidget;
import com.zennevia.cra.widget.view.SDButtonWidget;

import it.allianz.mycare.R;

public class OpenDocumentationDialogBinding extends DialogButtonsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots are title 1, description 2, open button 3 and undo button 4; slot 0 is the root.
        sViewsWithIds.put(R.id.dialog_open_documentation_title, 1);
        sViewsWithIds.put(R.id.dialog_open_documentation_description, 2);
        sViewsWithIds.put(R.id.dialog_open_documentation_btn_open, 3);
        sViewsWithIds.put(R.id.dialog_open_documentation_btn_undo, 4);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until its first executeBindings.
     */
    private long mDirtyFlags = -1L;

    private final ConstraintLayout rootLayout;

    public OpenDocumentationDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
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

    private OpenDocumentationDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read as 3, 4, 2, 1. The two TextView slots share a type, so passing
        // description and title the other way round compiles but swaps them.
        super(bindingComponent, root, 0, (SDButtonWidget) bindings[3]
                , (SDButtonBorderlessWidget) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
