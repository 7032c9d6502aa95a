/*
 * Builds the pet profile edit binding from an inflated ScrollView tree. Ten view ids map to slots
 * 1 to 10, and mapBindings fills an eleven-slot array with the ScrollView root in slot 0. The
 * private constructor casts the slots into the base constructor's parameter order. No variables
 * are observed, so mDirtyFlags is the only state: invalidateAll sets it, hasPendingBindings reads
 * it and executeBindings clears it, each under the instance lock.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;

import it.allianz.mycare.R;

public class PetProfileEditBindingImpl extends PetProfileEditBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pet_profile_title, 1);
        sViewsWithIds.put(R.id.pet_profile_subhead, 2);
        sViewsWithIds.put(R.id.pet_profile_image, 3);
        sViewsWithIds.put(R.id.pet_profile_change_image, 4);
        sViewsWithIds.put(R.id.pet_profile_info, 5);
        sViewsWithIds.put(R.id.profile_info_user, 6);
        sViewsWithIds.put(R.id.profile_info_divider, 7);
        // profile_info_weight takes slot 8 and profile_info_nature takes slot 9. The constructor
        // passes bindings[9] before bindings[8], matching the base order of natureInput then
        // weightInput.
        sViewsWithIds.put(R.id.profile_info_weight, 8);
        sViewsWithIds.put(R.id.profile_info_nature, 9);
        sViewsWithIds.put(R.id.profile_info_btn_save, 10);
    }
    // views
    private final android.widget.ScrollView rootLayout;
    private long mDirtyFlags = -1L;
    public PetProfileEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 11 is the root slot plus the ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private PetProfileEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.zennevia.cra.widget.view.SDButtonWidget) bindings[10]
            , (android.view.View) bindings[7]
            , (com.zennevia.cra.widget.view.SDEditTextErrorWidget) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (com.zennevia.cra.widget.view.SDEditTextErrorWidget) bindings[8]
            );
        this.rootLayout = (android.widget.ScrollView) bindings[0];
        // The root's layout tag is cleared once mapping has read it, and setRootTag links root
        // back to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
