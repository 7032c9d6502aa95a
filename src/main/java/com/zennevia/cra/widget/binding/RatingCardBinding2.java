/*
 * Concrete data binding for a rating notification card driven by a SliderConfig: footer text goes
 * into the titleText view, title text into the subtitleText view, and progress is handed with the
 * card to BindingAdapters.setCardColorRes. Each observable owns one dirty bit, and the model and
 * invalidateAll own one each. executeBindings reads only the observables whose groups are dirty
 * before touching the matching views. The rating bar and the bottom line are found by view id
 * rather than by binding tag.
 */
package com.zennevia.cra.widget.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zennevia.cra.widget.PropertyIds;
import com.zennevia.cra.widget.WidgetViewIds;
import com.zennevia.cra.widget.model.SliderConfig;

public class RatingCardBinding2 extends RatingCardBinding {
    // pending-change bits, one per observable and one for the view model
    private long mDirtyFlags = -1L;
    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views without binding tags are found by id: the rating view goes to slot 3 and the
        // bottom line to slot 4 of the mapBindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(WidgetViewIds.layout_notification_card_rating_view, 3);
        sViewsWithIds.put(WidgetViewIds.layout_notification_card_rating_line_bottom, 4);
    }


    public RatingCardBinding2(DataBindingComponent bindingComponent, View root) {
        // 5 is the array size: slots 0 to 2 come from tagged views, slots 3 and 4 from the id
        // table above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, sViewsWithIds));
    }

    /**
     * Local id 1 sets bit 0x2 on a whole-object notification; returning true lets ViewDataBinding
     * schedule a rebind.
     */
    private boolean onChangeRatingValue(ObservableInt ratingValue, int fieldId) {
        if (fieldId == PropertyIds.all) {
            Object object = this;
            synchronized (object) {
                this.mDirtyFlags |= 0x2L;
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

    private boolean onChangeSubtitleText(ObservableField<String> subtitleText, int fieldId) {
        if (fieldId == PropertyIds.all) {
            Object object = this;
            synchronized (object) {
                this.mDirtyFlags |= 0x4L;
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
            // 0x10 is the full-rebind bit and is in each mask (0x19, 0x1A, 0x1C), so the next pass
            // rereads every observable.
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
                return this.onChangeRatingValue((ObservableInt)object, fieldId);
            }
            case 2: {
                return this.onChangeSubtitleText((ObservableField)object, fieldId);
            }
        }
        return false;
    }

    @Override
    public void setViewModel(SliderConfig viewModel) {
        this.viewModel = viewModel;
        Object object = this;
        synchronized (object) {
            // Bit 0x8 for the model reference is also in each mask, so a new model refreshes both
            // texts and the card colour.
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(com.zennevia.cra.widget.PropertyIds.bindingId);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String titleText;
        int ratingValue;
        long dirtyFlags = 0L;
        String subtitleText = null;
        // Copy and clear the flags under the lock; bits set during the pass are kept for the next
        // one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SliderConfig viewModel = this.viewModel;
        if ((dirtyFlags & 0x1FL) != 0L) {
            // titleText and ratingValue have no initial value, so every branch assigns them to
            // satisfy Java's definite-assignment rule; when a group is not dirty they hold null or
            // 0, and the matching view update below is skipped.
            if ((dirtyFlags & 0x19L) != 0L) {
                ObservableField<String> titleTextObservableField = viewModel != null ? viewModel.title : null;
                this.updateRegistration(0, titleTextObservableField);
                if (titleTextObservableField != null) {
                    titleText = titleTextObservableField.get();
                } else {
                    titleText = null;
                }
            } else {
                titleText = null;
            }
            if ((dirtyFlags & 0x1AL) != 0L) {
                // A null model or progress field unregisters local id 1 and leaves ratingValue at
                // 0, which is still passed to setCardColorRes.
                ObservableInt ratingValueObservableInt = viewModel != null ? viewModel.progress : null;
                this.updateRegistration(1, ratingValueObservableInt);
                if (ratingValueObservableInt != null) {
                    ratingValue = ratingValueObservableInt.get();
                } else {
                    ratingValue = 0;
                }
            } else {
                ratingValue = 0;
            }
            if ((dirtyFlags & 0x1CL) != 0L) {
                ObservableField<String> subtitleTextObservableField = viewModel != null ? viewModel.footer : null;
                this.updateRegistration(2, subtitleTextObservableField);
                if (subtitleTextObservableField != null) {
                    subtitleText = subtitleTextObservableField.get();
                }
            }
        } else {
            titleText = null;
            ratingValue = 0;
        }
        // Example: a progress change sets only 0x2, so 0x1A matches and the card colour is
        // refreshed, while 0x19 and 0x1C do not match and both texts keep their content.
        if ((dirtyFlags & 0x1AL) != 0L) {
            com.zennevia.cra.widget.utils.BindingAdapters.setCardColorRes(this.card, ratingValue);
        }
        if ((dirtyFlags & 0x1CL) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, subtitleText);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, titleText);
        }
    }

    private RatingCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the observable count; slots 0 to 2 hold the tagged card and text views, and slots 3
        // and 4 the views mapped by id.
        super(bindingComponent, root, 3, (CardView)bindings[0], (AppCompatTextView)bindings[2], (View)bindings[4], (AppCompatTextView)bindings[1], (RatingBar)bindings[3]);
        this.card.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.setRootTag(root);
        // Sets the full-rebind bit so the first pass binds every view, reading null and 0 while no
        // model is set.
        this.invalidateAll();
    }
}
