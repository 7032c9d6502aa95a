/*
 * Binds a TimingViewModel to a range-seek-bar row: two labels and a CrystalRangeSeekbar inside a
 * root LinearLayout, plus start and end image views found by id. Each of the model's seven
 * observables owns a local field id and a dirty bit, setViewModel and invalidateAll set their own
 * bits, and every change requests a rebind. executeBindings takes and clears the bits, reads three
 * groups of observables and hands them to static SDRangeSeekBarWidget helpers. slowStart goes to
 * the min label, fastStart to the max label, and five values go to applySeekbarConfig.
 */
package com.zennevia.cra.widget.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.BR;
import com.zennevia.cra.widget.R;
import com.zennevia.cra.widget.model.TimingViewModel;

/**
 * Dirty bits: 0x1 count (field 0), 0x2 slowEnd (1), 0x4 startDelay (2), 0x8 fastStart (3), 0x10
 * endDelay (4), 0x20 fastEnd (5), 0x40 slowStart (6), 0x80 new view model and 0x100 full
 * invalidation.
 */
public class RangeSeekbarBindingImpl extends RangeSeekBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.startImageContainer, 4);
        sViewsWithIds.put(R.id.startImage, 5);
        sViewsWithIds.put(R.id.endImageContainer, 6);
        sViewsWithIds.put(R.id.endImage, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Used internally to track pending bindings.
     */
    private long mDirtyFlags = -1L;

    public RangeSeekbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                   @NonNull View root) {
        // The array has eight slots: 0 root layout, 1 maxLabel, 2 rangeSeekBar, 3 minLabel, and 4
        // to 7 the image views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8,
                sIncludes, sViewsWithIds));
    }

    private RangeSeekbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                    View root,
                                    Object[] bindings) {
        // The 7 local fields match the registration ids 0 to 6.
        super(bindingComponent, root, 7
                , (android.widget.TextView) bindings[3] // minLabel
                , (android.widget.TextView) bindings[1] // maxLabel
                , (android.widget.ImageView) bindings[7] // endImage
                , (android.widget.LinearLayout) bindings[6] // endImageContainer
                , (com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar) bindings[2] // rangeSeekBar
                , (android.widget.ImageView) bindings[5] // startImage
                , (android.widget.LinearLayout) bindings[4] // startImageContainer
        );
        // Tags are cleared only on the four tagged views; the four views found by id are left as
        // they are.
        this.minLabel.setTag(null);
        this.maxLabel.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rangeSeekBar.setTag(null);

        setRootTag(root);
        // Replaces the -1 initial flags with bit 0x100 and schedules the first pass.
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
            // 0x100 alone is enough because all three masks in executeBindings include it.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable TimingViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x80 is also in every mask, so a new model rereads and re-registers all seven
            // observables.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each id's handler sets bit 1 << id. The casts must match the types registered in
        // executeBindings: an ObservableInt for id 0 and an ObservableLong for ids 1 to 6.
        switch (localFieldId) {
            case 0 :
                return onChangeModelMin((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeModelMax((androidx.databinding.ObservableLong) object, fieldId);
            case 2 :
                return onChangeModelStep((androidx.databinding.ObservableLong) object, fieldId);
            case 3 :
                return onChangeModelHigh((androidx.databinding.ObservableLong) object, fieldId);
            case 4 :
                return onChangeModelLabel((androidx.databinding.ObservableLong) object, fieldId);
            case 5 :
                return onChangeModelActive((androidx.databinding.ObservableLong) object, fieldId);
            case 6 :
                return onChangeModelEndIcon((androidx.databinding.ObservableLong) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelMin(androidx.databinding.ObservableInt ModelMin, int fieldId) {
        // Only BR.all marks the bit; any other property id returns false, so no rebind is
        // requested.
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMax(androidx.databinding.ObservableLong ModelMax, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStep(androidx.databinding.ObservableLong ModelStep, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHigh(androidx.databinding.ObservableLong ModelHigh, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLabel(androidx.databinding.ObservableLong ModelLabel, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelActive(androidx.databinding.ObservableLong ModelActive, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEndIcon(androidx.databinding.ObservableLong ModelEndIcon, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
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
        long modelSlowEndValue = 0L;
        long modelFastStartValue = 0L;
        androidx.databinding.ObservableInt ModelCount = null;
        long modelFastEndValue = 0L;
        long modelStartDelayValue = 0L;
        long modelEndDelayValue = 0L;
        androidx.databinding.ObservableLong ModelSlowEnd = null;
        com.zennevia.cra.widget.model.TimingViewModel viewModel = this.viewModel;
        long modelSlowStartValue = 0L;
        androidx.databinding.ObservableLong ModelSlowStart = null;
        androidx.databinding.ObservableLong ModelFastStart = null;
        androidx.databinding.ObservableLong ModelStartDelay = null;
        androidx.databinding.ObservableLong ModelEndDelay = null;
        androidx.databinding.ObservableLong ModelFastEnd = null;

        // 0x1b7 = 0x100 | 0x80 | 0x20 | 0x10 | 0x4 | 0x2 | 0x1, so a change to count, slowEnd,
        // startDelay, endDelay or fastEnd rereads all five, because applySeekbarConfig takes them
        // together. With a null model every registration is cleared and every value stays 0.
        if ((dirtyFlags & 0x1b7L) != 0) {



                if (viewModel != null) {
                    // read ViewModel.count
                    ModelCount = viewModel.count;
                    // read ViewModel.slowEnd
                    ModelSlowEnd = viewModel.slowEnd;
                    // read ViewModel.startDelay
                    ModelStartDelay = viewModel.startDelay;
                    // read ViewModel.endDelay
                    ModelEndDelay = viewModel.endDelay;
                    // read ViewModel.fastEnd
                    ModelFastEnd = viewModel.fastEnd;
                }

                // The ids are not consecutive here: ids 3 and 6 belong to the fastStart and
                // slowStart groups below.
                updateRegistration(0, ModelCount);
                updateRegistration(1, ModelSlowEnd);
                updateRegistration(2, ModelStartDelay);
                updateRegistration(4, ModelEndDelay);
                updateRegistration(5, ModelFastEnd);


                if (ModelCount != null) {
                    // read ViewModel.count.get()
                    modelCountValue = ModelCount.get();
                }
                if (ModelSlowEnd != null) {
                    // read ViewModel.slowEnd.get()
                    modelSlowEndValue = ModelSlowEnd.get();
                }
                if (ModelStartDelay != null) {
                    // read ViewModel.startDelay.get()
                    modelStartDelayValue = ModelStartDelay.get();
                }
                if (ModelEndDelay != null) {
                    // read ViewModel.endDelay.get()
                    modelEndDelayValue = ModelEndDelay.get();
                }
                if (ModelFastEnd != null) {
                    // read ViewModel.fastEnd.get()
                    modelFastEndValue = ModelFastEnd.get();
                }

        }
        // 0x1c0 means a full invalidation, a new model or a slowStart change (0x40); slowStart
        // feeds only the min label.
        if ((dirtyFlags & 0x1c0L) != 0) {



                if (viewModel != null) {
                    // read ViewModel.slowStart
                    ModelSlowStart = viewModel.slowStart;
                }

                updateRegistration(6, ModelSlowStart);


                if (ModelSlowStart != null) {
                    // read ViewModel.slowStart.get()
                    modelSlowStartValue = ModelSlowStart.get();
                }
        }
        // 0x188 means a full invalidation, a new model or a fastStart change (0x8); fastStart
        // feeds only the max label.
        if ((dirtyFlags & 0x188L) != 0) {



                if (viewModel != null) {
                    // read ViewModel.fastStart
                    ModelFastStart = viewModel.fastStart;
                }

                updateRegistration(3, ModelFastStart);


                if (ModelFastStart != null) {
                    // read ViewModel.fastStart.get()
                    modelFastStartValue = ModelFastStart.get();
                }
        }

        // The writes use the same masks as the reads. For example, a slowStart change (0x40 only)
        // updates minLabel and leaves the max label and the seek bar configuration untouched.
        if ((dirtyFlags & 0x1c0L) != 0) {
            com.zennevia.cra.widget.view.SDRangeSeekBarWidget.setTextValue(this.minLabel, modelSlowStartValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            com.zennevia.cra.widget.view.SDRangeSeekBarWidget.setTextValue(this.maxLabel, modelFastStartValue);
        }
        if ((dirtyFlags & 0x1b7L) != 0) {
            // The arguments go in the order count, fastEnd, slowEnd, endDelay, startDelay; with a
            // null model all five are 0.
            com.zennevia.cra.widget.view.SDRangeSeekBarWidget.applySeekbarConfig(this.rangeSeekBar, modelCountValue, modelFastEndValue, modelSlowEndValue, modelEndDelayValue, modelStartDelayValue);
        }
    }
}
