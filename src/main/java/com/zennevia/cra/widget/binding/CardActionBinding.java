/*
 * Binds a StyleState view model to a card with a button, title, subtitle, icon and a second image
 * view, pushing each observable field's current value into its view. Each of the five observable
 * fields owns one bit of mDirtyFlags. onFieldChange sets a field's bit, setViewModel sets 0x20 and
 * invalidateAll sets 0x40, and each of these then requests a rebind. executeBindings later takes
 * and clears the flags under the lock. It then re-reads only the fields whose bit, or the
 * view-model or all bit, is set, re-registers their listeners in slots 0 to 4, and updates only
 * the matching views.
 */
package com.zennevia.cra.widget.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.PropertyIds;
import com.zennevia.cra.widget.model.ItemState2;
import com.zennevia.cra.widget.model.StyleState;
import com.zennevia.cra.widget.view.SDButtonWidget;

public class CardActionBinding extends ButtonCardBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final AppCompatImageView iconView;

  /**
   * Pending-change bits, one per source as listed in the flag mapping below; starts at -1 and is
   * replaced by 0x40 in the constructor's invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public CardActionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Maps the inflated tree into six view slots, indices 0 to 5, which the private constructor
    // casts to their view types.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private CardActionBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 5 passed up is the number of listener slots, matching the five cases of onFieldChange
    // and updateRegistration slots 0 to 4; bindings[1], which the parent does not take, is kept
    // here as iconView.
    super(bindingComponent, root, 5
        , (SDButtonWidget) bindings[5]
        , (AppCompatTextView) bindings[4]
        , (AppCompatImageView) bindings[2]
        , (AppCompatTextView) bindings[3]
        , (ConstraintLayout) bindings[0]
        );
    this.button.setTag(null);
    this.title.setTag(null);
    this.icon.setTag(null);
    this.subtitle.setTag(null);
    this.iconView = (AppCompatImageView) bindings[1];
    this.iconView.setTag(null);
    this.container.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first pass fills every view even before a view model is set,
    // in which case each view gets null text or image.
    invalidateAll();
  }

  /**
   * Sets its bit and returns true only for the whole-object change id PropertyIds.all; any other
   * property id is ignored and no rebind follows. The four handlers below work the same way with
   * their own bits.
   */
  private boolean onChangeIcon(ObservableField<Drawable> object, int fieldId) {
    if (fieldId == PropertyIds.all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeItem(ObservableField<ItemState2> object, int fieldId) {
    if (fieldId == PropertyIds.all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeTitle(ObservableField<String> object, int fieldId) {
    if (fieldId == PropertyIds.all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeBadgeIcon(ObservableField<Drawable> object, int fieldId) {
    if (fieldId == PropertyIds.all) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeSubtitle(ObservableField<String> object, int fieldId) {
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
      // Assigns rather than ORs, because 0x40 lies in every mask in executeBindings, so all views
      // refresh and older bits add nothing.
      mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int fieldId, Object object, int fieldId2) {
    // fieldId is the slot given to updateRegistration: 0 holds secondText, 1 secondDrawable, 2
    // firstText, 3 state and 4 firstDrawable, so each case's bit selects the block that re-reads
    // that same field. Unknown slots return false.
    switch (fieldId) {
      case 0 :
        return onChangeTitle((ObservableField<String>) object, fieldId2);
      case 1 :
        return onChangeIcon((ObservableField<Drawable>) object, fieldId2);
      case 2 :
        return onChangeSubtitle((ObservableField<String>) object, fieldId2);
      case 3 :
        return onChangeItem((ObservableField<ItemState2>) object, fieldId2);
      case 4 :
        return onChangeBadgeIcon((ObservableField<Drawable>) object, fieldId2);
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable StyleState VW) {
    // Bit 0x20 sits in every field mask, so a new view model forces all five fields to be re-read
    // and their listeners moved to the new observables.
    this.viewModel = VW;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(PropertyIds.bindingId);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock so changes arriving during binding set fresh bits and
      // schedule another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    StyleState viewModel = this.viewModel;
    String viewModelFirstTextGet = null;
    ObservableField<String> viewModelFirstText = null;
    ObservableField<Drawable> viewModelFirstDrawable = null;
    Drawable viewModelFirstDrawableGet = null;
    ObservableField<String> viewModelSecondText = null;
    ObservableField<Drawable> viewModelSecondDrawable = null;
    ItemState2 viewModelStateGet = null;
    ObservableField<ItemState2> viewModelState = null;
    String viewModelSecondTextGet = null;
    Drawable viewModelSecondDrawableGet = null;
    boolean viewModelFirstDrawableBoolean = false;
    int viewModelFirstDrawableGetViewVISIBLE = 0;

    // 0x7f covers bits 0 to 6; when none is set, no field is read and no view is touched.
    if ((dirtyFlags & 0x7fL) != 0) {

      // 0x61 is secondText's bit plus the view-model and all bits; a secondText change alone gives
      // 0x1, 0x1 & 0x61 is non-zero, so only this block and the title update run.
      if ((dirtyFlags & 0x61L) != 0) {
        if (viewModel != null) {
          // read viewModel.secondText
          viewModelSecondText = viewModel.getSecondText();
        }
        updateRegistration(0, viewModelSecondText);

        if (viewModelSecondText != null) {
          // read viewModel.secondText.get()
          viewModelSecondTextGet = viewModelSecondText.get();
        }
      }

      if ((dirtyFlags & 0x62L) != 0) {
        if (viewModel != null) {
          // read viewModel.secondDrawable
          viewModelSecondDrawable = viewModel.getSecondDrawable();
        }
        updateRegistration(1, viewModelSecondDrawable);

        if (viewModelSecondDrawable != null) {
          // read viewModel.secondDrawable.get()
          viewModelSecondDrawableGet = viewModelSecondDrawable.get();
        }
      }

      if ((dirtyFlags & 0x64L) != 0) {
        if (viewModel != null) {
          // read viewModel.firstText
          viewModelFirstText = viewModel.getFirstText();
        }
        updateRegistration(2, viewModelFirstText);

        if (viewModelFirstText != null) {
          // read viewModel.firstText.get()
          viewModelFirstTextGet = viewModelFirstText.get();
        }
      }

      if ((dirtyFlags & 0x68L) != 0) {
        if (viewModel != null) {
          // read viewModel.state
          viewModelState = viewModel.getState();
        }
        updateRegistration(3, viewModelState);

        if (viewModelState != null) {
          // read viewModel.state.get()
          viewModelStateGet = viewModelState.get();
        }
      }

      // firstDrawable drives both the icon image and its visibility: a null drawable, including
      // one from an unset view model, hides the icon with GONE.
      if ((dirtyFlags & 0x70L) != 0) {
        if (viewModel != null) {
          // read viewModel.firstDrawable
          viewModelFirstDrawable = viewModel.getFirstDrawable();
        }
        updateRegistration(4, viewModelFirstDrawable);

        if (viewModelFirstDrawable != null) {
          // read viewModel.firstDrawable.get()
          viewModelFirstDrawableGet = viewModelFirstDrawable.get();
        }

        // read viewModel.firstDrawable.get() != null
        viewModelFirstDrawableBoolean = (viewModelFirstDrawableGet) != (null);
        if((dirtyFlags & 0x70L) != 0) {
          if(viewModelFirstDrawableBoolean) {
                  dirtyFlags |= 0x100L;
          }
          else {
                  dirtyFlags |= 0x80L;
          }
        }

        // read viewModel.firstDrawable.get() != null ? View.VISIBLE : View.GONE
        viewModelFirstDrawableGetViewVISIBLE = ((viewModelFirstDrawableBoolean) ? (View.VISIBLE) : (View.GONE));
      }
    }
    if ((dirtyFlags & 0x68L) != 0) {
      // The button receives the whole ItemState2 value, or null when the view model or its state
      // field is null.
      this.button.setData(viewModelStateGet);
    }
    if ((dirtyFlags & 0x61L) != 0) {
      // title shows secondText and subtitle shows firstText.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelSecondTextGet);
    }
    if ((dirtyFlags & 0x70L) != 0) {
      androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, viewModelFirstDrawableGet);
      this.icon.setVisibility(viewModelFirstDrawableGetViewVISIBLE);
    }
    if ((dirtyFlags & 0x64L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, viewModelFirstTextGet);
    }
    if ((dirtyFlags & 0x62L) != 0) {
      // iconView shows secondDrawable but, unlike icon, keeps its visibility whatever the
      // drawable.
      androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconView, viewModelSecondDrawableGet);
    }
  }
}
// flag mapping
//   flag 0 (0x1L): viewModel.secondText
//   flag 1 (0x2L): viewModel.secondDrawable
//   flag 2 (0x4L): viewModel.firstText
//   flag 3 (0x8L): viewModel.state
//   flag 4 (0x10L): viewModel.firstDrawable
//   flag 5 (0x20L): viewModel
//   flag 6 (0x40L): invalidate all
//   flag 7 (0x80L): viewModel.firstDrawable.get() != null ? View.VISIBLE : View.GONE
//   flag 8 (0x100L): viewModel.firstDrawable.get() != null ? View.VISIBLE : View.GONE
//  end flag mapping
