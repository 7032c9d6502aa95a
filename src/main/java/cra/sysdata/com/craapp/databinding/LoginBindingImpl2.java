/*
 * Locates the login layout's views by id and passes them to LoginBinding2, with no data bound. The
 * public constructor has mapBindings fill a ten-slot array, and the private one casts each slot
 * into the superclass and keeps the ScrollView root. It ends with invalidateAll, which sets the
 * one dirty bit and requests a rebind. executeBindings only clears that bit, so hasPendingBindings
 * reports true from construction until the first pass has run.
 */
package cra.sysdata.com.craapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.view.SDButtonBorderlessWidget;
import com.zennevia.cra.widget.view.SDButtonWidget;
import com.zennevia.cra.widget.view.SDEditTextErrorWidget;

import it.allianz.mycare.R;

/**
 * Binds the login layout, rooted at a ScrollView. No variables are bound.
 */
public class LoginBindingImpl2 extends LoginBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table. For example, login_password_input maps to 2, so bindings[2] is the view
     * passed up as passwordInput.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.login_username_input, 1);
        sViewsWithIds.put(R.id.login_password_input, 2);
        sViewsWithIds.put(R.id.login_remember_me_check_box, 3);
        sViewsWithIds.put(R.id.login_forgot_password_button, 4);
        sViewsWithIds.put(R.id.login_proceed_button, 5);
        sViewsWithIds.put(R.id.login_register_button, 6);
        sViewsWithIds.put(R.id.login_register_via_invitation_button, 7);
        sViewsWithIds.put(R.id.login_discover_button, 8);
        sViewsWithIds.put(R.id.login_email_support_clickable, 9);
    }

    // Non-zero while bindings are pending
    private long mDirtyFlags;
    private final ScrollView mboundView0;

    public LoginBindingImpl2(DataBindingComponent bindingComponent, View root) {
        // Size 10 is the root slot plus ids 1 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private LoginBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, which is alphabetical by field name.
        super(bindingComponent, root, 0
                , (SDButtonWidget) bindings[8]
                , (TextView) bindings[9]
                , (SDButtonBorderlessWidget) bindings[4]
                , (SDEditTextErrorWidget) bindings[2]
                , (SDButtonWidget) bindings[5]
                , (SDButtonWidget) bindings[6]
                , (SDButtonBorderlessWidget) bindings[7]
                , (CheckBox) bindings[3]
                , (SDEditTextErrorWidget) bindings[1]);
        this.mDirtyFlags = -1;

        this.mboundView0 = (ScrollView) bindings[0];
        // A root of any class other than ScrollView fails on the cast above with
        // ClassCastException. The root's tag is cleared here, and setRootTag then stores this
        // binding on root so DataBindingUtil can find it from the view.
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
            // The flag is written under the lock because hasPendingBindings and executeBindings
            // read and clear the same field. requestRebind runs outside the lock and schedules the
            // pass that calls executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every id, since the local field count passed up is 0 and nothing is
        // observed.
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
