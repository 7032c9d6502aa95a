/*
 * Binds the camera live view: mapBindings fills a three-slot array, and slots 2 and 1 go to the
 * base as the call-assistance button and the camera widget. The RelativeLayout root stays in slot
 * 0. Creating the binding requests one rebind. Since no variables exist, that pass only clears the
 * dirty flag.
 */
package cra.sysdata.com.craapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.view.SDCallOperatorActionButtonWidget;

import cra.sysdata.com.craapp.LiveViewCameraWidget;

import it.allianz.mycare.R;

/**
 * Binds the camera live view layout, rooted at a RelativeLayout. No variables are bound.
 */
public class LiveViewBindingImpl extends LiveViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These slot numbers are the indexes used below: the camera is slot 1 and the
        // call-assistance button slot 2.
        sViewsWithIds.put(R.id.camera_live_view_camera, 1);
        sViewsWithIds.put(R.id.camera_live_view_call_assistance, 2);
    }

    // Non-zero while bindings are pending
    private long mDirtyFlags;
    private final RelativeLayout mboundView0;

    public LiveViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 3 is the root slot plus ids 1 to 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LiveViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed before slot 1 because the base constructor lists the button first.
        super(bindingComponent, root, 0
                , (SDCallOperatorActionButtonWidget) bindings[2]
                , (LiveViewCameraWidget) bindings[1]);
        // -1 marks every bit dirty until invalidateAll replaces it with 0x1 a few lines below.
        this.mDirtyFlags = -1;

        this.mboundView0 = (RelativeLayout) bindings[0];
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
        // No observed fields exist, so any change callback asks for no rebind.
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
