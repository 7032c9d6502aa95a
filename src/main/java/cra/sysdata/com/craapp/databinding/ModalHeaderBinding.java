/*
 * Binds a modal header layout with an image, a title and a description, and no bound expressions.
 * Its parent is TextAndIconBinding. This class finds four slots through mapBindings, passes three
 * of them to the parent constructor and keeps the root in its own field. The dirty mask only
 * records whether a rebind is pending.
 */
package cra.sysdata.com.craapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import it.allianz.mycare.R;

public class ModalHeaderBinding extends TextAndIconBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Image, title and description take slots 1 to 3, and slot 0 is the root. That gives the size
     * of 4.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.modal_header_image, 1);
        viewIdMap.put(R.id.modal_header_title, 2);
        viewIdMap.put(R.id.modal_header_description, 3);
    }
    private long dirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ModalHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }
    private ModalHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's order: description slot 3, then image slot
        // 1, then title slot 2.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The root must be a ConstraintLayout or this cast throws. Its tag is cleared after
        // mapBindings has read it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
    // Invalidate all binding expressions and request a new rebind to refresh UI.
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x1L;
        }
        // Asks ViewDataBinding to schedule a pass that ends in executeBindings. Because there are
        // no expressions, that pass only resets dirtyFlags.
        requestRebind();
    }

    // Whether bindings are still pending since the last executeBindings
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    // No bound expressions; only clears the dirty flags.
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0x0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localId, Object variable, int fieldId) {
        return false;
    }


}
