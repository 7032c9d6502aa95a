/*
 * Binds a ConstraintLayout-rooted layout that holds a text view and an end guideline. mapBindings
 * puts them in a three-slot array, and the constructor hands them to the superclass in that
 * class's parameter order. There is nothing to bind, so executeBindings only clears the dirty flag
 * that construction and invalidateAll set.
 */
package cra.sysdata.com.craapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import it.allianz.mycare.R;

public class DocumentationBinding extends GuidelineLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots are text view 1, guideline 2 and root 0; the constructor below reads them back in
        // the order 2, 1, 0.
        sViewsWithIds.put(R.id.documentation_text_view, 1);
        sViewsWithIds.put(R.id.cra_confirm_view_guideline_end, 2);
    }

    private long mDirtyFlags = -1L;

    public DocumentationBinding(DataBindingComponent bindingComponent, View root) {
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

    private DocumentationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Guideline) bindings[2]
                , (AppCompatTextView) bindings[1]
                , (ConstraintLayout) bindings[0]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, so the first scheduled pass is requested only after every field and the root
        // tag are in place.
        invalidateAll();
    }

}
