/*
 * Binds a profile layout whose root is a ScrollView. The public constructor maps thirteen ids and
 * the root into a fourteen-slot array. The private one casts the slots into ProfileBaseBinding's
 * parameter order, keeps the root in its own field, tags it and requests a first rebind. No fields
 * are observed, so executeBindings only clears dirtyFlags and this class puts no values into the
 * views.
 */
package cra.sysdata.com.craapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.view.SDButtonBorderlessWidget;

import it.allianz.mycare.R;

public class ProfileBinding2 extends ProfileBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.fragment_profile_user_image, 1);
        viewsWithIds.put(R.id.fragment_profile_user_data, 2);
        viewsWithIds.put(R.id.fragment_profile_btn_edit, 3);
        viewsWithIds.put(R.id.fragment_profile_policy_content, 4);
        viewsWithIds.put(R.id.fragment_profile_policy_label, 5);
        viewsWithIds.put(R.id.fragment_profile_policy_number, 6);
        viewsWithIds.put(R.id.fragment_profile_policy_doc, 7);
        viewsWithIds.put(R.id.fragment_profile_my_protection_label, 8);
        viewsWithIds.put(R.id.fragment_profile_my_protection_content, 9);
        viewsWithIds.put(R.id.fragment_profile_my_interest_label, 10);
        viewsWithIds.put(R.id.fragment_profile_my_interest_content, 11);
        viewsWithIds.put(R.id.fragment_profile_shared_protection_label, 12);
        viewsWithIds.put(R.id.fragment_profile_shared_protection_content, 13);
    }

    private final ScrollView scrollView;
    private long dirtyFlags = -1L;

    public ProfileBinding2(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 14,
                includes, viewsWithIds));
    }

    private ProfileBinding2(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // Each base field takes whatever view sits at the slot passed for it, not a view of the
        // same name. fragment_profile_btn_edit is slot 3 and becomes closeButton,
        // fragment_profile_policy_doc is slot 7 and becomes editButton,
        // fragment_profile_my_interest_content is slot 11 and becomes userDataLayout, and
        // fragment_profile_user_data is slot 2 and becomes userEmailLabel. A view whose type does
        // not match its cast throws ClassCastException.
        super(_bindingComponent, _root, 0, (ImageButton) _bindings[3], (RelativeLayout) _bindings[11],
                (TextView) _bindings[10], (RelativeLayout) _bindings[9], (TextView) _bindings[8],
                (ConstraintLayout) _bindings[4], (SDButtonBorderlessWidget) _bindings[7],
                (TextView) _bindings[5], (TextView) _bindings[6], (RelativeLayout) _bindings[13],
                (TextView) _bindings[12], (TextView) _bindings[2], (ImageView) _bindings[1]);

        // Slot 0 is always the root, so the root must be a ScrollView.
        this.scrollView = (ScrollView) _bindings[0];
        this.scrollView.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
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
            this.dirtyFlags = 0;
        }
    }
}
