/*
 * Binds the new-schedule screen: a NestedScrollView root holding a step indicator, a calendar
 * icon, title and subtitle texts, a separator view and a RecyclerView. mapBindings places these in
 * a seven-slot array by the ids below, and the constructor hands them to the superclass in that
 * class's own order. Binding passes do nothing but clear the dirty flag.
 */
package cra.sysdata.com.craapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennevia.cra.widget.view.SDStepPagerIndicatorWidget;

import it.allianz.mycare.R;

public class NewScheduleBinding extends StepPagerHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The ids fill slots 1 to 6 in the order listed here; slot 0 is the root scroll view.
        sViewsWithIds.put(R.id.stepper_indicator, 1);
        sViewsWithIds.put(R.id.calendar_icon, 2);
        sViewsWithIds.put(R.id.new_schedule_title, 3);
        sViewsWithIds.put(R.id.new_schedule_subtitle, 4);
        sViewsWithIds.put(R.id.separator, 5);
        sViewsWithIds.put(R.id.categories_widgets, 6);
    }

    private long mDirtyFlags = -1L;

    private final NestedScrollView rootScrollView;

    public NewScheduleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
            mDirtyFlags = 0L;
        }
    }

    private NewScheduleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the order 2, 6, 4, 3, 5, 1. Slot 4 (the subtitle id) is passed before
        // slot 3 (the title id), and both are AppCompatTextView, so swapping them still compiles
        // but hands each view to the other parameter.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[2]
                , (RecyclerView) bindings[6]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[3]
                , (View) bindings[5]
                , (SDStepPagerIndicatorWidget) bindings[1]);
        this.rootScrollView = (NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        setRootTag(root);
        // Requests the first pass only after the root scroll view's tag is cleared and the binding
        // is registered on the root.
        invalidateAll();
    }

}
