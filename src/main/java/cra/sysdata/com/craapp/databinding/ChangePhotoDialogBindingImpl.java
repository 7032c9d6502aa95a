/*
 * Binds the change-photo dialog by walking the inflated root once, filling a six-slot array from
 * the id-to-slot table and passing the typed child views to the base constructor. The root
 * ConstraintLayout is kept privately in slot 0. Construction ends in invalidateAll, which sets the
 * dirty flag and requests a rebind. That pass only clears the flag, which hasPendingBindings
 * reads.
 */
package cra.sysdata.com.craapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.view.SDButtonWidget;

import it.allianz.mycare.R;

/**
 * Binds the change-photo dialog layout, rooted at a ConstraintLayout. No variables are bound.
 */
public class ChangePhotoDialogBindingImpl extends BaseProfileBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each view id maps to its index in the array mapBindings returns; slot 0 is always the root,
     * so these start at 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.change_photo_title, 1);
        sViewsWithIds.put(R.id.change_photo_subhead, 2);
        sViewsWithIds.put(R.id.change_photo_image, 3);
        sViewsWithIds.put(R.id.change_photo_change_image, 4);
        sViewsWithIds.put(R.id.change_photo_btn_save, 5);
    }

    // Non-zero while bindings are pending
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;

    public ChangePhotoDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 6 is the root slot plus ids 1 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ChangePhotoDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order: slot 4
        // (change_photo_change_image) goes first and slot 1 (the title) fourth. A view of another
        // type at one of these ids would throw ClassCastException here.
        super(bindingComponent, root, 0
                , (ImageButton) bindings[4]
                , (ImageView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (SDButtonWidget) bindings[5]);
        // -1 sets every bit, but invalidateAll below overwrites it with 0x1 before construction
        // ends.
        this.mDirtyFlags = -1;

        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag the data-binding layout left on the root, so that setRootTag can then
        // attach this binding to the root view.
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
