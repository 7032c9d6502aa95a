/*
 * Maps the modal button layout's views into slots by id, passes slots 1 to 3 to the
 * ModalTitleBinding base and keeps slot 0 as the root, then tracks a single dirty flag. The
 * constructor calls invalidateAll, which sets the flag and requests a rebind; executeBindings
 * later clears it, and until then hasPendingBindings reports true.
 */
package cra.sysdata.com.craapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.view.SDButtonWidget;

import it.allianz.mycare.R;

/**
 * Binds the modal button layout, rooted at a LinearLayout. titleLayout is the title row, not
 * the layout root. No variables are bound.
 */
public class ModalTitleBindingImpl extends ModalTitleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These slot numbers must match the indexes cast in the private constructor: 1 is the
        // title row, 2 the title text, 3 the button.
        sViewsWithIds.put(R.id.modal_button_title_layout, 1);
        sViewsWithIds.put(R.id.modal_button_title, 2);
        sViewsWithIds.put(R.id.modal_button, 3);
    }

    // Non-zero while bindings are pending
    private long mDirtyFlags;
    private final LinearLayout mboundView0;

    public ModalTitleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 4 is the root slot plus ids 1 to 3; adding an id means raising this count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ModalTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (SDButtonWidget) bindings[3]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[2]);
        // -1 sets every bit, so bindings count as pending until invalidateAll narrows the flag to
        // 0x1.
        this.mDirtyFlags = -1;

        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        // The local field count passed up is 0, so there are no observed fields and no change is
        // ever handled.
        return false;
    }

    /**
     * Nothing is bound here. Resetting the flag is the whole pass.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
