/*
 * Holds typed references to the parts of a module screen template: an app bar, a header widget, a
 * scroll widget, an information content frame and a floating action button. A concrete subclass
 * finds the views in the inflated layout and passes them to the protected constructor in its
 * declared order. Each one is stored once in a public final field for the screens built on this
 * template.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zennevia.cra.widget.view.SDBaseHeaderModuleWidget;
import com.zennevia.cra.widget.view.SDModuleScrollWidget;
import com.zennevia.cra.widget.view.SDStatusBannerWidget;
import com.zennevia.cra.widget.view.SDToolbarWidget;

public abstract class BaseModuleTemplateBinding extends ViewDataBinding {
    @NonNull
    public final FloatingActionButton floatingActionButton;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final SDModuleScrollWidget scrollWidget;
    @NonNull
    public final SDBaseHeaderModuleWidget headerWidget;
    @NonNull
    public final FrameLayout infoContent;

    /**
     * The first parameter is the SDStatusBannerWidget and the last is the SDToolbarWidget, and the
     * stored view fields start from the second argument.
     */
    protected BaseModuleTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SDStatusBannerWidget bannerStatus
        , FloatingActionButton floatingActionButton
        , AppBarLayout appBarLayout
        , SDModuleScrollWidget scrollWidget
        , SDBaseHeaderModuleWidget headerWidget
        , FrameLayout infoContent
        , SDToolbarWidget toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.floatingActionButton = floatingActionButton;
        this.appBarLayout = appBarLayout;
        this.scrollWidget = scrollWidget;
        this.headerWidget = headerWidget;
        this.infoContent = infoContent;
    }

}
