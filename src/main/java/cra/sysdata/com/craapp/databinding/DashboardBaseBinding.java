/*
 * Holds typed references to a dashboard layout's floating action button, root constraint layout
 * and navigation drawer. A subclass sets them once through the protected constructor after
 * ViewDataBinding is initialised.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.view.SDNavigationDrawer;

public abstract class DashboardBaseBinding extends ViewDataBinding {
    public final com.google.android.material.floatingactionbutton.FloatingActionButton addFab;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final SDNavigationDrawer navigationDrawer;

    protected DashboardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zennevia.cra.widget.view.SDStatusBannerWidget bannerStatus
        , android.widget.RelativeLayout container
        , com.google.android.material.floatingactionbutton.FloatingActionButton craFloatingActionButton
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , com.zennevia.cra.widget.view.SDNavigationDrawer dashboard_sd_navigation_drawer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The floating button arrives under its view-id name and is exposed as addFab.
        this.addFab = craFloatingActionButton;
        // The subclass fills this from slot 0, the root, so it can clear the root's tag through
        // this field.
        this.rootLayout = rootLayout;
        this.navigationDrawer = dashboard_sd_navigation_drawer;
    }
}
