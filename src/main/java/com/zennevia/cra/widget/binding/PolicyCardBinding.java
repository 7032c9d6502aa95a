/*
 * Concrete data binding for a card driven by an ItemState3 model: the title text view shows
 * getSecondText, the footer text view shows getFirstText, and getFlag switches the colours of the
 * card and its three text views as well as which of two images is visible. Each observable owns
 * one dirty bit, and the model reference and invalidateAll own one each. executeBindings applies
 * only the groups whose bits are set. The flags are read and changed under the instance lock.
 */
package com.zennevia.cra.widget.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zennevia.cra.widget.ColorIds;
import com.zennevia.cra.widget.PropertyIds;
import com.zennevia.cra.widget.model.ItemState3;

public class PolicyCardBinding extends ImageCardBinding {
    // pending-change bits, one per observable and one for the view model
    private long mDirtyFlags = -1L;
    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sViewsWithIds;


    /**
     * mapBindings gathers 6 tagged views from root into the array the private constructor unpacks.
     */
    public PolicyCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, sViewsWithIds));
    }

    /**
     * Local id 2 sets bit 0x4 only on a whole-object notification; returning true lets
     * ViewDataBinding schedule a rebind.
     */
    private boolean onChangeFlagValue(ObservableBoolean flagValue, int fieldId) {
        if (fieldId == PropertyIds.all) {
            Object object = this;
            synchronized (object) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitleText(ObservableField<String> titleText, int fieldId) {
        if (fieldId == PropertyIds.all) {
            Object object = this;
            synchronized (object) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 1 sets bit 0x2; this value drives the footer text view, not the subtitle text view.
     */
    private boolean onChangeSubtitleText(ObservableField<String> subtitleText, int fieldId) {
        if (fieldId == PropertyIds.all) {
            Object object = this;
            synchronized (object) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        Object object = this;
        synchronized (object) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        Object object = this;
        synchronized (object) {
            // 0x10 is the full-rebind bit; it appears in every mask below (0x19, 0x1A, 0x1C), so
            // the next pass rereads all three observables.
            this.mDirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onChangeTitleText((ObservableField)object, fieldId);
            }
            case 1: {
                return this.onChangeSubtitleText((ObservableField)object, fieldId);
            }
            case 2: {
                return this.onChangeFlagValue((ObservableBoolean)object, fieldId);
            }
        }
        return false;
    }

    @Override
    public void setViewModel(ItemState3 items) {
        this.viewModel = items;
        Object object = this;
        synchronized (object) {
            // Bit 0x8 marks a new model and is also in every mask, so replacing the model
            // refreshes texts, colours and images together.
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(com.zennevia.cra.widget.PropertyIds.bindingId);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        boolean flag;
        long dirtyFlags = 0L;
        String titleText = null;
        String subtitleText = null;
        int primaryImageVisibility = 0;
        int secondaryImageVisibility = 0;
        int titleTextColor = 0;
        int subtitleTextColor = 0;
        int footerTextColor = 0;
        int cardColor = 0;
        // Copy and clear the flags under the lock so a change arriving mid-pass is bound on the
        // next pass rather than dropped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ItemState3 viewModel = this.viewModel;
        if ((dirtyFlags & 0x1FL) != 0L) {
            // 0x19 = title bit 0x1 + model bit 0x8 + full-rebind bit 0x10. With a null model, id 0
            // is unregistered and titleText stays null, which clears the title.
            if ((dirtyFlags & 0x19L) != 0L) {
                ObservableField<String> titleTextObservableField = viewModel != null ? viewModel.getSecondText() : null;
                this.updateRegistration(0, titleTextObservableField);
                if (titleTextObservableField != null) {
                    titleText = titleTextObservableField.get();
                }
            }
            // 0x1A covers getFirstText; the value read here ends up in footerText.
            if ((dirtyFlags & 0x1AL) != 0L) {
                ObservableField<String> subtitleTextObservableField = viewModel != null ? viewModel.getFirstText() : null;
                this.updateRegistration(1, subtitleTextObservableField);
                if (subtitleTextObservableField != null) {
                    subtitleText = subtitleTextObservableField.get();
                }
            }
            // 0x1C covers the flag; a null model or observable reads as false, which gives the
            // blue-text-on-white-card look.
            if ((dirtyFlags & 0x1CL) != 0L) {
                ObservableBoolean flagObservableBoolean = viewModel != null ? viewModel.getFlag() : null;
                this.updateRegistration(2, flagObservableBoolean);
                flag = flagObservableBoolean != null ? flagObservableBoolean.get() : false;
                if ((dirtyFlags & 0x1CL) != 0L) {
                    dirtyFlags |= flag ? 0x40L : 0x20L;
                    dirtyFlags |= flag ? 256L : 128L;
                    dirtyFlags |= flag ? 1024L : 512L;
                    dirtyFlags |= flag ? 0x1000L : 0x800L;
                    dirtyFlags |= flag ? 0x4000L : 0x2000L;
                    dirtyFlags |= flag ? 65536L : 32768L;
                }
                // the flag swaps the card to a blue background with white text
                titleTextColor = ViewDataBinding.getColorFromResource(this.titleText, flag ? ColorIds.policy_white : ColorIds.policy_blue);
                // INVISIBLE rather than GONE keeps both images' space, so swapping them does not
                // shift the layout. Example: flag true hides the primary image and shows the
                // secondary one; false does the reverse.
                primaryImageVisibility = flag ? View.INVISIBLE : View.VISIBLE;
                secondaryImageVisibility = flag ? View.VISIBLE : View.INVISIBLE;
                subtitleTextColor = ViewDataBinding.getColorFromResource(this.subtitleText, flag ? ColorIds.policy_white : ColorIds.policy_blue);
                cardColor = ViewDataBinding.getColorFromResource(this.card, flag ? ColorIds.policy_blue : ColorIds.policy_white);
                footerTextColor = ViewDataBinding.getColorFromResource(this.footerText, flag ? ColorIds.policy_white : ColorIds.policy_blue);
            }
        }
        // All six visual properties are applied in the same pass whenever the flag group is dirty,
        // so the colours and images are updated together.
        if ((dirtyFlags & 0x1CL) != 0L) {
            this.primaryImage.setVisibility(primaryImageVisibility);
            this.secondaryImage.setVisibility(secondaryImageVisibility);
            this.titleText.setTextColor(titleTextColor);
            this.subtitleText.setTextColor(subtitleTextColor);
            this.footerText.setTextColor(footerTextColor);
            this.card.setCardBackgroundColor(cardColor);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, titleText);
        }
        if ((dirtyFlags & 0x1AL) != 0L) {
            // The subtitle text view gets only its colour from this binding; no text is written to
            // it here.
            TextViewBindingAdapter.setText(this.footerText, subtitleText);
        }
    }

    static {
        sViewsWithIds = null;
    }

    private PolicyCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observables tracked by the dirty bits; the six views come from the
        // mapBindings array in the order the superclass constructor takes them.
        super(bindingComponent, root, 3, (ImageView)bindings[5], (ImageView)bindings[4], (TextView)bindings[3], (TextView)bindings[2], (TextView)bindings[1], (CardView)bindings[0]);
        this.primaryImage.setTag(null);
        this.secondaryImage.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.footerText.setTag(null);
        this.card.setTag(null);
        this.setRootTag(root);
        // Sets the full-rebind bit so the first pass binds every view, reading false and null
        // while no model is set.
        this.invalidateAll();
    }
}
