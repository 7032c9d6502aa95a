/*
 * Binds a StatusIndicator to a relative layout with an image and a label. Three observables of the
 * model (count, title and hasValue) are watched through slots 0 to 2. Their callbacks set dirty
 * bits, and executeBindings reads the marked fields and updates the views. hasValue drives two
 * views at once: it hides or shows the image and switches the label between start and center
 * gravity.
 */
package com.zennevia.cra.widget.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zennevia.cra.widget.PropertyIds;
import com.zennevia.cra.widget.model.StatusIndicator;
import com.zennevia.cra.widget.utils.BindingAdapters;

public class ImageLayoutBinding extends ImageBinding {
  @Nullable
  private static final IncludedLayouts includes = null;
  @Nullable
  private static final SparseIntArray viewsWithIds = null;
  @NonNull
  private final RelativeLayout root;
  @NonNull
  private final TextView label;
  /**
   * Bits: 0x1 data.count, 0x2 data.title, 0x4 data.hasValue, 0x8 a new model from setData, 0x10
   * full refresh. The initial -1 is overwritten by 0x10 in the constructor's invalidateAll.
   */
  private long dirtyFlags = -1L;

  public ImageLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Three mapped entries: 0 root layout, 1 image, 2 label.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
  }

  private ImageLayoutBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Three local fields, one for each watched observable in slots 0 to 2.
    super(bindingComponent, root, 3
        , (ImageView) bindings[1]
    );
    this.image.setTag(null);
    this.root = (RelativeLayout) bindings[0];
    this.root.setTag(null);
    this.label = (TextView) bindings[2];
    this.label.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // 0x10 sits in every mask (0x19, 0x1a and 0x1c), so this one bit refreshes all views.
        dirtyFlags = 0x10L;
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
      // Only PropertyIds.bindingId is handled; any other id returns false with no effect.
      if (PropertyIds.bindingId == variableId) {
        setData((StatusIndicator) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setData(@Nullable StatusIndicator Data) {
    this.data = Data;
    synchronized(this) {
        // 0x8 is also in each mask, so a new model, or null, re-reads count, title and hasValue.
        dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(PropertyIds.bindingId);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers match updateRegistration below: 0 data.count, 1 data.title, 2 data.hasValue.
    // Each callback marks its bit only when fieldId is all (0).
    switch (localFieldId) {
      case 0 :
        return onChangeDataImage((ObservableInt) object, fieldId);
      case 1 :
        return onChangeDataTitle((ObservableField<String>) object, fieldId);
      case 2 :
        return onChangeDataVisible((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeDataImage(ObservableInt DataImage, int fieldId) {
    if (fieldId == PropertyIds.all) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeDataTitle(ObservableField<String> DataTitle, int fieldId) {
    if (fieldId == PropertyIds.all) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeDataVisible(ObservableBoolean DataVisible, int fieldId) {
    if (fieldId == PropertyIds.all) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copy and clear under the lock, so changes arriving during the bind leave new bits instead
      // of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String dataTitleGet = null;
    int dataVisibleInteger = 0;
    int dataVisibleLabelCompGravity = 0;
    boolean dataVisibleGet = false;
    int dataImageInteger = 0;
    StatusIndicator data = this.data;
    ObservableInt dataImage = null;
    ObservableField<String> dataTitle = null;
    ObservableBoolean dataVisible = null;

    if ((dirtyFlags & 0x1fL) != 0) {


        if ((dirtyFlags & 0x19L) != 0) {
                if (data != null) {
                    // read data.count
                    dataImage = data.count;
                }
                // Re-registering slot 0 on each relevant pass keeps it attached to the current
                // model's count, or clears it when the model is null.
                updateRegistration(0, dataImage);
                if (dataImage != null) {
                    dataImageInteger = dataImage.get();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                if (data != null) {
                    // read data.title
                    dataTitle = data.title;
                }
                updateRegistration(1, dataTitle);
                if (dataTitle != null) {
                    dataTitleGet = dataTitle.get();
                }
        }
        // Example: hasValue changing sets 0x4. 0x4 & 0x1c is nonzero, but 0x4 & 0x19 and 0x4 &
        // 0x1a are zero, so only visibility and gravity are recomputed.
        if ((dirtyFlags & 0x1cL) != 0) {
                if (data != null) {
                    // read data.hasValue
                    dataVisible = data.hasValue;
                }
                updateRegistration(2, dataVisible);
                if (dataVisible != null) {
                    dataVisibleGet = dataVisible.get();
                }
            if((dirtyFlags & 0x1cL) != 0) {
                if(dataVisibleGet) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }


            // read data.hasValue ? View.VISIBLE : View.GONE
            dataVisibleInteger = ((dataVisibleGet) ? View.VISIBLE : View.GONE);
            // read data.hasValue ? Gravity.START : Gravity.CENTER
            dataVisibleLabelCompGravity = ((dataVisibleGet) ? (8388611) : (17));
        }
    }
    if ((dirtyFlags & 0x1cL) != 0) {

        this.image.setVisibility(dataVisibleInteger);
        this.label.setGravity(dataVisibleLabelCompGravity);
    }
    if ((dirtyFlags & 0x19L) != 0) {

        // The image resource comes from data.count; it is 0 when the model or the field is null.
        BindingAdapters.setImageRes(this.image, dataImageInteger);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

        // label gets data.title through bit 0x2, independent of the gravity set above.
        TextViewBindingAdapter.setText(this.label, dataTitleGet);
    }
  }
}
