/*
 * Passes a ComposedState model to two child widgets, an alert card and a default card, inside a
 * FrameLayout root. setViewModel stores the model, sets bit 0x1 and requests a rebind, while
 * invalidateAll sets 0x2. When either bit is set, executeBindings hands the status to the alert
 * widget and the config to the default widget. No observable inside the model is registered, so a
 * change within the same ComposedState appears only after setViewModel or invalidateAll is called
 * again.
 */
package com.zennevia.cra.widget.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zennevia.cra.widget.PropertyIds;
import com.zennevia.cra.widget.model.ComposedState;

public class NotificationBinding extends CardNotificationBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final FrameLayout mRoot;
    // bindings still waiting to be executed
    private long mDirtyFlags = -1L;

    public NotificationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NotificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zennevia.cra.widget.view.SDCardNotificationAlertWidget) bindings[2]
            , (com.zennevia.cra.widget.view.SDCardNotificationDefaultWidget) bindings[1]
            );
        this.mRoot = (android.widget.FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mAlertWidget.setTag(null);
        this.mDefaultWidget.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only PropertyIds.bindingId is accepted. Its value is cast to ComposedState, so a value
        // of any other type throws ClassCastException; any other id returns false.
        if (PropertyIds.bindingId == variableId) {
            setViewModel((ComposedState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ComposedState ViewModel) {
        this.mModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear about the new model before the rebind is scheduled.
        notifyPropertyChanged(PropertyIds.bindingId);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zennevia.cra.widget.model.ComposedState viewModel = mModel;
        // 0x3 covers both the setViewModel bit and the invalidateAll bit. With a null model both
        // widgets receive null.
        if ((dirtyFlags & 0x3L) != 0) {
            com.zennevia.cra.widget.view.AlertItemView.bindStatus(this.mAlertWidget, viewModel != null ? viewModel.status : null);
            com.zennevia.cra.widget.view.DefaultWidgetBinder.bindConfig(this.mDefaultWidget, viewModel != null ? viewModel.getConfig() : null);
        }
    }
}
