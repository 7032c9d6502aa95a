/*
 * Binds a tabbed module layout: a ConstraintLayout root holding a toolbar, status banner, app bar,
 * header, info frame, tabs, carousel, floating action button and a NestedScrollView that includes
 * base_module_template_content. Its own bindings do nothing beyond clearing dirtyFlags.
 * Invalidation, pending checks and execution are all passed on to the included binding, so both
 * are refreshed together.
 */
package cra.sysdata.com.craapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.zennevia.cra.widget.view.SDBaseHeaderModuleWidget;
import com.zennevia.cra.widget.view.SDModuleScrollWidget;
import com.zennevia.cra.widget.view.SDStatusBannerWidget;
import com.zennevia.cra.widget.view.SDToolbarWidget;

import it.allianz.mycare.R;

public class TabbedModuleTemplateBinding extends BaseTabbedModuleBinding {
    /**
     * Include table sized to the twelve slots; the setIncludes call below says the view in slot 1
     * holds one include of base_module_template_content whose binding goes to slot 2.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(
            12);

    static {
        includes.setIncludes(1, new String[] { "base_module_template_content" },
                new int[] { 2 }, new int[] { R.layout.base_module_template_content });
    }

    /**
     * Ids start at slot 3 because slots 0 to 2 hold the root, the scroll view and the included
     * binding.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.toolbar, 3);
        viewsWithIds.put(R.id.banner_status, 4);
        viewsWithIds.put(R.id.tabbed_module_template_app_bar, 5);
        viewsWithIds.put(R.id.tabbed_module_template_header, 6);
        viewsWithIds.put(R.id.tabbed_module_template_info_content, 7);
        viewsWithIds.put(R.id.tabbed_module_template_tabs, 8);
        viewsWithIds.put(R.id.tabbed_module_template_carousel, 9);
        viewsWithIds.put(R.id.tabbed_module_template_carousel_view, 10);
        viewsWithIds.put(R.id.cra_floating_action_button, 11);
    }

    private final NestedScrollView scrollView;
    private final ContainerBinding baseModuleTemplate;
    private long dirtyFlags = -1L;

    public TabbedModuleTemplateBinding(DataBindingComponent _bindingComponent,
            View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 12,
                includes, viewsWithIds));
    }

    private TabbedModuleTemplateBinding(DataBindingComponent _bindingComponent, View _root,
            Object[] _bindings) {
        super(_bindingComponent, _root, 0, (SDStatusBannerWidget) _bindings[4],
                (FloatingActionButton) _bindings[11], (ConstraintLayout) _bindings[0],
                (AppBarLayout) _bindings[5], (SDModuleScrollWidget) _bindings[9], (View) _bindings[10],
                (SDBaseHeaderModuleWidget) _bindings[6], (FrameLayout) _bindings[7], (TabLayout) _bindings[8],
                (SDToolbarWidget) _bindings[3]);

        this.scrollView = (NestedScrollView) _bindings[1];
        this.scrollView.setTag(null);
        // Slot 2 holds a binding object, not a view, because the include table routes the included
        // layout there.
        this.baseModuleTemplate = (ContainerBinding) _bindings[2];

        // Links the included binding to this one, so its rebind requests are forwarded to this
        // binding.
        setContainedBinding(this.baseModuleTemplate);
        // rootLayout is inherited; its tag is cleared before setRootTag marks _root with this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Checked after this binding's lock is released, so the two locks are never held together;
        // pending work in either binding reports true.
        if (baseModuleTemplate.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Invalidating the child before requestRebind means the scheduled pass finds both bindings
        // dirty.
        baseModuleTemplate.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Runs the included binding's pending work as part of this pass, after this binding's own
        // flag is cleared.
        ViewDataBinding.executeBindingsOn(baseModuleTemplate);
    }
}
