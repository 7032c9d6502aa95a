/*
 * Holds typed references to a schedule list screen's text view, root constraint layout,
 * empty-state view and RecyclerView. A subclass sets each of them once through the protected
 * constructor.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ScheduleListBaseBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.view.View emptyView;
    public final androidx.recyclerview.widget.RecyclerView scheduleList;

    protected ScheduleListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView addNewScheduleButton
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , androidx.appcompat.widget.AppCompatTextView scheduleListTitle
        , android.view.View scheduleNoData
        , androidx.recyclerview.widget.RecyclerView scheduleRecyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = addNewScheduleButton;
        this.rootLayout = rootLayout;
        // emptyView is typed as a plain View, so any kind of view in that layout position fits
        // without a narrower cast.
        this.emptyView = scheduleNoData;
        this.scheduleList = scheduleRecyclerView;
    }
}
