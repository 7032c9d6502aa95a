/*
 * Holds typed references for a tabbed module screen: a root ConstraintLayout, an app bar, a header
 * widget, a TabLayout, a scroll widget, an information content frame, a spacer view and a floating
 * action button. It has the same shape as BaseModuleTemplateBinding but adds the tab strip, the
 * root layout and the spacer. A concrete subclass resolves the views and passes them to the
 * protected constructor, where each is stored once in a public final field.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.zennevia.cra.widget.view.SDBaseHeaderModuleWidget;
import com.zennevia.cra.widget.view.SDModuleScrollWidget;
import com.zennevia.cra.widget.view.SDStatusBannerWidget;
import com.zennevia.cra.widget.view.SDToolbarWidget;

public abstract class BaseTabbedModuleBinding extends ViewDataBinding {
    @NonNull
    public final FloatingActionButton floatingActionButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final SDModuleScrollWidget scrollWidget;
    /**
     * Typed as a plain View, so without a cast only generic View operations such as visibility or
     * layout params are available.
     */
    @NonNull
    public final View spacerView;
    @NonNull
    public final SDBaseHeaderModuleWidget headerWidget;
    @NonNull
    public final FrameLayout infoContent;
    @NonNull
    public final TabLayout tabLayout;

    /**
     * Parameter order differs from field order: bannerStatus comes first and toolbar last, with
     * the eight stored views between them.
     */
    protected BaseTabbedModuleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SDStatusBannerWidget bannerStatus
        , FloatingActionButton floatingActionButton
        , ConstraintLayout rootLayout
        , AppBarLayout appBarLayout
        , SDModuleScrollWidget scrollWidget
        , View spacerView
        , SDBaseHeaderModuleWidget headerWidget
        , FrameLayout infoContent
        , TabLayout tabLayout
        , SDToolbarWidget toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.floatingActionButton = floatingActionButton;
        this.rootLayout = rootLayout;
        this.appBarLayout = appBarLayout;
        this.scrollWidget = scrollWidget;
        this.spacerView = spacerView;
        this.headerWidget = headerWidget;
        this.infoContent = infoContent;
        this.tabLayout = tabLayout;
    }

}
