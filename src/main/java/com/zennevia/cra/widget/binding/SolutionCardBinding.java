/*
 * Fills a card from a CheckItemState model: a title and a subtitle text view, an icon set from the
 * model's position value, and a borderless button configured from getCheckState(). Title, subtitle
 * and position are observed fields, and a change to one sets one bit; setting the model sets 0x8
 * and invalidateAll sets 0x10. executeBindings takes and clears the bits, re-reads what they
 * select and keeps the listeners on the current model's fields. It then writes only the matching
 * views. The button state is read but not observed, so only a new model or a full invalidate
 * refreshes it.
 */
package com.zennevia.cra.widget.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.BR;
import com.zennevia.cra.widget.R;
import com.zennevia.cra.widget.model.CheckItemState;
import com.zennevia.cra.widget.view.SDButtonBorderlessWidget;

public class SolutionCardBinding extends CardLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Unlike the null tables in the other bindings here, this one is filled. It lets mapBindings
     * place the view with id solution_card_info in slot 5, although executeBindings never writes
     * to it.
     */
    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.solution_card_info, 5);
    }

    /**
     * The array has six slots. Slots 0 to 4 are cast to CardView, ImageView, TextView, TextView
     * and SDButtonBorderlessWidget, and slot 5 is cast to ImageButton.
     */
    public SolutionCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }

    private SolutionCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 passed up is the number of observed slots: title, subtitle and position.
        super(bindingComponent, root, 3, (CardView) bindings[0], (SDButtonBorderlessWidget) bindings[4],
                (TextView) bindings[3], (ImageView) bindings[1], (ImageButton) bindings[5], (TextView) bindings[2]);
        // Tags are cleared on the five views named here; the ImageButton from slot 5, found
        // through viewIdMap, is not touched.
        this.cardView.setTag(null);
        this.borderlessButton.setTag(null);
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in every mask below, so one full pass rewrites the button state,
                // title, icon and subtitle.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }
    /**
     * Slots 0, 1 and 2 are title, subtitle and position. Each handler marks its bit only when
     * fieldId is BR.all and returns true so that a rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelSubtitle((androidx.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelCount((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(androidx.databinding.ObservableField<String> ViewModelSubtitle, int fieldId) {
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
    /**
     * Stores the model and sets 0x8. In the next pass every field is re-read and re-registered and
     * the button state is recomputed. Observers of this binding are notified, and then a rebind is
     * requested.
     */
    @Override
    public void setViewModel(@Nullable CheckItemState ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.ViewModel);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        // Bits are taken and cleared in one locked step, so changes that arrive mid-pass survive
        // for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.zennevia.cra.widget.model.CheckItemState viewModel = this.mViewModel;
        androidx.databinding.ObservableInt ViewModelCount = null;
        com.zennevia.cra.widget.model.ToggleState buttonState = null;
        java.lang.String ViewModelTitleGet;
        java.lang.String ViewModelSubtitleGet;
        int ViewModelCountGet;

        // 0x1f covers all five bits. Each mask pairs a field bit with 0x8 and 0x10: 0x19 title,
        // 0x1a subtitle, 0x1c position. The button state uses 0x18, which is model or full only.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                // read ViewModel.title
                androidx.databinding.ObservableField<String> ViewModelTitle;
                if (viewModel != null) {
                    ViewModelTitle = viewModel.title;
                } else {
                    ViewModelTitle = null;
                }
                updateRegistration(0, ViewModelTitle);
                if (ViewModelTitle != null) {
                    // read ViewModel.title.get()
                    ViewModelTitleGet = ViewModelTitle.get();
                } else {
                    ViewModelTitleGet = null;
                }
            } else {
                ViewModelTitleGet = null;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                // read ViewModel.subtitle
                androidx.databinding.ObservableField<String> ViewModelSubtitle;
                if (viewModel != null) {
                    ViewModelSubtitle = viewModel.subtitle;
                } else {
                    ViewModelSubtitle = null;
                }
                updateRegistration(1, ViewModelSubtitle);
                if (ViewModelSubtitle != null) {
                    // read ViewModel.subtitle.get()
                    ViewModelSubtitleGet = ViewModelSubtitle.get();
                } else {
                    ViewModelSubtitleGet = null;
                }
            } else {
                ViewModelSubtitleGet = null;
            }
            // getCheckState() has no registration, so changes behind it are picked up only when
            // 0x8 or 0x10 is set. With a null model the button gets null.
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                // read viewModel.getCheckState()
                buttonState = viewModel.getCheckState();
            } else {
                buttonState = null;
            }
            // Example: the position field changes to 3. Bit 0x4 is set, and 0x1c matches here and
            // at the write below. setImageRes(iconView, 3) is then the only view write in that
            // pass.
            if ((dirtyFlags & 0x1cL) != 0) {
                // read ViewModel.position
                if (viewModel != null) {
                    ViewModelCount = viewModel.position;
                }
                // ViewModelCount stays null for a null model, so the slot 2 listener is removed
                // and the icon receives 0.
                updateRegistration(2, ViewModelCount);
                if (ViewModelCount != null) {
                    // read ViewModel.position.get()
                    ViewModelCountGet = ViewModelCount.get();
                } else {
                    ViewModelCountGet = 0;
                }
            } else {
                ViewModelCountGet = 0;
            }
        } else {
            // Reached only when none of the five bits is set. Every write below is then skipped,
            // and these values only keep the locals assigned.
            ViewModelTitleGet = null;
            ViewModelSubtitleGet = null;
            ViewModelCountGet = 0;
        }
        // The writes use the same masks as the reads, so a view is touched only when its value was
        // recomputed in this pass.
        if ((dirtyFlags & 0x18L) != 0) {
            com.zennevia.cra.widget.utils.BindingAdapters.bindButtonState(this.borderlessButton, buttonState);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, ViewModelTitleGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            com.zennevia.cra.widget.utils.BindingAdapters.setImageRes(this.iconView, ViewModelCountGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, ViewModelSubtitleGet);
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces them with 0x10.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ViewModel.title
        flag 1 (0x2L): ViewModel.subtitle
        flag 2 (0x4L): ViewModel.position
        flag 3 (0x8L): ViewModel
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
