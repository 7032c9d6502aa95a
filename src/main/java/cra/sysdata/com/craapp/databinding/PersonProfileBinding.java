/*
 * Binds the person profile layout, which has no bound expressions. mapBindings fills six slots:
 * the root and five children found by id. The private constructor casts the children into the base
 * constructor's order and keeps the ConstraintLayout root here. The dirty mask only tracks whether
 * a rebind is pending.
 */
package cra.sysdata.com.craapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import it.allianz.mycare.R;

public class PersonProfileBinding extends PersonProfileBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * The title, subhead, image, change-image and save ids take slots 1 to 5. With the root in
     * slot 0, the count is 6.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.person_profile_title, 1);
        viewIdMap.put(R.id.person_profile_subhead, 2);
        viewIdMap.put(R.id.person_profile_image, 3);
        viewIdMap.put(R.id.person_profile_change_image, 4);
        viewIdMap.put(R.id.profile_info_btn_save, 5);
    }
    private long dirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public PersonProfileBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIdMap));
    }
    private PersonProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in base order: 4 for the change-image button, 3 for the image, 2 for the
        // subhead, 1 for the title and 5 for the save button.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.zennevia.cra.widget.view.SDButtonWidget) bindings[5]
            );
        // Keeps the root for this class and clears the marker tag that mapBindings read.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
    // Invalidate all binding expressions and request a new rebind to refresh UI.
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x1L;
        }
        // Asks ViewDataBinding to schedule a pass whose only effect here is resetting dirtyFlags
        // to 0.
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
        return false;
    }


}
