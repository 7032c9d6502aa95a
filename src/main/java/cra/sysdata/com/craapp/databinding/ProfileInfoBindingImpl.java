/*
 * Maps the profile information layout's nineteen identified views into ClaimDetailBaseBinding,
 * with no data bound. The public constructor has mapBindings fill a twenty-slot array, and the
 * private one casts each slot into the superclass in that class's parameter order and keeps the
 * ScrollView root. invalidateAll then sets the single dirty bit and requests a rebind.
 * executeBindings only clears that bit, so hasPendingBindings is true until the first pass.
 */
package cra.sysdata.com.craapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.view.SDButtonWidget;

import it.allianz.mycare.R;

/**
 * Binds the profile information layout, rooted at a ScrollView. No variables are bound.
 */
public class ProfileInfoBindingImpl extends ClaimDetailBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id is paired with the bindings index read in the constructor. For example,
     * profile_info_btn is 19 and is passed first, and profile_info_back is 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.profile_info_back, 1);
        sViewsWithIds.put(R.id.profile_info_image, 2);
        sViewsWithIds.put(R.id.profile_info_icon, 3);
        sViewsWithIds.put(R.id.profile_info_complete_header, 4);
        sViewsWithIds.put(R.id.profile_info_complete, 5);
        sViewsWithIds.put(R.id.profile_info_text_label, 6);
        sViewsWithIds.put(R.id.profile_info_service_time, 7);
        sViewsWithIds.put(R.id.profile_info_inserted_date_label, 8);
        sViewsWithIds.put(R.id.profile_info_inserted_date, 9);
        sViewsWithIds.put(R.id.profile_info_divider_1, 10);
        sViewsWithIds.put(R.id.profile_info_loss_date_label, 11);
        sViewsWithIds.put(R.id.profile_info_loss_date, 12);
        sViewsWithIds.put(R.id.profile_info_divider_2, 13);
        sViewsWithIds.put(R.id.profile_info_event_duration_label, 14);
        sViewsWithIds.put(R.id.profile_info_event_duration, 15);
        sViewsWithIds.put(R.id.profile_info_claim_id_label, 16);
        sViewsWithIds.put(R.id.profile_info_claim_id, 17);
        sViewsWithIds.put(R.id.profile_info_form_container, 18);
        sViewsWithIds.put(R.id.profile_info_btn, 19);
    }

    // Non-zero while bindings are pending
    private long mDirtyFlags;
    private final ScrollView mboundView0;

    public ProfileInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 20 is the root slot plus ids 1 to 19.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ProfileInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the superclass's parameter order, not slot order. The button (19)
        // comes first and the header text (4) last. The inserted date (9) precedes its label (8),
        // as do the loss date, event duration and claim id, while text_label (6) precedes
        // service_time (7). Both dividers (10, 13) go up as plain View, so any view class is
        // accepted there. Every other slot throws ClassCastException if the layout's view there is
        // not the cast class.
        super(bindingComponent, root, 0
                , (SDButtonWidget) bindings[19]
                , (TextView) bindings[5]
                , (ImageButton) bindings[1]
                , (LinearLayout) bindings[18]
                , (TextView) bindings[9]
                , (TextView) bindings[8]
                , (View) bindings[10]
                , (View) bindings[13]
                , (TextView) bindings[12]
                , (TextView) bindings[11]
                , (TextView) bindings[15]
                , (TextView) bindings[14]
                , (TextView) bindings[17]
                , (TextView) bindings[16]
                , (ImageView) bindings[3]
                , (ImageView) bindings[2]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[4]);
        // -1 marks every bit until invalidateAll below narrows the flags to 0x1.
        this.mDirtyFlags = -1;

        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll comes last, so the rebind is requested only after all fields and the root
        // tag are set.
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
        // Returns false for any id, since nothing observable is registered.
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
