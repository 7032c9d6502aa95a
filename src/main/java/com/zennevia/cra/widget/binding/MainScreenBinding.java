/*
 * Abstract binding for a main screen layout that exposes eleven views as public final fields,
 * among them four SD custom widgets, three ConstraintLayouts and a Toolbar, and holds the
 * ControlPanel model that subclasses assign through setMainViewModel. The constructor forwards its
 * first three arguments to ViewDataBinding and copies each view argument into the field of the
 * same name; it performs no lookups and binds no values itself.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.model.ControlPanel;
import com.zennevia.cra.widget.view.SDEventHistoryTabWidget;
import com.zennevia.cra.widget.view.SDIconNotificationWidget;
import com.zennevia.cra.widget.view.SDTabListPeriodWidget;
import com.zennevia.cra.widget.view.SDToolbarHamburgerWidget;

public abstract class MainScreenBinding extends ViewDataBinding {

    public final SDEventHistoryTabWidget eventHistoryTabs;
    public final SDToolbarHamburgerWidget hamburgerToolbar;
    public final SDIconNotificationWidget notificationIcon;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout bodyLayout;
    public final ConstraintLayout contentLayout;
    public final SDTabListPeriodWidget periodTabs;
    public final Toolbar toolbar;
    public final ImageButton menuButton;
    public final TextView titleText;
    public final ImageView logoImage;
    /**
     * The constructor does not assign this, so it stays null until a subclass sets it.
     */
    protected ControlPanel viewModel;

    /**
     * The views arrive already found and cast by a subclass. Argument order must match what that
     * subclass passes, because three parameters share the ConstraintLayout type, and a swap among
     * them would still compile.
     */
    protected MainScreenBinding(Object bc, View root, int localFieldCount, SDEventHistoryTabWidget eventHistoryTabs, SDToolbarHamburgerWidget hamburgerToolbar, SDIconNotificationWidget notificationIcon, ConstraintLayout headerLayout, ConstraintLayout bodyLayout, ConstraintLayout contentLayout, SDTabListPeriodWidget periodTabs, Toolbar toolbar, ImageButton menuButton, TextView titleText, ImageView logoImage) {
        super(bc, root, localFieldCount);
        this.eventHistoryTabs = eventHistoryTabs;
        this.hamburgerToolbar = hamburgerToolbar;
        this.notificationIcon = notificationIcon;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.contentLayout = contentLayout;
        this.periodTabs = periodTabs;
        this.toolbar = toolbar;
        this.menuButton = menuButton;
        this.titleText = titleText;
        this.logoImage = logoImage;
    }

    public abstract void setMainViewModel(ControlPanel ViewModel);
}
