/*
 * Concrete data binding for a virtual geofence panel that maps a ConstraintLayout root, three text
 * views and seven controls found by id. It copies three strings from a PetProfile view model into
 * the text views. It registers no observable fields, so the texts are refreshed only when
 * setViewModel or invalidateAll sets a dirty bit and executeBindings runs. Changes made inside the
 * PetProfile are picked up only on the next such pass.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class VirtualGeofenceBinding extends AbstractToolbarBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 to 10 come from view ids, while slots 0 to 3 (the root and three text views) come
     * from binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zennevia.cra.widget.WidgetViewIds.virtual_geofence_radio, 4);
        sViewsWithIds.put(com.zennevia.cra.widget.WidgetViewIds.virtual_geofence_data, 5);
        sViewsWithIds.put(com.zennevia.cra.widget.WidgetViewIds.virtual_geofence_settings, 6);
        sViewsWithIds.put(com.zennevia.cra.widget.WidgetViewIds.virtual_geofence_actions, 7);
        sViewsWithIds.put(com.zennevia.cra.widget.WidgetViewIds.virtual_geofence_edit, 8);
        sViewsWithIds.put(com.zennevia.cra.widget.WidgetViewIds.virtual_geofence_delete, 9);
        sViewsWithIds.put(com.zennevia.cra.widget.WidgetViewIds.virtual_geofence_close, 10);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    private final android.widget.TextView mTitleView;
    private final android.widget.TextView mSubtitleView;
    // dirty flags, all set until the first binding pass
    private long mDirtyFlags = -1L;

    public VirtualGeofenceBinding(DataBindingComponent bindingComponent, View root) {
        // 11 is the size of the bindings array: the root plus ten children.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private VirtualGeofenceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable registration slots because this binding registers none. Each cast
        // must match the view type in the layout.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageButton) bindings[6]
            );
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mTitleView = (android.widget.TextView) bindings[1];
        this.mTitleView.setTag(null);
        this.mSubtitleView = (android.widget.TextView) bindings[2];
        this.mSubtitleView.setTag(null);
        this.titleText.setTag(null);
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
        return false;
    }

    /**
     * There are two flag bits: 0x1 for a new model and 0x2 for a full refresh. This overwrites the
     * flags with 0x2.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * No registrations means no field callbacks arrive, so every id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Marks 0x1 and requests a rebind. Calling it again is how changed getter values get pushed to
     * the views.
     */
    @Override
    public void setViewModel(com.zennevia.cra.widget.model.PetProfile ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.zennevia.cra.widget.PropertyIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zennevia.cra.widget.model.PetProfile viewModel = this.viewModel;
        String viewModelActionLabel = null;
        String viewModelTitle = null;
        String viewModelSubtitle = null;

        // Either bit (mask 0x3) re-reads all three getters together. A null model leaves all three
        // strings null, and the setText calls below then apply null to all three views.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getTitle()
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.getSubtitle()
                    viewModelSubtitle = viewModel.getSubtitle();
                    // read viewModel.getActionLabel()
                    viewModelActionLabel = viewModel.getActionLabel();
                }
        }
        // mTitleView gets getTitle(), mSubtitleView gets getActionLabel(), and titleText gets
        // getSubtitle().
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTitleView, viewModelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mSubtitleView, viewModelActionLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelSubtitle);
        }
    }
}
