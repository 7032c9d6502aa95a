/*
 * Binds the pet profile screen, a ScrollView tree with 33 id-mapped views, to the PetCollarBinding
 * base. mapBindings walks the tree into a 34-slot array, with slot 0 as the root ScrollView. The
 * private constructor casts every slot to the type at its position in the base constructor and
 * passes the slots in that order. No variables are bound, so executeBindings only clears
 * mDirtyFlags. invalidateAll, hasPendingBindings and executeBindings share that one piece of state
 * under the instance lock.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;

import it.allianz.mycare.R;

public class PetProfileBindingImpl extends PetCollarBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots run from 1 to 33 with no gaps. The count passed to mapBindings must stay one above
        // the highest slot, as 34 does for 33, so that every mapped view has a place in the array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pet_profile_title, 1);
        sViewsWithIds.put(R.id.pet_profile_subhead, 2);
        sViewsWithIds.put(R.id.pet_image_pager, 3);
        sViewsWithIds.put(R.id.pet_profile_image_left, 4);
        sViewsWithIds.put(R.id.pet_profile_image, 5);
        sViewsWithIds.put(R.id.pet_profile_image_right, 6);
        sViewsWithIds.put(R.id.circleIndicator, 7);
        sViewsWithIds.put(R.id.pet_profile_change_image, 8);
        sViewsWithIds.put(R.id.pet_icon, 9);
        sViewsWithIds.put(R.id.pet_name_label, 10);
        sViewsWithIds.put(R.id.profile_info_user, 11);
        sViewsWithIds.put(R.id.profile_info_divider, 12);
        sViewsWithIds.put(R.id.pet_sex_icon, 13);
        sViewsWithIds.put(R.id.pet_breed_label, 14);
        sViewsWithIds.put(R.id.pet_age_label, 15);
        sViewsWithIds.put(R.id.pet_chip_number_label, 16);
        sViewsWithIds.put(R.id.pet_chip_number_value, 17);
        sViewsWithIds.put(R.id.profile_info_divider_2, 18);
        sViewsWithIds.put(R.id.black_box_container, 19);
        sViewsWithIds.put(R.id.pet_data_info_label, 20);
        sViewsWithIds.put(R.id.pet_weight_question_label, 21);
        // For example, pet_info_weight maps to slot 22 and profile_info_nature to slot 24. Both
        // are cast to SDEditTextErrorWidget, so which base field each fills depends only on its
        // position in the argument list.
        sViewsWithIds.put(R.id.pet_info_weight, 22);
        sViewsWithIds.put(R.id.pet_nature_question_label, 23);
        sViewsWithIds.put(R.id.profile_info_nature, 24);
        sViewsWithIds.put(R.id.guideline, 25);
        sViewsWithIds.put(R.id.pet_color_question_label, 26);
        sViewsWithIds.put(R.id.profile_info_divider_3, 27);
        sViewsWithIds.put(R.id.collar_color_selector, 28);
        sViewsWithIds.put(R.id.tutorial_btn_content, 29);
        sViewsWithIds.put(R.id.rootBtnBack, 30);
        sViewsWithIds.put(R.id.pet_info_btn_back, 31);
        sViewsWithIds.put(R.id.pet_info_btn_next, 32);
        sViewsWithIds.put(R.id.end_guideline, 33);
    }
    private long mDirtyFlags = -1L;
    public PetProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 34 is slot 0 for the root plus the 33 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private PetProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are not in slot order. If a slot's view is not of the type it is cast to,
        // construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (com.kingfisher.easyviewindicator.AnyViewIndicator) bindings[7]
            , (com.zennevia.cra.widget.view.SDCollarColorWidget) bindings[28]
            , (androidx.constraintlayout.widget.Guideline) bindings[33]
            , (androidx.constraintlayout.widget.Guideline) bindings[25]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.zennevia.cra.widget.view.SDButtonWidget) bindings[31]
            , (com.zennevia.cra.widget.view.SDButtonWidget) bindings[32]
            , (com.zennevia.cra.widget.view.SDEditTextErrorWidget) bindings[22]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[21]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[27]
            , (com.zennevia.cra.widget.view.SDEditTextErrorWidget) bindings[24]
            , (android.widget.TextView) bindings[11]
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.LinearLayout) bindings[29]
            );
        // scroll is a base-class field. Its layout tag is cleared, then setRootTag links root to
        // this binding so the binding can be found from that view.
        this.scroll.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules the pending bindings to run later instead of running them here.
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
            // Clearing the flag to 0 makes hasPendingBindings return false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
