/*
 * Keeps a header view in step with a ToastViewModel. Four observable fields of the model are
 * watched through registration slots 0 to 3, and each change only ORs a dirty bit and asks for a
 * rebind. The view work happens later in executeBindings, which takes and clears the dirty bits
 * under the lock, reads only the fields whose bits are set, re-registers them, and writes the
 * icon, label, subtitle text and content padding. setViewModel swaps the model and forces all four
 * reads on the next pass, and invalidateAll does the same through the full-invalidation bit.
 */
package com.zennevia.cra.widget.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.DimenRes;
import com.zennevia.cra.widget.PropertyIds;
import com.zennevia.cra.widget.WidgetViewIds;
import com.zennevia.cra.widget.model.ToastViewModel;
import com.zennevia.cra.widget.utils.BindingAdapters;

/**
 * Binds a ToastViewModel to the header. Bits are 0x1 iconRes, 0x2 subtitle, 0x4 title, 0x8
 * visible, 0x10 viewModel and 0x20 full invalidation.
 */
public class HeaderBinding extends ImageTextBinding2 {

    /**
     * There are no included layouts, so mapBindings has nothing to expand.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that have no binding expression but still need a slot in the bindings
     * array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Guideline start lands in slot 5 and guideline end in slot 6; slots 0 to 4 are the tagged
        // views with expressions, so the array size passed to mapBindings is 7.
        sViewsWithIds.put(WidgetViewIds.base_module_guideline_start, 5);
        sViewsWithIds.put(WidgetViewIds.base_module_guideline_end, 6);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final TextView titleText;

    public HeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the views indexed by slot, which
        // the private constructor then casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots used with updateRegistration. Slot 6 (guideline end)
        // is handed over before slot 5 (guideline start), so the parent's argument order, not slot
        // order, decides which guideline goes where.
        super(bindingComponent, root, 4
                , (Guideline) bindings[6]
                , (Guideline) bindings[5]
                , (ImageView) bindings[1]
                , (TextView) bindings[3]
        );
        // Clears the tags mapBindings used to find each view, so they are not left behind as
        // ordinary view tags.
        this.icon.setTag(null);
        this.label.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
        // Marks the root as owned by this binding; the next call schedules the first bind with
        // every field dirty.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x20 is inside all four read masks (0x31,
                // 0x32, 0x34, 0x38), so every field is re-read and re-applied.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction, since the field starts with all bits set, until executeBindings
        // clears it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 iconRes, 1 message, 2 title, 3
        // visible. Any other id is not handled and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelIconRes((ObservableInt) object, fieldId);
            case 1 :
                return onChangeModelSubtitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeModelTitle((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeModelVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelIconRes(ObservableInt ModelIconRes, int fieldId) {
        // Only a whole-object change notification sets the bit; any other property id is ignored,
        // and false tells the framework that no rebind is needed.
        if (fieldId == PropertyIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSubtitle(ObservableField<String> ModelSubtitle, int fieldId) {
        if (fieldId == PropertyIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTitle(ObservableField<String> ModelTitle, int fieldId) {
        if (fieldId == PropertyIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelVisible(ObservableBoolean ModelVisible, int fieldId) {
        if (fieldId == PropertyIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ToastViewModel ViewModel) {
        // The new model's observables are not registered here. That happens in the next
        // executeBindings through updateRegistration, which also drops the old model's
        // registrations.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(PropertyIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives while views are
            // being set raises fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelVisible = false;
        int modelIconRes = 0;
        @Nullable
        ObservableInt ModelIconRes = null;
        @Nullable
        ObservableField<java.lang.String> ModelSubtitle = null;
        @Nullable
        ObservableField<java.lang.String> ModelTitle = null;
        @Nullable
        ObservableBoolean ModelVisible = null;
        @Nullable
        ToastViewModel viewModel = this.mViewModel;
        float rootRootPadding = 0;
        @Nullable
        java.lang.String title = null;
        @Nullable
        java.lang.String subtitle = null;

        // 0x3f covers all six defined bits; with none of them set nothing is read.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 is iconRes plus viewModel plus full invalidation. The same mask guards the icon
            // write below, so the read and the write stay paired.
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.iconRes
                    ModelIconRes = viewModel.iconRes;
                }
                // Passing null unregisters slot 0, so with no model nothing keeps notifying this
                // binding.
                updateRegistration(0, ModelIconRes);

                // With no model or no observable, the icon resource stays 0 and is still passed to
                // setImageRes.
                if (ModelIconRes != null) {
                    modelIconRes = ModelIconRes.get();
                }
            }
            // viewModel.message feeds the subtitle value, which is written to titleText further
            // down, not to label.
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.message
                    ModelSubtitle = viewModel.message;
                }
                updateRegistration(1, ModelSubtitle);

                if (ModelSubtitle != null) {
                    subtitle = ModelSubtitle.get();
                }
            }
            // viewModel.title becomes the text of label; a null model or observable sets null
            // text.
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    ModelTitle = viewModel.title;
                }
                updateRegistration(2, ModelTitle);

                if (ModelTitle != null) {
                    title = ModelTitle.get();
                }
            }
            // Example: a visible change sets only 0x8, which falls in 0x38 but not in 0x31, 0x32
            // or 0x34, so only the padding is recomputed and applied.
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.visible
                    ModelVisible = viewModel.visible;
                }
                updateRegistration(3, ModelVisible);

                if (ModelVisible != null) {
                    modelVisible = ModelVisible.get();
                }
                if((dirtyFlags & 0x38L) != 0) {
                    if(modelVisible) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // A false visible, a missing observable or a missing model all pick
                // no_margin. Only true picks header_padding_bottom. getDimension gives pixels,
                // read from contentLayout's resources at bind time.
                if(modelVisible) {
                            // read @dimen/header_padding_bottom
                                    rootRootPadding = this.contentLayout.getResources().getDimension(DimenRes.header_padding_bottom);
                }
                else {
                            // read @dimen/no_margin
                                    rootRootPadding = this.contentLayout.getResources().getDimension(DimenRes.no_margin);
                }
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Guarded by the same mask as the iconRes read, so the icon is touched only when that
            // value was just read.
            BindingAdapters.setImageRes(this.icon, modelIconRes);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, title);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // A single padding value, in pixels, is applied to contentLayout through the library
            // adapter.
            androidx.databinding.adapters.ViewBindingAdapter.setPadding(this.contentLayout, rootRootPadding);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Example: flags 0x10 after setViewModel pass every guard, so all four views are
            // updated in this order: icon, label, padding, titleText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, subtitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
