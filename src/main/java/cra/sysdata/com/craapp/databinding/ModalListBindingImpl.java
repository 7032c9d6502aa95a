/*
 * Binds a layout with a ConstraintLayout root into AbstractLabeledListBinding. mapBindings returns
 * four slots: the root plus three id-mapped views. The base class receives only slots 1 to 3. The
 * root stays in the private mRootLayout, used only to clear its tag. With no expressions,
 * invalidateAll and executeBindings only set and clear a dirty flag.
 */
package cra.sysdata.com.craapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import it.allianz.mycare.R;

public class ModalListBindingImpl extends AbstractLabeledListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Three ids fill slots 1 to 3, matching the size 4 given to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.modal_list_title, 1);
        sViewsWithIds.put(R.id.modal_list_subtitle, 2);
        sViewsWithIds.put(R.id.modal_list_title_content, 3);
    }

    // Non-zero while bindings are pending
    private long mDirtyFlags;
    private final ConstraintLayout mRootLayout;

    public ModalListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ModalListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base parameters: subtitle (slot 2) comes before title (slot 1).
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[1], (LinearLayout) bindings[3]);
        this.mDirtyFlags = -1;

        this.mRootLayout = (ConstraintLayout) bindings[0];
        // Drops the tag mapBindings read so the root can then carry the binding tag.
        this.mRootLayout.setTag(null);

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
