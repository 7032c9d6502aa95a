/*
 * Binds a new-schedule form laid out inside a ScrollView: a step indicator, a category header,
 * activity and date inputs, a renewal section with a checkbox, and back and proceed buttons. There
 * are no bound expressions. mapBindings fills 21 slots, and the private constructor casts 20 of
 * them into the parent ScheduleRenewBaseBinding in that class's parameter order. The root
 * ScrollView stays in this class. The dirty mask is set by invalidateAll and cleared by
 * executeBindings.
 */
package cra.sysdata.com.craapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import it.allianz.mycare.R;

public class NewScheduleBinding2 extends ScheduleRenewBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Twenty child ids take slots 1 to 20, and slot 0 is the root, so the array passed to
     * mapBindings has 21 entries. A new view needs a new id entry, a larger count and a matching
     * argument below.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.stepper_indicator, 1);
        viewIdMap.put(R.id.calendar_icon, 2);
        viewIdMap.put(R.id.new_schedule_title, 3);
        viewIdMap.put(R.id.category_icon, 4);
        viewIdMap.put(R.id.category_title, 5);
        viewIdMap.put(R.id.new_schedule_subtitle, 6);
        viewIdMap.put(R.id.separator, 7);
        viewIdMap.put(R.id.new_schedule_activity, 8);
        viewIdMap.put(R.id.new_schedule_choose_recurring, 9);
        viewIdMap.put(R.id.separator_recurring, 10);
        viewIdMap.put(R.id.new_schedule_date, 11);
        viewIdMap.put(R.id.new_schedule_renew_check, 12);
        viewIdMap.put(R.id.new_schedule_renew_check_label, 13);
        viewIdMap.put(R.id.new_schedule_renew_content, 14);
        viewIdMap.put(R.id.new_schedule_renew_title, 15);
        viewIdMap.put(R.id.separator_renew, 16);
        viewIdMap.put(R.id.schedule_renew_widget, 17);
        viewIdMap.put(R.id.separator_button, 18);
        viewIdMap.put(R.id.new_schedule_back, 19);
        viewIdMap.put(R.id.new_schedule_proceed, 20);
    }
    /**
     * Every bit is set at first. After construction the mask is 1 until a binding pass clears it.
     */
    private long dirtyFlags = -1L;
    private final android.widget.ScrollView scrollView;

    public NewScheduleBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, includes, viewIdMap));
    }
    private NewScheduleBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent constructor, not the slots. For example, slot 19, the
        // new_schedule_back id, is passed fifth as a button, and slot 20, new_schedule_proceed,
        // eighth. The four separators, slots 7, 18, 10 and 16, are passed as plain View.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (com.zennevia.cra.widget.view.SDEditTextErrorWidget) bindings[8]
            , (com.zennevia.cra.widget.view.SDButtonWidget) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (com.zennevia.cra.widget.view.SDEditTextErrorWidget) bindings[11]
            , (com.zennevia.cra.widget.view.SDButtonWidget) bindings[20]
            , (android.widget.CheckBox) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (com.zennevia.cra.widget.view.SDScheduleRenewWidget) bindings[17]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[16]
            , (com.zennevia.cra.widget.view.SDStepPagerIndicatorWidget) bindings[1]
            );
        // The root must be a ScrollView, or this cast fails. Its tag is cleared after mapBindings
        // has read it.
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);

        // Attaches this binding to the root before the first rebind is requested.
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
        // There are no observed fields, because the local field count is 0, so this never marks
        // the binding dirty.
        return false;
    }


}
