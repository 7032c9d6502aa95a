/*
 * Binds a DetailCard onto a step layout: badgeCount sets the image through
 * BindingAdapters.setImageRes, title fills the caption text, subtitle fills the label, and the
 * model's counter goes to OnBoardingHeaderView.bindIndicator. Dirty bits are 0x1 for badgeCount,
 * 0x2 for title, 0x4 for subtitle, 0x8 when the model is replaced and 0x10 for a full
 * invalidation. onFieldChange raises the first three, setStepViewModel and invalidateAll raise the
 * last two, and executeBindings consumes them. The counter is not observed, so it is re-read only
 * when the model is set or everything is invalidated.
 */
package com.zennevia.cra.widget.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zennevia.cra.widget.PropertyIds;
import com.zennevia.cra.widget.WidgetViewIds;
import com.zennevia.cra.widget.model.BoundedCounter;
import com.zennevia.cra.widget.model.DetailCard;
import com.zennevia.cra.widget.view.OnBoardingHeaderView;
import com.zennevia.cra.widget.view.SDStepPagerIndicatorWidget;

public class StepIndicatorBindingImpl extends StepIndicatorBinding3  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The two Guidelines are located by id at indices 5 and 6; the views at 0 to 4 must be
        // found through binding tags.
        sViewsWithIds.put(WidgetViewIds.on_boarding_guideline_start, 5);
        sViewsWithIds.put(WidgetViewIds.on_boarding_guideline_end, 6);
    }
    private final ConstraintLayout stepRootLayout;
    private final TextView stepCaptionText;

    private long mDirtyFlags = -1L;
    public StepIndicatorBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private StepIndicatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one for each registered observable. The superclass receives index 6
        // as the end guideline and index 5 as the start guideline, matching the id table, and
        // index 4 as stepLabel; index 3 is kept here as the caption text.
        super(bindingComponent, root, 3
            , (Guideline) bindings[6]
            , (Guideline) bindings[5]
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            , (SDStepPagerIndicatorWidget) bindings[2]
            );
        this.stepRootLayout = (ConstraintLayout) bindings[0];
        this.stepRootLayout.setTag(null);
        this.stepCaptionText = (TextView) bindings[3];
        this.stepCaptionText.setTag(null);
        this.stepImage.setTag(null);
        this.stepLabel.setTag(null);
        this.stepIndicator.setTag(null);
        setRootTag(root);
        // Overwrites the initial -1 with 0x10, which is present in every mask, so the first pass
        // binds all four views.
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Going by the registrations in executeBindings, slot 0 is badgeCount, slot 1 is title and
        // slot 2 is subtitle, and these raise bits 0x1, 0x2 and 0x4 in that order.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIconRes((ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelCaption((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIconRes(ObservableInt ViewModelIconRes, int fieldId) {
        // Only PropertyIds.all counts; any other id returns false and leaves the flags unchanged.
        if (fieldId == PropertyIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCaption(ObservableField<String> ViewModelCaption, int fieldId) {
        if (fieldId == PropertyIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == PropertyIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setStepViewModel(DetailCard ViewModel) {
        // Bit 0x8 lies in all four masks, so a new model refreshes the three observables,
        // re-registers their listeners and re-reads the counter.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(PropertyIds.bindingId);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        int viewModelBadgeCountGet = 0;
        // Every path through the branches below assigns the counter, title and subtitle locals
        // (null when a branch is skipped), which satisfies Java's definite-assignment rule.
        BoundedCounter viewModelCounter;
        java.lang.String viewModelSubtitleGet;
        java.lang.String viewModelTitleGet;
        com.zennevia.cra.widget.model.DetailCard viewModel = this.viewModel;

        // 0x19 = 0x10 | 0x8 | 0x1 selects badgeCount, 0x1a = 0x10 | 0x8 | 0x2 selects title, 0x1c
        // = 0x10 | 0x8 | 0x4 selects subtitle and 0x18 = 0x10 | 0x8 selects the counter. For
        // example, if the subtitle fires, the flags are 0x4; only 0x1c matches, so only stepLabel
        // is updated.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                // read viewModel.badgeCount
                ObservableInt viewModelBadgeCount = null;
                if (viewModel != null) {
                    viewModelBadgeCount = viewModel.badgeCount;
                }
                // A null observable releases the slot 0 listener, so a replaced model's badgeCount
                // no longer triggers rebinds.
                updateRegistration(0, viewModelBadgeCount);
                if (viewModelBadgeCount != null) {
                    viewModelBadgeCountGet = viewModelBadgeCount.get();
                }
            }
            // read viewModel.getCounter()
            viewModelCounter = (dirtyFlags & 0x18L) != 0 && viewModel != null ? viewModel.getCounter() : null;
            if ((dirtyFlags & 0x1aL) != 0) {
                // read viewModel.title
                ObservableField<java.lang.String> viewModelTitle = null;
                if (viewModel != null) {
                    viewModelTitle = viewModel.title;
                }
                updateRegistration(1, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.get();
                } else {
                    viewModelTitleGet = null;
                }
            } else {
                viewModelTitleGet = null;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                // read viewModel.subtitle
                ObservableField<java.lang.String> viewModelSubtitle = null;
                if (viewModel != null) {
                    viewModelSubtitle = viewModel.subtitle;
                }
                updateRegistration(2, viewModelSubtitle);
                if (viewModelSubtitle != null) {
                    viewModelSubtitleGet = viewModelSubtitle.get();
                } else {
                    viewModelSubtitleGet = null;
                }
            } else {
                viewModelSubtitleGet = null;
            }
        } else {
            viewModelSubtitleGet = null;
            viewModelCounter = null;
            viewModelTitleGet = null;
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.stepCaptionText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // badgeCount is passed as an int to setImageRes and is 0 when the model or its field
            // is missing.
            com.zennevia.cra.widget.utils.BindingAdapters.setImageRes(this.stepImage, viewModelBadgeCountGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.stepLabel, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // bindIndicator receives null when no model is set or when getCounter returns null.
            OnBoardingHeaderView.bindIndicator(this.stepIndicator, viewModelCounter);
        }
    }
}
