/*
 * Binds the schedule list layout, which has no bound expressions. mapBindings fills six slots. The
 * private constructor passes five of them to the base class and keeps an inner RelativeLayout in
 * slot 1 itself. Both tagged containers then have their tags cleared before the root tag is set
 * and a rebind is requested.
 */
package cra.sysdata.com.craapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import it.allianz.mycare.R;

public class ScheduleListBinding extends ScheduleListBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slot 0 is the root and slot 1 has no id entry, so mapBindings can fill slot 1 only from a
     * tag on that view. The ids start at slot 2, giving a size of 6.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.scheduleNoData, 2);
        viewIdMap.put(R.id.schedule_list_title, 3);
        viewIdMap.put(R.id.add_new_schedule_button, 4);
        viewIdMap.put(R.id.scheduleRecyclerView, 5);
    }
    private long dirtyFlags = -1L;
    private final android.widget.RelativeLayout relativeLayout;

    public ScheduleListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIdMap));
    }
    private ScheduleListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is add button slot 4, root slot 0, title slot 3, empty view slot 2
        // and list slot 5.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.view.View) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        this.rootLayout.setTag(null);
        // Slot 1 was found by its tag. Clearing it, as with the root above, removes the marker
        // mapBindings read.
        this.relativeLayout = (android.widget.RelativeLayout) bindings[1];
        this.relativeLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
    // Invalidate all binding expressions and request a new rebind to refresh UI.
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x1L;
        }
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
