/*
 * Binds the camera Wi-Fi configuration layout, which has no bound expressions. The public
 * constructor lets mapBindings fill a ten-slot view array from the root. The private constructor
 * casts those slots into the base fields. A dirty mask, guarded by the instance lock, records
 * whether a rebind is pending.
 */
package cra.sysdata.com.craapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import it.allianz.mycare.R;

public class CameraWifiConfigBinding extends CameraWifiConfigBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each child view id to its slot in the array that mapBindings returns. Slot 0 is kept
     * for the root, so nine ids plus the root give the size of 10 used below.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.cameraWifiConfigImage, 1);
        viewIdMap.put(R.id.cameraWifiConfigTitle, 2);
        viewIdMap.put(R.id.cameraWifiConfigDescription, 3);
        viewIdMap.put(R.id.cameraWifiConfigSSID, 4);
        viewIdMap.put(R.id.cameraWifiConfigPassword, 5);
        viewIdMap.put(R.id.cameraWifiConfigSecurity, 6);
        viewIdMap.put(R.id.cameraWifiConfigConfirm, 7);
        viewIdMap.put(R.id.wifi_config_success_confirm, 8);
        viewIdMap.put(R.id.wifi_config_failure_confirm, 9);
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 1, and
     * executeBindings clears it to 0.
     */
    private long dirtyFlags = -1L;
    private final android.widget.RelativeLayout rootLayout;

    public CameraWifiConfigBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewIdMap));
    }
    private CameraWifiConfigBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order. For example,
        // slot 7, filled for cameraWifiConfigConfirm, becomes confirmButton. Slot 9 becomes the
        // failure view and slot 8 the success view.
        super(bindingComponent, root, 0
            , (com.zennevia.cra.widget.view.SDButtonWidget) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.zennevia.cra.widget.view.SDEditTextErrorWidget) bindings[5]
            , (com.zennevia.cra.widget.view.SDEditTextErrorWidget) bindings[4]
            , (com.zennevia.cra.widget.view.SDEditTextErrorWidget) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (com.zennevia.cra.widget.view.SDCraConfirmView) bindings[9]
            , (com.zennevia.cra.widget.view.SDCraConfirmView) bindings[8]
            );
        // The root layout is kept only in this class. Clearing its tag removes the marker that
        // mapBindings read from it.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
    // Invalidate all binding expressions and request a new rebind to refresh UI.
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The lock also makes writing this 64-bit long atomic, which Java does not guarantee
            // for a plain long.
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
        // Returns false because the local field count passed to the base is 0, so no field is ever
        // observed.
        return false;
    }


}
