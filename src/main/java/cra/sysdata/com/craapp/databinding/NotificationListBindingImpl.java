/*
 * Maps the notification center layout's views into NotificationListBinding, with no data bound.
 * The public constructor has mapBindings fill a four-slot array, and the private one casts the
 * slots into the superclass and keeps the RelativeLayout root. invalidateAll then marks the
 * binding dirty and requests a rebind, and executeBindings clears the flag.
 */
package cra.sysdata.com.craapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;

import it.allianz.mycare.R;

/**
 * Binds the notification center layout, rooted at a RelativeLayout. No variables are bound.
 */
public class NotificationListBindingImpl extends NotificationListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots in this order: list 1, empty text 2, spinner 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.notification_recycler_view, 1);
        sViewsWithIds.put(R.id.notification_empty_view, 2);
        sViewsWithIds.put(R.id.notification_progress_view, 3);
    }

    // Non-zero while bindings are pending
    private long mDirtyFlags;
    private final RelativeLayout mboundView0;

    public NotificationListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 4 is the root slot plus ids 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private NotificationListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order emptyView, progressView, recyclerView, so slots
        // are read as 2, 3, 1 rather than in slot order.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (SpinKitView) bindings[3]
                , (RecyclerView) bindings[1]);
        // -1 marks every bit until invalidateAll below resets the flags to 0x1.
        this.mDirtyFlags = -1;

        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true from construction, because invalidateAll leaves the bit set, until
            // executeBindings runs.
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
        return false;
    }

    /**
     * Nothing is bound here. Resetting the flag is the whole pass.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag under the lock keeps it consistent with invalidateAll setting it
            // on another thread.
            mDirtyFlags = 0;
        }
    }
}
