/*
 * Binds the event history layout, which has no bound expressions. mapBindings fills three slots:
 * the root, the event list and the empty-state text. The private constructor casts them into the
 * base fields. invalidateAll and executeBindings only set and clear the dirty mask.
 */
package cra.sysdata.com.craapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import it.allianz.mycare.R;

public class EventHistoryBinding extends EventHistoryBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * The list goes to slot 1 and the empty text to slot 2, with the root in slot 0. That gives
     * the size of 3.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.events_list, 1);
        viewIdMap.put(R.id.eventHistoryNoData, 2);
    }
    private long dirtyFlags = -1L;

    public EventHistoryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }
    private EventHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed first because the base constructor takes the empty text before the root
        // and the list.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (se.emilsjolander.stickylistheaders.StickyListHeadersListView) bindings[1]
            );
        // Clears the marker tag that mapBindings read from the root, reaching it through the base
        // class field.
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
        // No field is registered for observation, so there is never a change to report.
        return false;
    }


}
