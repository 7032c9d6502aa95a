/*
 * Binds a StatusViewModel to a relative layout that holds a borderless button, an icon, a close
 * button and two labels. setData stores the model, and setVariable forwards to it. Four observable
 * fields of the model are watched through slots 0 to 3, and their callbacks only set bits in
 * dirtyFlags. executeBindings takes and clears those bits under the lock, re-registers the changed
 * fields and writes them into the matching views.
 */
package com.zennevia.cra.widget.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zennevia.cra.widget.PropertyIds;
import com.zennevia.cra.widget.model.StatusViewModel;
import com.zennevia.cra.widget.model.ToggleState;
import com.zennevia.cra.widget.view.SDButtonBorderlessWidget;
import com.zennevia.cra.widget.utils.BindingAdapters;

public class BorderlessButtonLayoutBinding extends BorderlessButtonBinding {
  @Nullable
  private static final IncludedLayouts includes = null;
  @Nullable
  private static final SparseIntArray viewsWithIds = null;
  @NonNull
  private final RelativeLayout layout;
  @NonNull
  private final TextView label2;
  /**
   * Bits: 0x1 data.code, 0x2 data.kind, 0x4 data.summary, 0x8 data.label, 0x10 a new model from
   * setData, 0x20 full refresh. The initial -1 is replaced by 0x20 when the constructor calls
   * invalidateAll.
   */
  private long dirtyFlags = -1L;

  public BorderlessButtonLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings returns six entries: 0 layout, 1 close button, 2 icon, 3 label, 4 second label,
    // 5 button.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
  }

  private BorderlessButtonLayoutBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 4 reserves the observable slots 0 to 3 that updateRegistration and
    // onFieldChange use.
    super(bindingComponent, root, 4
        , (SDButtonBorderlessWidget) bindings[5]
        , (ImageView) bindings[2]
        , (ImageButton) bindings[1]
        , (TextView) bindings[3]
    );
    this.button.setTag(null);
    this.icon.setTag(null);
    this.closeButton.setTag(null);
    this.label.setTag(null);
    this.layout = (RelativeLayout) bindings[0];
    this.layout.setTag(null);
    this.label2 = (TextView) bindings[4];
    this.label2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        dirtyFlags = 0x20L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Only PropertyIds.bindingId (3) is accepted. data (4), viewModel (5) or any other id leaves
      // the model unchanged and returns false.
      if (PropertyIds.bindingId == variableId) {
        setData((StatusViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setData(@Nullable StatusViewModel Data) {
    this.data = Data;
    synchronized(this) {
        // 0x10 is in every mask (0x31, 0x32, 0x34, 0x38 and 0x30), so swapping the model re-reads
        // all four watched fields and the state.
        dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(PropertyIds.bindingId);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration: 0 data.code, 1 data.kind, 2
    // data.summary, 3 data.label. An unknown slot reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeDataIcon((ObservableInt) object, fieldId);
      case 1 :
        return onChangeDataNotify((ObservableInt) object, fieldId);
      case 2 :
        return onChangeDataTitle((ObservableField<String>) object, fieldId);
      case 3 :
        return onChangeDataTitle2((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  /**
   * Slot 0 is data.code, and bit 0x1 drives the icon. Only fieldId all (0) marks the bit dirty;
   * any other property id returns false.
   */
  private boolean onChangeDataIcon(ObservableInt DataIcon, int fieldId) {
    if (fieldId == PropertyIds.all) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 1 is data.kind, and bit 0x2 drives closeButton.
   */
  private boolean onChangeDataNotify(ObservableInt DataNotify, int fieldId) {
    if (fieldId == PropertyIds.all) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 2 is registered on data.summary, so this bit (0x4) drives label2 despite the method name.
   */
  private boolean onChangeDataTitle(ObservableField<String> DataTitle, int fieldId) {
    if (fieldId == PropertyIds.all) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 3 is data.label; bit 0x8 drives label.
   */
  private boolean onChangeDataTitle2(ObservableField<String> DataTitle2, int fieldId) {
    if (fieldId == PropertyIds.all) {
      synchronized(this) {
          dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The bits are copied and cleared together under the lock, so a change that arrives while the
    // views are being written sets fresh bits instead of being wiped.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    int dataIconGet = 0;
    int dataNotifyInteger = 0;
    String dataTitle2Get = null;
    ToggleState dataStatusDataButtonState = null;
    StatusViewModel data = this.data;
    String dataTitleGet = null;
    ObservableInt dataIcon = null;
    ObservableInt dataNotify = null;
    ObservableField<String> dataTitle2 = null;
    ObservableField<String> dataTitle = null;

    if ((dirtyFlags & 0x3fL) != 0) {


        // Example: if only data.code fired, dirtyFlags is 0x1. Then 0x1 & 0x31 is nonzero while
        // the 0x32, 0x34, 0x38 and 0x30 tests fail, so only the icon is re-read and updated.
        if ((dirtyFlags & 0x31L) != 0) {
                if (data != null) {
                    // read data.code
                    dataIcon = data.code;
                }
                // This runs even when dataIcon is null, so slot 0 follows the current model and a
                // replaced model's code field stops being watched.
                updateRegistration(0, dataIcon);
                if (dataIcon != null) {
                    dataIconGet = dataIcon.get();
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {
                if (data != null) {
                    // read data.kind
                    dataNotify = data.kind;
                }
                updateRegistration(1, dataNotify);
                if (dataNotify != null) {
                    dataNotifyInteger = dataNotify.get();
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {
                if (data != null) {
                    // read data.summary
                    dataTitle2 = data.summary;
                }
                updateRegistration(2, dataTitle2);
                if (dataTitle2 != null) {
                    dataTitle2Get = dataTitle2.get();
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {
                if (data != null) {
                    // read data.label
                    dataTitle = data.label;
                }
                updateRegistration(3, dataTitle);
                if (dataTitle != null) {
                    dataTitleGet = dataTitle.get();
                }
        }
        // data.getState() is read only on 0x10 or 0x20 and is not registered in any slot. A later
        // change in the state therefore reaches the button only after setData or invalidateAll.
        if ((dirtyFlags & 0x30L) != 0) {
                if (data != null) {
                    // read data.status
                    dataStatusDataButtonState = data.getState();
                }
        }
    }
    if ((dirtyFlags & 0x30L) != 0) {

        BindingAdapters.bindButtonState(this.button, dataStatusDataButtonState);
    }
    if ((dirtyFlags & 0x31L) != 0) {

        BindingAdapters.setImageRes(this.icon, dataIconGet);
    }
    if ((dirtyFlags & 0x32L) != 0) {

        // closeButton shows data.kind; with null data the resource id passed is 0.
        BindingAdapters.setImageRes(this.closeButton, dataNotifyInteger);
    }
    if ((dirtyFlags & 0x38L) != 0) {

        // label shows data.label through bit 0x8, while label2 below shows data.summary through
        // bit 0x4.
        TextViewBindingAdapter.setText(this.label, dataTitleGet);
    }
    if ((dirtyFlags & 0x34L) != 0) {

        TextViewBindingAdapter.setText(this.label2, dataTitle2Get);
    }
  }
}
