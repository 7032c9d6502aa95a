/*
 * Holds typed references to an event history screen's empty-state text, root constraint layout and
 * sticky-header event list. All of them are set once by a subclass.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EventHistoryBaseBinding extends ViewDataBinding {
    public final android.widget.TextView emptyText;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final se.emilsjolander.stickylistheaders.StickyListHeadersListView eventsList;

    protected EventHistoryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView eventHistoryNoData
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , se.emilsjolander.stickylistheaders.StickyListHeadersListView events_list
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The empty-state text arrives under its view-id name, eventHistoryNoData, and is exposed
        // as emptyText.
        this.emptyText = eventHistoryNoData;
        this.rootLayout = rootLayout;
        this.eventsList = events_list;
    }
}
