/*
 * Binds the simple module template layout to BaseModuleTemplateBinding and nests the binding of an
 * included layout. mapBindings fills a ten-slot array: slot 0 is the ConstraintLayout root, slot 1
 * a NestedScrollView, slot 2 the ContainerBinding for the base_module_template_content include
 * inside slot 1, and slots 3 to 9 the views in sViewsWithIds. The private constructor forwards
 * seven views to the base class and keeps the root, the scroll view and the included binding
 * privately. It also registers the included binding, so invalidation, pending checks and execution
 * all reach it as well.
 */
package cra.sysdata.com.craapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import it.allianz.mycare.R;

public class SimpleModuleTemplateBinding extends BaseModuleTemplateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 10 matches the array passed to mapBindings. setIncludes says the view in slot 1
        // holds one include of layout base_module_template_content, whose binding goes into slot
        // 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"base_module_template_content"},
            new int[] {2},
            new int[] {R.layout.base_module_template_content});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.banner_status, 4);
        sViewsWithIds.put(R.id.simple_module_template_app_bar, 5);
        sViewsWithIds.put(R.id.simple_module_template_header, 6);
        sViewsWithIds.put(R.id.simple_module_template_info_content, 7);
        sViewsWithIds.put(R.id.simple_module_template_carousel, 8);
        sViewsWithIds.put(R.id.cra_floating_action_button, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.core.widget.NestedScrollView contentScroll;
    // included layout
    @Nullable
    private final cra.sysdata.com.craapp.databinding.ContainerBinding moduleContent;

    public SimpleModuleTemplateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SimpleModuleTemplateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed out of numeric order: banner 4, button 9, app bar 5, scroll widget
        // 8, header 6, info frame 7 and toolbar 3.
        super(bindingComponent, root, 0
            , (com.zennevia.cra.widget.view.SDStatusBannerWidget) bindings[4]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (com.zennevia.cra.widget.view.SDModuleScrollWidget) bindings[8]
            , (com.zennevia.cra.widget.view.SDBaseHeaderModuleWidget) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (com.zennevia.cra.widget.view.SDToolbarWidget) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentScroll = (androidx.core.widget.NestedScrollView) bindings[1];
        this.contentScroll.setTag(null);
        // The included layout's binding comes from slot 2, and setContainedBinding links it to
        // this binding as its container.
        this.moduleContent = (cra.sysdata.com.craapp.databinding.ContainerBinding) bindings[2];
        setContainedBinding(this.moduleContent);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The include has its own dirty state, so a rebind is pending if either this binding or
        // the included one has changes not yet applied.
        if (moduleContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        // The include keeps its own flags, so invalidating this binding also marks the included
        // layout for a full rebind.
        moduleContent.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs the included binding's pending work in the same pass, after this
        // binding's flags are cleared.
        executeBindingsOn(moduleContent);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
