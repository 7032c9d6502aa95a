/*
 * Binds the registration form layout to its view references without bound variables. The public
 * constructor asks ViewDataBinding.mapBindings to walk the root view and fill a 21-slot array,
 * placing each view with an id at the slot sViewsWithIds gives it. The private constructor then
 * casts those slots and passes them to the RegistrationFormBinding superclass, keeping slot 0, the
 * root ScrollView, for itself. A single dirty-flag field, guarded by synchronizing on the binding,
 * records whether a rebind is pending: invalidateAll sets it and requests a rebind, and
 * executeBindings only clears it because no expressions are bound.
 */
package cra.sysdata.com.craapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.view.SDButtonWidget;
import com.zennevia.cra.widget.view.SDEditTextErrorWidget;

import it.allianz.mycare.R;

public class RegistrationBinding extends RegistrationFormBinding {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slots 1 to 20 are assigned here and
     * slot 0 is left for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each index must match the bindings slot the private constructor casts for that view; for
        // example, email_support is put at 19 and bindings[19] is passed on as a TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.registration_constraint_layout, 1);
        sViewsWithIds.put(R.id.registration_title_tv, 2);
        sViewsWithIds.put(R.id.registration_guideline_start, 3);
        sViewsWithIds.put(R.id.registration_guideline_end, 4);
        sViewsWithIds.put(R.id.registration_form_policy_number_value, 5);
        sViewsWithIds.put(R.id.registration_form_tax_code_value, 6);
        sViewsWithIds.put(R.id.registration_form_email_value, 7);
        sViewsWithIds.put(R.id.registration_form_email_confirm_container, 8);
        sViewsWithIds.put(R.id.registration_form_email_confirm_value, 9);
        sViewsWithIds.put(R.id.registration_form_email_confirm_description, 10);
        sViewsWithIds.put(R.id.registration_form_password_value, 11);
        sViewsWithIds.put(R.id.registration_form_password_confirm_container, 12);
        sViewsWithIds.put(R.id.registration_form_password_confirm_value, 13);
        sViewsWithIds.put(R.id.registration_form_password_confirm_description, 14);
        sViewsWithIds.put(R.id.check_box_container, 15);
        sViewsWithIds.put(R.id.registration_policy_acceptance_btn, 16);
        sViewsWithIds.put(R.id.checkbox_test, 17);
        sViewsWithIds.put(R.id.registration_proceed_btn, 18);
        sViewsWithIds.put(R.id.email_support, 19);
        sViewsWithIds.put(R.id.email_support_clickable, 20);
    }
    // views
    @NonNull
    private final ScrollView mScrollView;

    /**
     * Starts with all bits set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the flags to 0x1.
     */
    private long mDirtyFlags = -1L;

    public RegistrationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the array size: root slot 0 plus the 20 id slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private RegistrationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order; the 0 is
        // the count of observable local fields, which matches onFieldChange never reporting a
        // change.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[15]
                , (TextView) bindings[17]
                , (TextView) bindings[19]
                , (TextView) bindings[20]
                , (ConstraintLayout) bindings[1]
                , (RelativeLayout) bindings[8]
                , (TextView) bindings[10]
                , (SDEditTextErrorWidget) bindings[9]
                , (SDEditTextErrorWidget) bindings[7]
                , (RelativeLayout) bindings[12]
                , (TextView) bindings[14]
                , (SDEditTextErrorWidget) bindings[13]
                , (SDEditTextErrorWidget) bindings[11]
                , (SDEditTextErrorWidget) bindings[5]
                , (SDEditTextErrorWidget) bindings[6]
                , (Guideline) bindings[4]
                , (Guideline) bindings[3]
                , (CheckBox) bindings[16]
                , (SDButtonWidget) bindings[18]
                , (TextView) bindings[2]
                );
        // The root ScrollView comes from slot 0; its tag is cleared before setRootTag stores this
        // binding on the root view.
        this.mScrollView = (ScrollView) bindings[0];
        this.mScrollView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings use when they write the
        // flags.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only dirty bit this binding uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass; hasPendingBindings then returns false until the
        // next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
