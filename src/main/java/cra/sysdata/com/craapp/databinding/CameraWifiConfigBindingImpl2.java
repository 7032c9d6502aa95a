/*
 * Finds a layout's views and passes them to AbstractSingleButtonBinding. The layout has no binding
 * expressions, so all the real work happens in the constructor. The public constructor has
 * ViewDataBinding.mapBindings fill a six-slot array: slot 0 is the root and slots 1 to 5 are the
 * ids in sViewsWithIds. The private constructor then casts each slot and passes it up. The other
 * methods only track a dirty flag, and executeBindings clears it without touching any view.
 */
package cra.sysdata.com.craapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.view.SDButtonWidget;

import it.allianz.mycare.R;

public class CameraWifiConfigBindingImpl2 extends AbstractSingleButtonBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot; the size 6 given to mapBindings must stay above the highest
     * slot here, or slot 5 falls outside the array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cameraWifiConfigImage, 1);
        sViewsWithIds.put(R.id.cameraWifiConfigTitle, 2);
        sViewsWithIds.put(R.id.cameraWifiConfigDescription, 3);
        sViewsWithIds.put(R.id.confirm_description_bottom_text_view, 4);
        sViewsWithIds.put(R.id.cameraWifiConfigConfirm, 5);
    }

    // Non-zero while bindings are pending
    private long mDirtyFlags;
    private final ConstraintLayout mRootLayout;

    public CameraWifiConfigBindingImpl2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CameraWifiConfigBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order, so slot 5 goes
        // first and slot 0 is kept here instead.
        super(bindingComponent, root, 0, (SDButtonWidget) bindings[5], (AppCompatTextView) bindings[3], (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[4]);
        this.mDirtyFlags = -1;

        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);

        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
