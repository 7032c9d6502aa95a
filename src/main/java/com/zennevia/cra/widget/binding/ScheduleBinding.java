/*
 * Binds a schedule card layout: nine view slots are filled once and eight of them are passed to
 * the superclass, but no value from a view model is ever written to them. setData accepts a
 * ScheduleListViewModel but neither stores it nor schedules a pass. No observable field is
 * registered, so once the first pass clears the flags, the binding stays idle until invalidateAll
 * is called again.
 */
package com.zennevia.cra.widget.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.zennevia.cra.widget.R;
import com.zennevia.cra.widget.model.ScheduleListViewModel;

public class ScheduleBinding extends LoadingListBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table for mapBindings. Slot 0 is the root and slot 1, the footer layout, has no
     * entry, so it is located without an id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.scheduleNoData, 2);
        sViewsWithIds.put(R.id.schedule_title, 3);
        sViewsWithIds.put(R.id.schedule_data_container, 4);
        sViewsWithIds.put(R.id.scheduleRecyclerView, 5);
        sViewsWithIds.put(R.id.view_schedule_button, 6);
        sViewsWithIds.put(R.id.add_new_schedule_button, 7);
        sViewsWithIds.put(R.id.animate_button_progress, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    private long pendingFlags = -1L;

    public ScheduleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root, the footer and the seven ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ScheduleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The superclass parameter order differs from slot order: for example, the add-new button
        // (slot 7) and the progress view (slot 8) come first, and the footer layout (slot 1) is
        // fifth.
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (SpinKitView) bindings[8]
            , (ConstraintLayout) bindings[4]
            , (View) bindings[2]
            , (ConstraintLayout) bindings[1]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[3]
            , (AppCompatTextView) bindings[6]
            );
        // initialize views
        this.rootLayout = (ConstraintLayout) bindings[0]; 
        this.rootLayout.setTag(null); 
        this.footerLayout.setTag(null); 
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidate; executeBindings clears it without writing to any
                // view.
                pendingFlags = 0x2L;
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
        // With zero observed fields there is never a change to react to.
        return false;
    }

    @Override
    public void setData(@Nullable ScheduleListViewModel Data) {
        // this layout binds no expression to the variable
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            pendingFlags = 0;
        }
    }
}
