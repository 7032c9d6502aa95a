/*
 * Keeps a button and a progress bar in step with an ItemState2 model through a set of dirty bits.
 * Setting the model, or a change to one of its four observed fields (loading, label,
 * backgroundRes, enabled), sets a bit under the object lock and requests a rebind. executeBindings
 * then takes and clears all bits at once and re-reads only the fields whose masks are hit. It also
 * moves the field listeners to the current model and writes only the matching view properties. The
 * constructor ends with invalidateAll, which forces the first full pass.
 */
package com.zennevia.cra.widget.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.BR;
import com.zennevia.cra.widget.model.ItemState2;

/**
 * Binds a ItemState2 to a button and a progress bar: loading shows the progress bar, enabled
 * enables the button, label is its text and backgroundRes its background.
 */
public class ProgressButtonBinding extends ButtonItemBinding  {

    /**
     * Both static tables are null, so mapBindings has no included layouts and no id lookups to
     * resolve for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = null;

    /**
     * mboundView0 is the root ConstraintLayout from index 0 and mboundView1 the progress bar from
     * index 2; the button at index 1 is passed to the superclass instead.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final ProgressBar mboundView1;

    /**
     * mapBindings walks root and fills a three-slot array: the root at index 0, the button at 1
     * and the progress bar at 2. The private constructor then unpacks that array by casting each
     * slot.
     */
    public ProgressButtonBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    private ProgressButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 passed up is the number of observable slots used with updateRegistration, 0 to 3,
        // one per watched field.
        super(bindingComponent, root, 4, (Button) bindings[1]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ProgressBar) bindings[2];
        this.mboundView1.setTag(null);
        this.button.setTag(null);
        setRootTag(root);
        // This sets only 0x20. Every mask in executeBindings includes it, so the first pass writes
        // visibility, enabled state, text and background.
        invalidateAll();
    }
    /**
     * Reports outstanding work whenever any bit is left. That includes the moment right after
     * construction, when invalidateAll has set 0x20 and no pass has run yet.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Assigning rather than OR-ing discards any field bits already pending. Nothing is lost,
     * because 0x20 by itself selects every read and write.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }
    /**
     * The slot number is the one given to updateRegistration: 0 loading, 1 label, 2 backgroundRes,
     * 3 enabled. Any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelCount((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Each of the four handlers reacts only when fieldId equals BR.all: it ORs its one field bit
     * under the lock and returns true, so the binding library requests a rebind. Any other fieldId
     * leaves the bits untouched and returns false.
     */
    private boolean onChangeViewModelVisible(androidx.databinding.ObservableBoolean ViewModelVisible, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCount(androidx.databinding.ObservableInt ViewModelCount, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(androidx.databinding.ObservableBoolean ViewModelEnabled, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x10, which lies in every field mask, so the next pass re-reads all four fields from
     * the new model and re-registers their listeners. A null model makes each read fall back to
     * null, false or 0, which hides the progress bar and disables the button. Observers of this
     * binding are notified before the rebind is requested.
     */
    @Override
    public void setViewModel(@Nullable ItemState2 ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.ViewModel);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        // The bits are copied and cleared in one locked step. A field change that lands during the
        // pass therefore sets fresh bits for a later pass instead of being wiped by this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.zennevia.cra.widget.model.ItemState2 viewModel = this.mViewModel;
        java.lang.String ViewModelTitleGet;
        boolean ViewModelEnabledGet;
        int progressBarVISIBLEViewGONE;
        int ViewModelCountGet;

        // 0x3f covers all six bits in use: four fields, the model and the full refresh. When none
        // is set, the else branch only gives the locals default values, and no view write below
        // runs.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                // read ViewModel.loading
                androidx.databinding.ObservableBoolean ViewModelVisible;
                if (viewModel != null) {
                    ViewModelVisible = viewModel.loading;
                } else {
                    ViewModelVisible = null;
                }
                // Moves the slot 0 listener to the current model's loading field. With a null
                // model the slot gets null and nothing is observed.
                updateRegistration(0, ViewModelVisible);
                // Example: loading true gives View.VISIBLE, while false, a null field or a null
                // model gives View.GONE and hides the progress bar.
                boolean ViewModelVisibleGet;
                if (ViewModelVisible != null) {
                    // read ViewModel.loading.get()
                    ViewModelVisibleGet = ViewModelVisible.get();
                } else {
                    ViewModelVisibleGet = false;
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    if (ViewModelVisibleGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // read ViewModel.loading.get() ? View.VISIBLE : View.GONE
                progressBarVISIBLEViewGONE = ((ViewModelVisibleGet) ? (View.VISIBLE) : (View.GONE));
            } else {
                // This value is never applied, because the visibility write below uses the same
                // 0x31 test as this branch.
                progressBarVISIBLEViewGONE = 0;
            }
            // Example: a change to label alone leaves 0x02. That hits 0x32 here and in the setText
            // write but misses 0x31, 0x34 and 0x38, so only the button text is refreshed.
            if ((dirtyFlags & 0x32L) != 0) {
                // read ViewModel.label
                androidx.databinding.ObservableField<String> ViewModelTitle;
                if (viewModel != null) {
                    ViewModelTitle = viewModel.label;
                } else {
                    ViewModelTitle = null;
                }
                updateRegistration(1, ViewModelTitle);
                if (ViewModelTitle != null) {
                    // read ViewModel.label.get()
                    ViewModelTitleGet = ViewModelTitle.get();
                } else {
                    ViewModelTitleGet = null;
                }
            } else {
                ViewModelTitleGet = null;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                // read ViewModel.backgroundRes
                androidx.databinding.ObservableInt ViewModelCount;
                if (viewModel != null) {
                    ViewModelCount = viewModel.backgroundRes;
                } else {
                    ViewModelCount = null;
                }
                updateRegistration(2, ViewModelCount);
                if (ViewModelCount != null) {
                    // read ViewModel.backgroundRes.get()
                    ViewModelCountGet = ViewModelCount.get();
                } else {
                    // A null model or field passes backgroundRes 0 to bindButton.
                    ViewModelCountGet = 0;
                }
            } else {
                ViewModelCountGet = 0;
            }
            // Example: enabled false, a null field or a null model all give setEnabled(false) on
            // the button below.
            if ((dirtyFlags & 0x38L) != 0) {
                // read ViewModel.enabled
                androidx.databinding.ObservableBoolean ViewModelEnabled;
                if (viewModel != null) {
                    ViewModelEnabled = viewModel.enabled;
                } else {
                    ViewModelEnabled = null;
                }
                updateRegistration(3, ViewModelEnabled);
                if (ViewModelEnabled != null) {
                    // read ViewModel.enabled.get()
                    ViewModelEnabledGet = ViewModelEnabled.get();
                } else {
                    ViewModelEnabledGet = false;
                }
            } else {
                ViewModelEnabledGet = false;
            }
        } else {
            ViewModelTitleGet = null;
            ViewModelEnabledGet = false;
            ViewModelCountGet = 0;
            progressBarVISIBLEViewGONE = 0;
        }
        // Masks pair each field bit with 0x10 (model) and 0x20 (full): 0x31 visibility, 0x38
        // enabled, 0x32 text, 0x34 background. Reads and writes must use the same mask.
        if ((dirtyFlags & 0x31L) != 0) {
            // Only the progress bar's visibility changes here; this pass never sets the button's
            // visibility.
            this.mboundView1.setVisibility(progressBarVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.button.setEnabled(ViewModelEnabledGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Receives null as the text when the model or its label field is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, ViewModelTitleGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            com.zennevia.cra.widget.utils.BindingAdapters.setBackgroundRes(this.button, ViewModelCountGet);
        }
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this with 0x20 before
     * any pass runs.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ViewModel.loading
        flag 1 (0x2L): ViewModel.label
        flag 2 (0x4L): ViewModel.backgroundRes
        flag 3 (0x8L): ViewModel.enabled
        flag 4 (0x10L): ViewModel
        flag 5 (0x20L): invalidate all
        flag 6 (0x40L): ViewModel.loading ? View.VISIBLE : View.GONE
        flag 7 (0x80L): ViewModel.loading ? View.VISIBLE : View.GONE
    flag mapping end*/
}
