/*
 * Holds final references to the notification center's list, its empty-state text and its loading
 * spinner, each set once from views a subclass passes in.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;

/**
 * Base binding for the notification center layout: list, empty message and spinner.
 */
public abstract class NotificationListBinding extends ViewDataBinding {

    public final TextView emptyView;
    public final SpinKitView progressView;
    public final RecyclerView recyclerView;

    /**
     * The three parameters have different types, so passing them out of order fails to compile.
     */
    protected NotificationListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView emptyView, SpinKitView progressView, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.progressView = progressView;
        this.recyclerView = recyclerView;
    }
}
