/*
 * Binds a ProgressState view model to a layout with a root container, an image and a label. The
 * visible flag shows or hides the whole root, label sets the text, and the integer duration is
 * handed to BindingAdapters.setImageRes for the image. Each of the three observable fields owns
 * one bit of mDirtyFlags, set through onFieldChange. setViewModel sets 0x8 and invalidateAll sets
 * 0x10, and both bits fall within every field mask. executeBindings snapshots and clears the
 * flags, then re-reads and re-registers only the affected fields before updating the matching
 * views.
 */
package com.zennevia.cra.widget.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.PropertyIds;
import com.zennevia.cra.widget.model.ProgressState;
import com.zennevia.cra.widget.utils.BindingAdapters;

public class CardStatusBinding extends ImageBoxBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final TextView labelView;

  /**
   * Pending-change bits; starts at -1 and is replaced by 0x10 in the constructor's invalidateAll,
   * which still selects every block.
   */
  private long mDirtyFlags = -1L;

  public CardStatusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private CardStatusBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 3 is the listener slot count, one for each onFieldChange case; bindings[2], which the parent
    // does not take, becomes labelView.
    super(bindingComponent, root, 3
        , (ConstraintLayout) bindings[0]
        , (ImageView) bindings[1]
        );
    this.root.setTag(null);
    this.labelView = (TextView) bindings[2];
    this.labelView.setTag(null);
    this.image.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  private boolean onChangeCount(ObservableInt object, int fieldId) {
    // Only the whole-object change id counts; the other two handlers follow the same rule with
    // bits 0x2 and 0x4.
    if (fieldId == PropertyIds.all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeTitle(ObservableField<String> object, int fieldId) {
    if (fieldId == PropertyIds.all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeVisible(ObservableBoolean object, int fieldId) {
    if (fieldId == PropertyIds.all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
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
  protected boolean onFieldChange(int fieldId, Object object, int fieldId2) {
    // Slot 0 is duration, 1 label and 2 visible, as passed to updateRegistration; each case sets
    // the bit whose mask re-reads that field.
    switch (fieldId) {
      case 0 :
        return onChangeCount((ObservableInt) object, fieldId2);
      case 1 :
        return onChangeTitle((ObservableField<String>) object, fieldId2);
      case 2 :
        return onChangeVisible((ObservableBoolean) object, fieldId2);
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable ProgressState VW) {
    this.viewModel = VW;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(PropertyIds.bindingId);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ProgressState viewModel = this.viewModel;
    String viewModelTitleGet = null;
    ObservableInt viewModelCount = null;
    ObservableField<String> viewModelTitle = null;
    // Defaults used when the view model or a field is null: duration 0, label null and visible
    // false, so the root ends up GONE.
    int viewModelCountGet = 0;
    ObservableBoolean viewModelVisible = null;
    boolean viewModelVisibleGet = false;
    int viewModelVisibleGetViewGONEViewVISIBLE = 0;

    if ((dirtyFlags & 0x1fL) != 0) {

      // 0x19 is duration's bit plus the view-model and all bits; setViewModel alone gives 0x8, and
      // 0x8 & 0x19 is non-zero, so duration is re-read along with the other two fields.
      if ((dirtyFlags & 0x19L) != 0) {
        if (viewModel != null) {
          // read viewModel.duration
          viewModelCount = viewModel.duration;
        }
        updateRegistration(0, viewModelCount);

        if (viewModelCount != null) {
          // read viewModel.duration.get()
          viewModelCountGet = viewModelCount.get();
        }
      }

      if ((dirtyFlags & 0x1aL) != 0) {
        if (viewModel != null) {
          // read viewModel.label
          viewModelTitle = viewModel.label;
        }
        updateRegistration(1, viewModelTitle);

        if (viewModelTitle != null) {
          // read viewModel.label.get()
          viewModelTitleGet = viewModelTitle.get();
        }
      }

      if ((dirtyFlags & 0x1cL) != 0) {
        if (viewModel != null) {
          // read viewModel.visible
          viewModelVisible = viewModel.visible;
        }
        updateRegistration(2, viewModelVisible);

        if (viewModelVisible != null) {
          // read viewModel.visible.get()
          viewModelVisibleGet = viewModelVisible.get();
        }
        // Records which branch of the visibility choice was taken in the local copy of the flags.
        if((dirtyFlags & 0x1cL) != 0) {
          if(viewModelVisibleGet) {
                  dirtyFlags |= 0x40L;
          }
          else {
                  dirtyFlags |= 0x20L;
          }
        }

        // read viewModel.visible.get() ? View.VISIBLE : View.GONE
        viewModelVisibleGetViewGONEViewVISIBLE = ((viewModelVisibleGet) ? (View.VISIBLE) : (View.GONE));
      }
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      // Visibility applies to the whole root, so a false visible flag hides image and label too,
      // though they still receive values below.
      this.root.setVisibility(viewModelVisibleGetViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, viewModelTitleGet);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      // setImageRes receives the raw duration integer, which is 0 when there is no view model or
      // duration field.
      BindingAdapters.setImageRes(this.image, viewModelCountGet);
    }
  }
}
// flag mapping
//   flag 0 (0x1L): viewModel.duration
//   flag 1 (0x2L): viewModel.label
//   flag 2 (0x4L): viewModel.visible
//   flag 3 (0x8L): viewModel
//   flag 4 (0x10L): invalidate all
//   flag 5 (0x20L): viewModel.visible.get() ? View.VISIBLE : View.GONE
//   flag 6 (0x40L): viewModel.visible.get() ? View.VISIBLE : View.GONE
//  end flag mapping
