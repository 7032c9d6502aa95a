/*
 * Keeps a badge text view in step with a VisibilityState. The view shows the state's count as text
 * and is visible or invisible according to the state's visible flag. setState and the listeners on
 * state.count and state.visible only set bits in mDirtyFlags and ask for a rebind. executeBindings
 * later takes and clears those bits and rewrites only the properties whose inputs changed. The
 * bits are 0x1 for count, 0x2 for visible, 4 for the state and 8 for invalidateAll.
 */
package com.zennevia.cra.widget.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.zennevia.cra.widget.PropertyIds;
import com.zennevia.cra.widget.WidgetViewIds;
import com.zennevia.cra.widget.model.VisibilityState;

public class NotificationBinding2 extends LottieLoaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the slot in the six-entry bindings array for each of four view ids. Slots 0 and 1, the
     * root and a text view, have no entry here.
     */
    @NonNull
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(WidgetViewIds.cancel_view, 2);
        sViewsWithIds.put(WidgetViewIds.burger_separator, 3);
        sViewsWithIds.put(WidgetViewIds.notification_icon_content, 4);
        sViewsWithIds.put(WidgetViewIds.notification_icon, 5);
    }
    @NonNull
    private final RelativeLayout mRoot;
    // pending-change bits: one per observed field, one for the state variable, one for invalidateAll
    private long mDirtyFlags = -1L;

    public NotificationBinding2(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NotificationBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // 2 is the number of observable slots, matching the two updateRegistration slots used in
        // executeBindings.
        super(bindingComponent, root, 2
            , (View) bindings[3]
            , (View) bindings[2]
            , (TextView) bindings[1]
            , (LottieAnimationView) bindings[5]
            , (RelativeLayout) bindings[4]
        );
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.message.setTag(null);
        setRootTag(root);
        // Forces a full first pass. With no state set, that writes "0" as the text and INVISIBLE
        // as the visibility.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR is enough, because every mask tested in executeBindings
            // (15, 13 and 14) contains bit 8.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for state.count and 1 for
        // state.visible. Any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeBadgeCount((ObservableInt) object, fieldId);
            case 1:
                return onChangeBadgeVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBadgeCount(final ObservableInt BadgeCount, final int fieldId) {
        // Only a PropertyIds.all notification marks the count dirty. Returning true tells the base
        // class the change matters, so it schedules a rebind.
        if (fieldId == PropertyIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBadgeVisible(final ObservableBoolean BadgeVisible, final int fieldId) {
        if (fieldId == PropertyIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    @Override
    public void setState(@Nullable final VisibilityState state) {
        this.state = state;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(PropertyIds.bindingId);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        final String forMessage;
        final int viewVISIBLEViewINVISIBLE;
        final ObservableInt BadgeCount;
        long dirtyFlags;
        final ObservableBoolean BadgeVisible;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the flags in one locked step means a change that arrives during
            // this pass sets fresh bits for another pass instead of being lost.
            mDirtyFlags = 0;
        }
        final VisibilityState state = this.state;
        if ((dirtyFlags & 15L) != 0) {
            // 13 is count, state or invalidateAll. Re-registering slot 0 moves the listener to the
            // current state's count, or drops it for a null state. A missing value shows "0", and
            // a count of 42 shows "42".
            if ((dirtyFlags & 13L) != 0) {
                BadgeCount = (state != null) ? state.count : null;
                updateRegistration(0, BadgeCount);
                forMessage = java.lang.String.valueOf((BadgeCount != null) ? BadgeCount.get() : 0);
            } else {
                forMessage = null;
            }
            if ((dirtyFlags & 14L) != 0) {
                // 14 is visible, state or invalidateAll. A null state or field reads as false and
                // gives INVISIBLE, which hides the text but keeps its space.
                BadgeVisible = (state != null) ? state.visible : null;
                updateRegistration(1, BadgeVisible);
                final boolean BadgeVisibleGet = (BadgeVisible != null) ? BadgeVisible.get() : false;
                if ((dirtyFlags & 14L) != 0) {
                    if (BadgeVisibleGet) {
                        dirtyFlags |= 32L;
                    } else {
                        dirtyFlags |= 16L;
                    }
                }
                viewVISIBLEViewINVISIBLE = BadgeVisibleGet ? View.VISIBLE : View.INVISIBLE;
            } else {
                viewVISIBLEViewINVISIBLE = 0;
            }
        } else {
            viewVISIBLEViewINVISIBLE = 0;
            forMessage = null;
        }
        // The else-branch null and 0 never reach the view, because each setter is guarded by the
        // same mask that computed its value.
        if ((dirtyFlags & 13L) != 0) {
            TextViewBindingAdapter.setText(this.message, forMessage);
        }
        if ((dirtyFlags & 14L) != 0) {
            this.message.setVisibility(viewVISIBLEViewINVISIBLE);
        }
    }
}
