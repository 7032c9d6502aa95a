/*
 * Binds the Wi-Fi configuration layout, whose root is a ScrollView. mapBindings fills seven slots,
 * the root and six views found by id, and the private constructor reorders them into
 * WifiConfigBinding's parameter list. No variables are bound, so a rebind only resets dirtyFlags.
 */
package cra.sysdata.com.craapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.view.SDButtonWidget;

import it.allianz.mycare.R;

public class WifiConfigBindingImpl extends WifiConfigBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers are the array indexes read below. button_ok in slot 6 becomes wifiButton,
        // and the constructor passes slot 4 before slot 3 because the message comes before the
        // title in the superclass parameters.
        sViewsWithIds.put(R.id.title_container, 1);
        sViewsWithIds.put(R.id.cameraWifiConfigImage, 2);
        sViewsWithIds.put(R.id.cameraWifiConfigTitle, 3);
        sViewsWithIds.put(R.id.cameraWifiConfigMessage, 4);
        sViewsWithIds.put(R.id.polic_info_image, 5);
        sViewsWithIds.put(R.id.button_ok, 6);
    }
    private final android.widget.ScrollView mboundView0;

    /**
     * Starts at -1 so a binding is pending at creation; invalidateAll sets it to 1, and
     * executeBindings resets it to 0.
     */
    private long dirtyFlags = -1L;
    public WifiConfigBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 is the root plus the six views listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private WifiConfigBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SDButtonWidget) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        // The ScrollView root in slot 0 is kept as mboundView0, its layout tag is cleared, and
        // setRootTag then links this binding to it.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
