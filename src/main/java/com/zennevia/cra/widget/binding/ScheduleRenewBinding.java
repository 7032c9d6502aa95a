/*
 * Shows three text views as a selectable set. Each view shows one model string, and one
 * selectedIndex picks which view gets the highlight background and white text. Field listeners and
 * setState record change bits under a lock and ask for a rebind. executeBindings takes and clears
 * those bits, re-registers listeners on the current model's fields and updates only the view
 * properties whose inputs moved. Texts and highlight are separate groups, so a text change never
 * re-resolves drawables or colours, and a selection change never rewrites text.
 */
package com.zennevia.cra.widget.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.zennevia.cra.widget.ColorIds;
import com.zennevia.cra.widget.DrawableIds;
import com.zennevia.cra.widget.PropertyIds;
import com.zennevia.cra.widget.model.NotificationViewModel;

/**
 * Binds a NotificationViewModel to three text views that act as a three-way choice. Slot 0 (bit
 * 0x1) holds actionLabel and feeds subtitleText. Slot 1 (0x2) holds title and feeds footerText.
 * Slot 2 (0x4) holds selectedIndex and picks the highlighted view. Slot 3 (0x8) holds message and feeds
 * titleText. Bit 16 is the state and 32 is invalidateAll.
 */
public class ScheduleRenewBinding extends ThreeTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id table is needed: the root and the three text views are all placed in bindings slots by
     * mapBindings without one.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mRoot;
    // pending-change bits: one per observed field, one for the state variable, one for invalidateAll
    private long mDirtyFlags = -1L;

    public ScheduleRenewBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings returns four slots. Slot 0 is cast to the ConstraintLayout root and slots 1
        // to 3 to the three TextViews.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ScheduleRenewBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // 4 is the number of observable slots registered in executeBindings. The views reach the
        // base class as bindings[2], [3] and [1], so argument order is not slot order.
        super(bindingComponent, root, 4
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
        );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // Requests a full first pass. With no model, every text is set to null and all three views
        // get a background and a colour.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until a pass consumes the bits, and true again after any
            // change.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR is enough: 32 is in all four masks (49, 50, 52 and 56), so
            // the next pass rewrites every view property.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slot numbers follow the updateRegistration calls in executeBindings. There, slot 0 is
        // state.actionLabel and slot 1 is state.title.
        switch (localFieldId) {
            case 0:
                return onChangeActionLabel((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeSelectedIndex((ObservableInt) object, fieldId);
            case 3:
                return onChangeMessage((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActionLabel(final ObservableField<String> ActionLabel, final int fieldId) {
        // Only PropertyIds.all counts. Any other property id returns false, sets no bit and
        // schedules no rebind. A true result lets the base class request the rebind.
        if (fieldId == PropertyIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(final ObservableField<String> Title, final int fieldId) {
        if (fieldId == PropertyIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectedIndex(final ObservableInt SelectedIndex, final int fieldId) {
        // Sets 0x4, which only mask 52 tests. A selection change therefore rewrites all
        // backgrounds and colours but no text.
        if (fieldId == PropertyIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessage(final ObservableField<String> Message, final int fieldId) {
        if (fieldId == PropertyIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    @Override
    public void setState(@Nullable final NotificationViewModel state) {
        // The model is stored before bit 16 is set, so the requested pass reads it. Bit 16 is in
        // every mask, so a new model rewrites all texts, backgrounds and colours and re-registers
        // all four listeners.
        this.state = state;
        synchronized (this) {
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(PropertyIds.bindingId);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        final ObservableField<String> ActionLabel;
        final boolean subtitleSelected;
        final boolean footerSelected;
        final Drawable footerBackground;
        final boolean titleSelected;
        final Drawable subtitleBackground;
        final String stateActionLabelGet;
        final String stateTitleGet;
        final String stateMessageGet;
        final Drawable titleBackground;
        final int subtitleTextColor;
        final int titleTextColor;
        final int stateSelectedIndexGet;
        final int footerTextColor;
        final ObservableField<String> Title;
        final ObservableInt SelectedIndex;
        long dirtyFlags;
        final ObservableField<String> Message;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits in one locked step means a change that lands mid-pass
            // sets fresh bits and causes another pass instead of being lost.
            mDirtyFlags = 0;
        }
        final NotificationViewModel state = this.state;
        // 63 covers every bit a listener, setState or invalidateAll can set. If none is set,
        // nothing is read or written.
        if ((dirtyFlags & 63L) != 0) {
            // 49 = 0x1 + 16 + 32: the action label field, a new model or invalidateAll.
            // Re-registering slot 0 moves the listener to the current model's field, or drops it
            // when the model is null.
            if ((dirtyFlags & 49L) != 0) {
                ActionLabel = (state != null) ? state.actionLabel : null;
                updateRegistration(0, ActionLabel);
                stateActionLabelGet = (ActionLabel != null) ? ActionLabel.get() : null;
            } else {
                stateActionLabelGet = null;
            }
            if ((dirtyFlags & 50L) != 0) {
                // 50 = 0x2 + 16 + 32. A null model or field gives null text.
                Title = (state != null) ? state.title : null;
                updateRegistration(1, Title);
                stateTitleGet = (Title != null) ? Title.get() : null;
            } else {
                stateTitleGet = null;
            }
            if ((dirtyFlags & 52L) != 0) {
                // 52 = 0x4 + 16 + 32. Every derived selection value is computed inside this
                // branch, so the values are current whenever the guarded setters below run.
                SelectedIndex = (state != null) ? state.selectedIndex : null;
                updateRegistration(2, SelectedIndex);
                stateSelectedIndexGet = (SelectedIndex != null) ? SelectedIndex.get() : 0;
                // selectedIndex selects one view. A value of 1 selects titleText, 0 selects footerText
                // and 2 selects subtitleText. Any other value, such as 3 or -1, leaves all three
                // unselected. A null model or field reads as 0 and so highlights footerText.
                titleSelected = (stateSelectedIndexGet == 1);
                footerSelected = (stateSelectedIndexGet == 0);
                subtitleSelected = (stateSelectedIndexGet == 2);
                if ((dirtyFlags & 52L) != 0) {
                    if (titleSelected) {
                        dirtyFlags |= 128L;
                        dirtyFlags |= 2048L;
                    } else {
                        dirtyFlags |= 64L;
                        dirtyFlags |= 1024L;
                    }
                }
                if ((dirtyFlags & 52L) != 0) {
                    if (footerSelected) {
                        dirtyFlags |= 512L;
                        dirtyFlags |= 8192L;
                    } else {
                        dirtyFlags |= 256L;
                        dirtyFlags |= 4096L;
                    }
                }
                if ((dirtyFlags & 52L) != 0) {
                    if (subtitleSelected) {
                        dirtyFlags |= 32768L;
                        dirtyFlags |= 131072L;
                    } else {
                        dirtyFlags |= 16384L;
                        dirtyFlags |= 65536L;
                    }
                }
                // The selected view gets schedule_renew_select and white text. The others get
                // schedule_renew_unselect and palette_color_text_colored. For example, selectedIndex 2
                // gives a white subtitleText while titleText and footerText stay coloured. Each
                // drawable is resolved through the context of the view that shows it.
                titleTextColor = titleSelected ? getColorFromResource(this.titleText, android.R.color.white) : getColorFromResource(this.titleText, ColorIds.palette_color_text_colored);
                titleBackground = AppCompatResources.getDrawable(this.titleText.getContext(), titleSelected ? DrawableIds.schedule_renew_select : DrawableIds.schedule_renew_unselect);
                footerBackground = AppCompatResources.getDrawable(this.footerText.getContext(), footerSelected ? DrawableIds.schedule_renew_select : DrawableIds.schedule_renew_unselect);
                footerTextColor = footerSelected ? getColorFromResource(this.footerText, android.R.color.white) : getColorFromResource(this.footerText, ColorIds.palette_color_text_colored);
                subtitleBackground = AppCompatResources.getDrawable(this.subtitleText.getContext(), subtitleSelected ? DrawableIds.schedule_renew_select : DrawableIds.schedule_renew_unselect);
                subtitleTextColor = subtitleSelected ? getColorFromResource(this.subtitleText, android.R.color.white) : getColorFromResource(this.subtitleText, ColorIds.palette_color_text_colored);
            } else {
                // Reached only when just text bits are set. These defaults are never written,
                // because the setters that would use them are also guarded by mask 52.
                subtitleBackground = null;
                titleBackground = null;
                footerTextColor = 0;
                titleTextColor = 0;
                subtitleTextColor = 0;
                footerBackground = null;
            }
            if ((dirtyFlags & 56L) != 0) {
                // 56 = 0x8 + 16 + 32. A null model or field clears the text by passing null.
                Message = (state != null) ? state.message : null;
                updateRegistration(3, Message);
                stateMessageGet = (Message != null) ? Message.get() : null;
            } else {
                stateMessageGet = null;
            }
        } else {
            // Nothing changed, so these placeholders only satisfy definite assignment, and no
            // setter below runs.
            footerTextColor = 0;
            subtitleTextColor = 0;
            titleTextColor = 0;
            subtitleBackground = null;
            titleBackground = null;
            footerBackground = null;
            stateTitleGet = null;
            stateActionLabelGet = null;
            stateMessageGet = null;
        }
        // All six background and colour calls run together because one selectedIndex change can
        // move the highlight between any two views.
        if ((dirtyFlags & 52L) != 0) {
            ViewBindingAdapter.setBackground(this.titleText, titleBackground);
            this.titleText.setTextColor(titleTextColor);
            ViewBindingAdapter.setBackground(this.subtitleText, subtitleBackground);
            this.subtitleText.setTextColor(subtitleTextColor);
            ViewBindingAdapter.setBackground(this.footerText, footerBackground);
            this.footerText.setTextColor(footerTextColor);
        }
        if ((dirtyFlags & 56L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, stateMessageGet);
        }
        // Each text setter uses the mask of the branch that read its string. For example, a change
        // notified by actionLabel alone sets only 0x1: mask 49 passes while 50, 52 and 56 fail, so
        // only subtitleText is rewritten.
        if ((dirtyFlags & 49L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, stateActionLabelGet);
        }
        if ((dirtyFlags & 50L) != 0) {
            TextViewBindingAdapter.setText(this.footerText, stateTitleGet);
        }
    }
}
