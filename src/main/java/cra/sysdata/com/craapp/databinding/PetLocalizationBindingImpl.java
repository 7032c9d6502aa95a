/*
 * Builds AbstractPetLocalizationSheetBinding from an inflated tree with a ConstraintLayout root.
 * mapBindings fills a 28-slot array: the root at slot 0 and the 27 ids from the static block at
 * slots 1 to 27. The private constructor casts each slot to a TextView, AppCompatImageView,
 * SDPetLocalizationRadioButton, SlidingUpPanelLayout, SpinKitView, layout or plain View, then
 * hands the array to the base class in the base constructor's parameter order. The binding
 * observes nothing, so its only state is a dirty flag: invalidateAll sets it and requests a
 * rebind, and executeBindings clears it.
 */
package cra.sysdata.com.craapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.zennevia.cra.widget.view.SDPetLocalizationRadioButton;

import it.allianz.mycare.R;

public class PetLocalizationBindingImpl extends AbstractPetLocalizationSheetBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here must match the indexes read in the private constructor; a new id needs a
     * new slot and a larger size in the mapBindings call.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.pet_localization_header_info, 1);
        sViewsWithIds.put(R.id.location_gps_signal, 2);
        sViewsWithIds.put(R.id.location_gps_signal_icon, 3);
        sViewsWithIds.put(R.id.location_gsm_signal, 4);
        sViewsWithIds.put(R.id.location_gsm_signal_icon, 5);
        sViewsWithIds.put(R.id.battery_percentage, 6);
        sViewsWithIds.put(R.id.pet_localization_sliding_panel, 7);
        sViewsWithIds.put(R.id.mapOverlay, 8);
        sViewsWithIds.put(R.id.pet_localization_info, 9);
        sViewsWithIds.put(R.id.pet_localization_info_image, 10);
        sViewsWithIds.put(R.id.pet_localization_info_name, 11);
        sViewsWithIds.put(R.id.pet_localization_info_place_label, 12);
        sViewsWithIds.put(R.id.pet_localization_info_place_value, 13);
        sViewsWithIds.put(R.id.pet_localization_info_update_label, 14);
        sViewsWithIds.put(R.id.pet_localization_info_update_value, 15);
        sViewsWithIds.put(R.id.pet_localization_info_last_places, 16);
        sViewsWithIds.put(R.id.pet_localization_info_last_places_label, 17);
        sViewsWithIds.put(R.id.pet_localization_info_last_places_content, 18);
        sViewsWithIds.put(R.id.pet_localization_progress_content, 19);
        sViewsWithIds.put(R.id.pet_localization_progress, 20);
        sViewsWithIds.put(R.id.petLocalizationSnack, 21);
        sViewsWithIds.put(R.id.pet_localization_tab, 22);
        sViewsWithIds.put(R.id.pet_localization_where_is_he, 23);
        sViewsWithIds.put(R.id.pet_localization_where_is_he_going, 24);
        sViewsWithIds.put(R.id.pet_localization_go_to_my_pet, 25);
        sViewsWithIds.put(R.id.pet_localization_last_places, 26);
        sViewsWithIds.put(R.id.pet_localization_lock_tab, 27);
    }

    // Non-zero while bindings are pending
    private long mDirtyFlags;

    public PetLocalizationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 28 is the 27 mapped ids plus slot 0 for the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private PetLocalizationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are not in slot order, for example battery percentage at slot 6 leads, then
        // slots 2 to 5, 8 and 0; slots 23 to 26 are all SDPetLocalizationRadioButton, so swapping
        // two of them compiles and links the wrong view.
        super(bindingComponent, root, 0, (TextView) bindings[6], (TextView) bindings[2], (AppCompatImageView) bindings[3], (TextView) bindings[4], (AppCompatImageView) bindings[5], (View) bindings[8], (ConstraintLayout) bindings[0], (SDPetLocalizationRadioButton) bindings[25], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[9], (ImageView) bindings[10], (ScrollView) bindings[16], (LinearLayout) bindings[18], (TextView) bindings[17], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[15], (SDPetLocalizationRadioButton) bindings[26], (View) bindings[27], (SpinKitView) bindings[20], (ConstraintLayout) bindings[19], (SlidingUpPanelLayout) bindings[7], (TextView) bindings[21], (LinearLayout) bindings[22], (SDPetLocalizationRadioButton) bindings[23], (SDPetLocalizationRadioButton) bindings[24]);
        this.mDirtyFlags = -1;

        // rootLayout is slot 0, the root, so this clears the root's mapping tag.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // The rebind this schedules runs executeBindings, which only resets the flag because no
        // view values are bound.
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
        // Returning false means no change to an observed object ever triggers a rebind; with a
        // field count of 0 none is registered anyway.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
