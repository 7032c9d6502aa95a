/*
 * Binds a CheckableItem view model to a banner made of an expandable layout, a constraint-layout
 * container and a text label. Setting the model, invalidating, or a change in either of the
 * model's two observables sets a bit in mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears those bits under the instance lock and pushes only the affected values into the
 * views. The text observable drives the label text, while the checked flag picks the label's end
 * drawable, its text color and the container background together. The expandable view is passed to
 * ExpandableBinding, which also declares the viewModel field assigned here.
 */
package com.zennevia.cra.widget.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.zennevia.cra.widget.BR;
import com.zennevia.cra.widget.R;
import com.zennevia.cra.widget.model.CheckableItem;

/**
 * Dirty bits: 0x1 is the text observable (local field 0), 0x2 the checked observable (local field
 * 1), 0x4 a new view model and 0x8 a full invalidation. The higher bits are only ever written into
 * the local copy inside executeBindings.
 */
public class BannerBindingImpl extends ExpandableBinding {
    @Override
    public void setViewModel(@Nullable CheckableItem ViewModel) {
        this.viewModel = ViewModel;
        // Bit 0x4 falls inside both the 0xd and the 0xe masks, so a new model rereads and
        // re-registers both observables on the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mContainer;
    @NonNull
    private final TextView mLabel;
    /**
     * Used internally to track pending bindings.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings collects the three tagged views under root into an array indexed 0 expandable, 1
     * container, 2 label, and the private constructor unpacks that array.
     */
    public BannerBindingImpl(@Nullable DataBindingComponent bindingComponent,
                             @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }

    private BannerBindingImpl(DataBindingComponent bindingComponent,
                              View root,
                              Object[] bindings) {
        // The 2 is the number of observables this binding can register, matching the ids 0 and 1
        // used in onFieldChange and executeBindings.
        super(bindingComponent, root, 2
                , (net.cachapa.expandablelayout.ExpandableLayout) bindings[0] // expandable
        );
        this.mContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]; // container
        // Each view's tag is cleared once the view has been mapped, so the marker used to find it
        // does not stay on the view.
        this.mContainer.setTag(null);
        this.mLabel = (TextView) bindings[2]; // label
        this.mLabel.setTag(null);
        this.expandable.setTag(null);

        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with the single full-invalidation bit
        // 0x8 and schedules the first pass; until that pass runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the -1 initial value, means a binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing because 0x8 alone is enough: every mask tested in
            // executeBindings includes it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration: 0 for the text ObservableField and 1
        // for the checked ObservableBoolean. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModelText((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeModelEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelText(ObservableField<String> ModelText, int fieldId) {
        // Only the whole-value notification BR.all marks the text bit; any other property id is
        // ignored, and false tells the caller that no rebind is needed.
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEnabled(androidx.databinding.ObservableBoolean ModelEnabled, int fieldId) {
        // Same rule as for the text: only BR.all sets bit 0x2 and returns true.
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a change that arrives during this pass
        // sets fresh bits and gets its own rebind, instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelTextGet = null;
        int colorOnRed = 0;
        boolean modelEnabledGet = false;
        com.zennevia.cra.widget.model.CheckableItem viewModel = this.viewModel;
        int colorOnGreen = 0;
        androidx.databinding.ObservableField<String> ModelText = null;
        androidx.databinding.ObservableBoolean ModelEnabled = null;
        android.graphics.drawable.Drawable textViewDrawableEndAppCompatResourcesGetDrawableTextViewContextDrawableIdRedBackgroundRR = null;

        // 0xd = 0x8 | 0x4 | 0x1, so this runs on a full invalidation, a new model or a text
        // change. With a null model, ModelText stays null, updateRegistration drops any earlier
        // listener for id 0, and the label text becomes null.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read ViewModel.text
                    ModelText = viewModel.text;
                }

                updateRegistration(0, ModelText);


                if (ModelText != null) {
                    // read ViewModel.text.get()
                    modelTextGet = ModelText.get();
                }
        }
        // 0xe = 0x8 | 0x4 | 0x2. A null model or null observable leaves modelEnabledGet false,
        // which selects the ok icon and the positive colors below.
        if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read ViewModel.checked
                    ModelEnabled = viewModel.checked;
                }

                updateRegistration(1, ModelEnabled);


                if (ModelEnabled != null) {
                    // read ViewModel.checked.get()
                    modelEnabledGet = ModelEnabled.get();
                }
            // These branch bits go only into the local dirtyFlags copy. mDirtyFlags was already
            // cleared, so they schedule nothing.
            if((dirtyFlags & 0xeL) != 0) {
                if(modelEnabledGet) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xeL) != 0) {
                if(modelEnabledGet) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                // read ModelEnabled ? ic_alert_banner : ic_ok_banner
                textViewDrawableEndAppCompatResourcesGetDrawableTextViewContextDrawableIdRedBackgroundRR = AppCompatResources.getDrawable(mLabel.getContext(), modelEnabledGet ? R.drawable.ic_alert_banner : R.drawable.ic_ok_banner);
                // read ModelEnabled ? banner_negative_text : banner_positive_text
                colorOnRed = ViewDataBinding.getColorFromResource(mLabel, modelEnabledGet ? R.color.banner_negative_text : R.color.banner_positive_text);
                // read ModelEnabled ? banner_negative_background : banner_positive_background
                colorOnGreen = ViewDataBinding.getColorFromResource(mContainer, modelEnabledGet ? R.color.banner_negative_background : R.color.banner_positive_background);
        }

        // The drawable and both colors are applied together under the same 0xe mask that computed
        // them, so a text-only change (bit 0x1) leaves them as they were. Example: checked true
        // gives ic_alert_banner, the negative text color and the negative background.
        if ((dirtyFlags & 0xeL) != 0) {
            ViewBindingAdapter.setBackground(this.mContainer, Converters.convertColorToDrawable(colorOnGreen));
            TextViewBindingAdapter.setDrawableEnd(this.mLabel, textViewDrawableEndAppCompatResourcesGetDrawableTextViewContextDrawableIdRedBackgroundRR);
            this.mLabel.setTextColor(colorOnRed);
        }
        // The label text is rewritten only when bit 0x1, 0x4 or 0x8 is present.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.mLabel, modelTextGet);
        }
    }
}
