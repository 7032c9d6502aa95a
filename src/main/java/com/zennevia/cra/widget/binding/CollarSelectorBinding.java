/*
 * Concrete binding for a collar selection layout. It locates twelve views, hands eleven of them to
 * ExpandableColorsBinding and keeps the root layout for itself. It watches no observable fields
 * and its binding pass writes no values, so a rebind only clears the dirty flags. setState just
 * stores the PetRoutine in the inherited state field.
 */
package com.zennevia.cra.widget.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.WidgetViewIds;
import com.zennevia.cra.widget.model.PetRoutine;

public class CollarSelectorBinding extends ExpandableColorsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        // Each view id maps to its slot in the array that mapBindings fills. Slot 0, the root
        // layout, is not in this map.
        sViewsWithIds.put(WidgetViewIds.collar_info_container, 1);
        sViewsWithIds.put(WidgetViewIds.collar_icon_container, 2);
        sViewsWithIds.put(WidgetViewIds.collar_icon_image, 3);
        sViewsWithIds.put(WidgetViewIds.collar_name_container, 4);
        sViewsWithIds.put(WidgetViewIds.collar_name_label, 5);
        sViewsWithIds.put(WidgetViewIds.collar_name, 6);
        sViewsWithIds.put(WidgetViewIds.collar_selected_color_container, 7);
        sViewsWithIds.put(WidgetViewIds.collar_selected_color, 8);
        sViewsWithIds.put(WidgetViewIds.collar_color_icon_arrow, 9);
        sViewsWithIds.put(WidgetViewIds.radio_group_container_layout, 10);
        sViewsWithIds.put(WidgetViewIds.sd_radio_group, 11);
    }

    public CollarSelectorBinding(DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 12, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2L is the only bit this binding sets. Any non-zero value keeps hasPendingBindings
            // true until the next pass clears it.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setState(@Nullable PetRoutine routine) {
        this.state = routine;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Passes 0 observable fields, and passes the views in the superclass's parameter order, which
     * differs from slot order (slot 9, the arrow icon, goes first). Each cast must match the view
     * type declared for that id.
     */
    private CollarSelectorBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
                , (android.widget.ImageView) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (net.cachapa.expandablelayout.ExpandableLayout) bindings[10]
                , (com.zennevia.cra.widget.view.SDColorsRadioGroup) bindings[11]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
