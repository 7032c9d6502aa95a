/*
 * Binds a dashboard home layout that has views but no bound values: it finds the title, the
 * dividers, the content containers and the sensor widget by id and passes them to the superclass.
 * No observable field is registered, so the dirty-bit cycle only records that the first pass is
 * owed and clears it once executeBindings runs.
 */
package com.zennevia.cra.widget.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.R;
import com.zennevia.cra.widget.view.SDHomeOtherSensorsWidget;

public class DashboardHomeBinding extends HomeOtherSensorsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slot in the 8-slot array that mapBindings builds; slot 0, the root
     * layout, needs no id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.dashboard_home_title, 1);
        sViewsWithIds.put(R.id.dashboard_home_divider, 2);
        sViewsWithIds.put(R.id.dashboard_home_alarm_content, 3);
        sViewsWithIds.put(R.id.dashboard_home_camera_content, 4);
        sViewsWithIds.put(R.id.dashboard_home_divider_2, 5);
        sViewsWithIds.put(R.id.dashboard_home_other_sensors, 6);
        sViewsWithIds.put(R.id.dashboard_home_sensors, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    private long pendingFlags = -1L;

    public DashboardHomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count, one more than the highest mapped slot, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DashboardHomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // There are 0 observed fields. The views go to the superclass in its parameter order, not
        // in slot order: for example, the alarm content (slot 3) comes first and the title (slot
        // 1) comes last.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[4]
            , (View) bindings[2]
            , (View) bindings[5]
            , (SDHomeOtherSensorsWidget) bindings[6]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[1]
            );
        // initialize views
        this.rootLayout = (ConstraintLayout) bindings[0]; 
        this.rootLayout.setTag(null); 
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, because there is nothing finer to track.
                pendingFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no change ever calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; after it, hasPendingBindings reports false.
            pendingFlags = 0;
        }
    }
}
