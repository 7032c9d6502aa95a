/*
 * Binds the dialog layout to the typed fields of BaseDialogBinding. The public constructor has
 * ViewDataBinding.mapBindings walk the inflated tree into an eight-slot array, using sViewsWithIds
 * to map each view id to its slot, with the root in slot 0. The private constructor casts each
 * slot to its field type and forwards it. Nothing in the layout is bound to a variable, so the
 * dirty flag only records whether a rebind is pending, and executeBindings just clears it.
 */
package cra.sysdata.com.craapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import it.allianz.mycare.R;

public class DialogBinding extends BaseDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 7 follow this table and slot 0 is the root, so the size passed to mapBindings
        // is 8, one more than the highest slot. Adding a view means adding an entry here and
        // raising that size.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_base_image, 1);
        sViewsWithIds.put(R.id.dialog_title, 2);
        sViewsWithIds.put(R.id.dialog_message, 3);
        sViewsWithIds.put(R.id.dialog_button_container, 4);
        sViewsWithIds.put(R.id.dialog_upper_button, 5);
        sViewsWithIds.put(R.id.dialog_lower_button, 6);
        sViewsWithIds.put(R.id.dialog_close_button, 7);
    }

    public DialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable is tracked, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (com.zennevia.cra.widget.view.SDButtonBorderlessWidget) bindings[7]
            , (com.zennevia.cra.widget.view.SDButtonBorderlessWidget) bindings[6]
            , (cra.sysdata.com.craapp.ui.flow.view.HtmlTextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.zennevia.cra.widget.view.SDButtonWidget) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Clears the root's layout tag, then setRootTag stores this binding on the root view so
        // the binding can be found from that view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
                // Setting bit 0 marks a rebind as pending. requestRebind then schedules
                // executeBindings, which resets the flags to 0.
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

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
