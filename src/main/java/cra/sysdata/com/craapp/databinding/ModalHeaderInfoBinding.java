/*
 * Binds the info modal header layout, which has no bound expressions. mapBindings fills five slots
 * from the root and four child ids. The private constructor passes the children to the base class
 * and keeps the root itself. invalidateAll, hasPendingBindings and executeBindings share the dirty
 * mask under the instance lock.
 */
package cra.sysdata.com.craapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import it.allianz.mycare.R;

public class ModalHeaderInfoBinding extends ModalHeaderInfoBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * The image, title, subhead and description ids take slots 1 to 4. With the root in slot 0,
     * the size is 5.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.modal_header_info_image, 1);
        viewIdMap.put(R.id.modal_header_info_title, 2);
        viewIdMap.put(R.id.modal_header_info_subhead, 3);
        viewIdMap.put(R.id.modal_header_info_description, 4);
    }
    private long dirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ModalHeaderInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIdMap));
    }
    private ModalHeaderInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in base parameter order: description 4, image 1, subhead 3, title
        // 2. Swapping slots 2 and 3 would still compile and cast, because both are TextView.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Keeps the ConstraintLayout root here and clears the tag that mapBindings read from it.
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
