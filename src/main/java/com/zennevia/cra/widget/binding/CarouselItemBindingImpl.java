/*
 * Binds a StatusPanel to the card views declared in CardBinding3. setData, invalidateAll and
 * change callbacks from the panel's five observables each set bits in mDirtyFlags and request a
 * rebind. executeBindings takes and clears those bits, reads and re-registers only the observables
 * whose bits (or the data or full bits) are set, and writes the results to the views. The subtitle
 * and title feed the two text views, one boolean picks the subtitle color, another sets the image
 * alpha, and an integer picks the image through BindingAdapters.loadImageRes.
 */
package com.zennevia.cra.widget.binding;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zennevia.cra.widget.BR;
import com.zennevia.cra.widget.R;

/**
 * Dirty bits: 0x1 subtitle (local field 0), 0x2 visible (field 1), 0x4 title (field 2), 0x8
 * selected (field 3), 0x10 count (field 4), 0x20 new data and 0x40 full invalidation. Each
 * view-update mask combines one field bit with 0x60.
 */
public class CarouselItemBindingImpl extends CardBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Used internally to track pending bindings.
     */
    private long mDirtyFlags = -1L;

    public CarouselItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                   @NonNull View root) {
        // mapBindings returns four views: 0 card, 1 image, 2 title, 3 subtitle. The private
        // constructor therefore passes index 3 as subtitleText and index 2 as titleText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds));
    }

    private CarouselItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                    View root,
                                    Object[] bindings) {
        // The 5 local fields match the registration ids 0 to 4 used in executeBindings.
        super(bindingComponent, root, 5
                , (androidx.cardview.widget.CardView) bindings[0] // cardView
                , (android.widget.ImageView) bindings[1] // imageView
                , (android.widget.TextView) bindings[3] // subtitleText
                , (android.widget.TextView) bindings[2] // titleText
        );
        this.cardView.setTag(null);
        this.imageView.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);

        setRootTag(root);
        // Replaces the -1 initial flags with bit 0x40 and schedules the first pass.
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
            // 0x40 alone is enough because every mask in executeBindings includes it.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public void setData(@Nullable com.zennevia.cra.widget.model.StatusPanel Data) {
        this.mData = Data;
        synchronized(this) {
            // 0x20 is in every mask, so a new panel rereads and re-registers all five observables.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids follow the registrations in executeBindings: 0 subtitle, 1 visible, 2 title, 3
        // selected, 4 count. The handler for id n sets bit 1 << n.
        switch (localFieldId) {
            case 0 :
                return onChangeModelSubtitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeModelSelected((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeModelTitle((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeModelAlpha((ObservableField<Boolean>) object, fieldId);
            case 4 :
                return onChangeModelVisible((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelSubtitle(ObservableField<String> ModelSubtitle, int fieldId) {
        // Only BR.all notifications mark the bit; any other property id returns false and causes
        // no rebind.
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSelected(ObservableField<Boolean> ModelSelected, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTitle(ObservableField<String> ModelTitle, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAlpha(ObservableField<Boolean> ModelAlpha, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelVisible(ObservableInt ModelVisible, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock so that changes made during this pass schedule
        // a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelCountValue = 0;
        java.lang.String modelTitleGet = null;
        java.lang.String modelSubtitleGet = null;
        androidx.databinding.ObservableField<String> ModelSubtitle = null;
        com.zennevia.cra.widget.model.StatusPanel data = this.mData;
        androidx.databinding.ObservableField<String> ModelTitle = null;
        androidx.databinding.ObservableInt ModelCount = null;
        androidx.databinding.ObservableField<Boolean> ModelSelected = null;
        int colorSdWidgetCarouselLabelInactive = 0;
        boolean modelSelectedGet = false;
        boolean modelVisibleGet = false;
        androidx.databinding.ObservableField<Boolean> ModelVisible = null;
        float modelAlphaGet07f10f = 0.0f;

        // 0x7f covers every field bit plus the data and full bits; the inner masks below decide
        // which observables are actually read.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 means a full invalidation, new data or a subtitle change. A null panel leaves
            // ModelSubtitle null, which unregisters id 0 and sets the subtitle text to null.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (data != null) {
                        // read data.subtitle
                        ModelSubtitle = data.subtitle;
                    }

                    updateRegistration(0, ModelSubtitle);


                    if (ModelSubtitle != null) {
                        // read data.subtitle.get()
                        modelSubtitleGet = ModelSubtitle.get();
                    }
            }
            // 0x62 means the visible value changed. safeUnbox turns a null Boolean into false, so
            // a missing value picks the inactive label color.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (data != null) {
                        // read data.visible
                        ModelVisible = data.visible;
                    }

                    updateRegistration(1, ModelVisible);


                    if (ModelVisible != null) {
                        // read data.visible.get()
                        modelVisibleGet = ViewDataBinding.safeUnbox(ModelVisible.get());
                    }
                // Branch bits land only in the local copy and schedule no further pass.
                if((dirtyFlags & 0x62L) != 0) {
                    if(modelVisibleGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read ModelVisible.get()? @getBinding().getColorId().sd_widget_carousel_label_active : @getBinding().getColorId().sd_widget_carousel_label_inactive
                    colorSdWidgetCarouselLabelInactive = ViewDataBinding.getColorFromResource(subtitleText, modelVisibleGet ? R.color.sd_widget_carousel_label_active : R.color.sd_widget_carousel_label_inactive);
            }
            // 0x64 means the title changed; with a null panel the title text becomes null.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (data != null) {
                        // read data.title
                        ModelTitle = data.title;
                    }

                    updateRegistration(2, ModelTitle);


                    if (ModelTitle != null) {
                        // read data.title.get()
                        modelTitleGet = ModelTitle.get();
                    }
            }
            // 0x68 means the selected value changed. That value drives the image alpha: true gives
            // 1f, while false or null gives 0.7f.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (data != null) {
                        // read data.selected
                        ModelSelected = data.selected;
                    }

                    updateRegistration(3, ModelSelected);


                    if (ModelSelected != null) {
                        // read data.selected.get()
                        modelSelectedGet = ViewDataBinding.safeUnbox(ModelSelected.get());
                    }
                if((dirtyFlags & 0x68L) != 0) {
                    if(modelSelectedGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read ModelSelected.get()? 1f : 0.7f
                    modelAlphaGet07f10f = modelSelectedGet ? 1f : 0.7f;
            }
            // 0x70 means the count changed; a null panel or a null observable passes 0 to
            // loadImageRes.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (data != null) {
                        // read data.count
                        ModelCount = data.count;
                    }

                    updateRegistration(4, ModelCount);


                    if (ModelCount != null) {
                        // read data.count.get()
                        modelCountValue = ModelCount.get();
                    }
            }
        }

        // Alpha is applied only when getBuildSdkInt reports Honeycomb or later.
        if ((dirtyFlags & 0x68L) != 0 && getBuildSdkInt() >= Build.VERSION_CODES.HONEYCOMB) {
            this.imageView.setAlpha(modelAlphaGet07f10f);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            com.zennevia.cra.widget.utils.BindingAdapters.loadImageRes(this.imageView, modelCountValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, modelSubtitleGet);
        }
        // The subtitle color follows the visible bit, which is separate from the subtitle text
        // bit, so a text-only change keeps the current color.
        if ((dirtyFlags & 0x62L) != 0) {
            this.subtitleText.setTextColor(colorSdWidgetCarouselLabelInactive);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, modelTitleGet);
        }
    }
}
