/*
 * Binds a form input row to a FormState whose ten observable fields drive the hint, max length,
 * input type, end icon, password toggle, label, message, error text, and the visibility of the
 * message text and clear button. Each observable has a local id from 0 to 9 and its own dirty bit.
 * setState sets 0x400 and invalidateAll sets 0x800. executeBindings tests the snapshot against
 * 0xc00 plus one field's bit, so it rereads and rebinds only that field. A reusable
 * StateTextWatcher on the input forwards text changes to the state.
 */
package com.zennevia.cra.widget.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zennevia.cra.widget.PropertyIds;
import com.zennevia.cra.widget.WidgetViewIds;
import com.zennevia.cra.widget.model.FormState;
import com.zennevia.cra.widget.utils.BindingAdapters;

public class InputFormFieldsBinding extends InputFormBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 6 and 7 of the 8-slot bindings array are found by these ids; the constructor passes
    // them on as icon and container.
    sViewsWithIds.put(WidgetViewIds.drawableEnd, 6);
    sViewsWithIds.put(WidgetViewIds.error, 7);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;
  // listeners
  private StateTextWatcher textWatcher;

  public InputFormFieldsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    // mapBindings fills 8 slots: 0 the root layout, 1 errorText, 2 inputLayout, 3 input, 4
    // clearButton, 5 label, and 6 and 7 by id.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
  }
  private InputFormFieldsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 10 is the number of observed fields, one per local id 0 to 9 used by onFieldChange and
    // updateRegistration.
    super(bindingComponent, root, 10
        , (android.widget.ImageView) bindings[6]
        , (com.google.android.material.textfield.TextInputEditText) bindings[3]
        , (com.google.android.material.textfield.TextInputLayout) bindings[2]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.TextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (android.widget.TextView) bindings[1]
        );
    this.input.setTag(null);
    this.inputLayout.setTag(null);
    this.label.setTag(null);
    this.clearButton.setTag(null);
    this.errorText.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Leaves only bit 0x800 set, which is inside every mask in executeBindings, so the first pass
    // binds all views and attaches the watcher.
    invalidateAll();
  }

  /**
   * Each onChange method marks one field's bit when the observable reports PropertyIds.all and
   * returns false for any other id. The bits are maxLength 0x1, message 0x2, inputType 0x4,
   * hasMessage 0x8, label 0x10, endIconRes 0x20, hint 0x40, passwordToggle 0x80, infoButtonVisible
   * 0x100 and error 0x200.
   */
  private boolean onChangeStateHasMessage(ObservableBoolean StateHasMessage, int fieldId) {
    if (fieldId == PropertyIds.all) {
      synchronized(this) {
          this.dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeStatePasswordToggle(ObservableBoolean StatePasswordToggle, int fieldId) {
    if (fieldId == PropertyIds.all) {
      synchronized(this) {
          this.dirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeStateMaxLength(ObservableInt StateMaxLength, int fieldId) {
    if (fieldId == PropertyIds.all) {
      synchronized(this) {
          this.dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeStateInputType(ObservableInt StateInputType, int fieldId) {
    if (fieldId == PropertyIds.all) {
      synchronized(this) {
          this.dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeStateEndIconRes(ObservableInt StateEndIconRes, int fieldId) {
    if (fieldId == PropertyIds.all) {
      synchronized(this) {
          this.dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeStateMessage(ObservableField<String> StateMessage, int fieldId) {
    if (fieldId == PropertyIds.all) {
      synchronized(this) {
          this.dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeStateHint(ObservableField<String> StateHint, int fieldId) {
    if (fieldId == PropertyIds.all) {
      synchronized(this) {
          this.dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  /**
   * 0x100 is above the low byte, so its mask in executeBindings is 0xd00 (0x800|0x400|0x100)
   * rather than one of the 0xcN masks.
   */
  private boolean onChangeStateInfoButtonVisible(ObservableBoolean StateInfoButtonVisible, int fieldId) {
    if (fieldId == PropertyIds.all) {
      synchronized(this) {
          this.dirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeStateLabel(ObservableField<String> StateLabel, int fieldId) {
    if (fieldId == PropertyIds.all) {
      synchronized(this) {
          this.dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  /**
   * 0x200 pairs with mask 0xe00 (0x800|0x400|0x200) in executeBindings.
   */
  private boolean onChangeStateError(ObservableField<String> StateError, int fieldId) {
    if (fieldId == PropertyIds.all) {
      synchronized(this) {
          this.dirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    // Any set bit means a pass is pending, including the all-ones value held before the
    // constructor's invalidateAll.
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigned, not ORed. Earlier bits can be dropped because 0x800 alone selects every
        // branch.
        dirtyFlags = 0x800L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Case numbers must stay in step with the updateRegistration ids in executeBindings and with
    // the bit each onChange method sets. A mismatch would cast to the wrong observable type or
    // mark the wrong view dirty.
    switch (localFieldId) {
        case 0 :
            return onChangeStateMaxLength((ObservableInt) object, fieldId);
        case 1 :
            return onChangeStateMessage((ObservableField<String>) object, fieldId);
        case 2 :
            return onChangeStateInputType((ObservableInt) object, fieldId);
        case 3 :
            return onChangeStateHasMessage((ObservableBoolean) object, fieldId);
        case 4 :
            return onChangeStateLabel((ObservableField<String>) object, fieldId);
        case 5 :
            return onChangeStateEndIconRes((ObservableInt) object, fieldId);
        case 6 :
            return onChangeStateHint((ObservableField<String>) object, fieldId);
        case 7 :
            return onChangeStatePasswordToggle((ObservableBoolean) object, fieldId);
        case 8 :
            return onChangeStateInfoButtonVisible((ObservableBoolean) object, fieldId);
        case 9 :
            return onChangeStateError((ObservableField<String>) object, fieldId);
    }
    return false;
  }

  @Override
  public void setState(@Nullable FormState State) {
      this.state = State;
      synchronized(this) {
          // Bit 0x400 is in every field mask and in the watcher mask 0xc00. All ten observables
          // are re-registered against the new state, and every view is refreshed.
          this.dirtyFlags |= 0x400L;
      }
      notifyPropertyChanged(PropertyIds.viewModel);
      super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshots and clears the bits under the lock. A change during the pass sets new bits and
    // triggers a later pass.
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    FormState state = this.state;
    StateTextWatcher inputAddTextChangedListener = null;
    ObservableInt stateMaxLength = null;
    int stateMaxLengthValue = 0;
    ObservableField<String> stateMessage = null;
    String stateMessageValue = null;
    ObservableInt stateInputType = null;
    int stateInputTypeValue = 0;
    ObservableBoolean stateErrorTextVisible = null;
    boolean stateErrorTextVisibleB = false;
    int stateErrorTextVisibleBooleanViewVISIBLEViewGONE = 0;
    ObservableField<String> labelText1 = null;
    String labelText = null;
    ObservableInt stateEndIconRes = null;
    int stateEndIconResValue = 0;
    ObservableField<String> stateHint = null;
    String stateHint1 = null;
    ObservableBoolean statePasswordToggle = null;
    boolean statePasswordToggleB = false;
    ObservableBoolean stateInfoButtonVisible = null;
    boolean stateInfoButtonVisibleB = false;
    int stateInfoButtonVisibility = 0;
    ObservableField<String> stateErrorText = null;
    String stateErrorText1 = null;

    // 0xfff covers all twelve bits; when none is set, no observable is read.
    if ((dirtyFlags & 0xfffL) != 0) {


        // 0xc01 is 0x800|0x400|0x1. Example: a maxLength change alone gives flags 0x1. It passes
        // here, but 0x1 & 0xc02 is 0, so the message and the other fields are not reread.
        if ((dirtyFlags & 0xc01L) != 0) {

                if (state != null) {
                    // read state.maxLength
                    stateMaxLength = state.maxLength;
                }
                // Moves listener 0 to the current maxLength observable. With no state this passes
                // null, and no listener stays on the old observable.
                updateRegistration(0, stateMaxLength);



                if (stateMaxLength != null) {
                    // read state.maxLength.get()
                    stateMaxLengthValue = stateMaxLength.get();
                }
        }
        // Only a new state or a full invalidation rebinds the watcher. With a null state the local
        // listener stays null, and setTextWatcher later receives no listener.
        if ((dirtyFlags & 0xc00L) != 0 && state != null) {

                // the watcher is reused and bound to the current state
                StateTextWatcher watcher = this.textWatcher;
                // One watcher instance is kept for the binding's life and re-pointed at each new
                // state by bind.
                if (watcher == null) {
                    watcher = new StateTextWatcher();
                    this.textWatcher = watcher;
                }
                // bind returns the watcher itself here because the guard above ensures state is
                // non-null.
                inputAddTextChangedListener = watcher.bind(state);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

                if (state != null) {
                    // read state.message
                    stateMessage = state.message;
                }
                updateRegistration(1, stateMessage);



                if (stateMessage != null) {
                    // read state.message.get()
                    stateMessageValue = stateMessage.get();
                }
        }
        // 0xc04 selects the inputType field; without a state, 0 is passed to setInputTypeRes.
        if ((dirtyFlags & 0xc04L) != 0) {

                if (state != null) {
                    // read state.inputType
                    stateInputType = state.inputType;
                }
                updateRegistration(2, stateInputType);



                if (stateInputType != null) {
                    // read state.inputType.get()
                    stateInputTypeValue = stateInputType.get();
                }
        }
        if ((dirtyFlags & 0xc08L) != 0) {

                if (state != null) {
                    // read state.hasMessage
                    stateErrorTextVisible = state.hasMessage;
                }
                // Local id 3 watches hasMessage. Its value sets errorText to VISIBLE when true and
                // GONE otherwise, and also GONE when there is no state.
                updateRegistration(3, stateErrorTextVisible);



                if (stateErrorTextVisible != null) {
                    // read state.hasMessage.get()
                    stateErrorTextVisibleB = stateErrorTextVisible.get();
                }

            if((dirtyFlags & 0xc08L) != 0) {
                if(stateErrorTextVisibleB) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }


                // read state.hasMessage.get() ? View.VISIBLE : View.GONE
                stateErrorTextVisibleBooleanViewVISIBLEViewGONE = stateErrorTextVisibleB ? View.VISIBLE : View.GONE;
        }
        // 0xc10 selects the label field; its text goes to the label view, and to null when there
        // is no state.
        if ((dirtyFlags & 0xc10L) != 0) {

                if (state != null) {
                    // read state.label
                    labelText1 = state.label;
                }
                updateRegistration(4, labelText1);



                if (labelText1 != null) {
                    // read state.label.get()
                    labelText = labelText1.get();
                }
        }
        if ((dirtyFlags & 0xc20L) != 0) {

                if (state != null) {
                    // read state.endIconRes
                    stateEndIconRes = state.endIconRes;
                }
                updateRegistration(5, stateEndIconRes);



                if (stateEndIconRes != null) {
                    // read state.endIconRes.get()
                    stateEndIconResValue = stateEndIconRes.get();
                }
        }
        // 0xc40 selects the hint, which is applied to the input itself rather than to the
        // TextInputLayout.
        if ((dirtyFlags & 0xc40L) != 0) {

                if (state != null) {
                    // read state.hint
                    stateHint = state.hint;
                }
                updateRegistration(6, stateHint);



                if (stateHint != null) {
                    // read state.hint.get()
                    stateHint1 = stateHint.get();
                }
        }
        if ((dirtyFlags & 0xc80L) != 0) {

                if (state != null) {
                    // read state.passwordToggle
                    statePasswordToggle = state.passwordToggle;
                }
                updateRegistration(7, statePasswordToggle);



                if (statePasswordToggle != null) {
                    // read state.passwordToggle.get()
                    statePasswordToggleB = statePasswordToggle.get();
                }
        }
        if ((dirtyFlags & 0xd00L) != 0) {

                if (state != null) {
                    // read state.infoButtonVisible
                    stateInfoButtonVisible = state.infoButtonVisible;
                }
                // Local id 8 watches infoButtonVisible, which sets clearButton to VISIBLE when
                // true and GONE otherwise.
                updateRegistration(8, stateInfoButtonVisible);



                if (stateInfoButtonVisible != null) {
                    // read state.infoButtonVisible.get()
                    stateInfoButtonVisibleB = stateInfoButtonVisible.get();
                }

            if((dirtyFlags & 0xd00L) != 0) {
                if(stateInfoButtonVisibleB) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                // read state.infoButtonVisible.get() ? View.VISIBLE : View.GONE
                stateInfoButtonVisibility = stateInfoButtonVisibleB ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0xe00L) != 0) {

                if (state != null) {
                    // read state.error
                    stateErrorText = state.error;
                }
                updateRegistration(9, stateErrorText);



                if (stateErrorText != null) {
                    // read state.error.get()
                    stateErrorText1 = stateErrorText.get();
                }
        }
    }
    // batch finished
    if ((dirtyFlags & 0xc40L) != 0) {

            this.input.setHint(stateHint1);
    }
    if ((dirtyFlags & 0xc01L) != 0) {

            TextViewBindingAdapter.setMaxLength(this.input, stateMaxLengthValue);
    }
    if ((dirtyFlags & 0xe00L) != 0) {

            TextViewBindingAdapter.setText(this.input, stateErrorText1);
    }
    if ((dirtyFlags & 0xc04L) != 0) {

            BindingAdapters.setInputTypeRes(this.input, stateInputTypeValue);
    }
    if ((dirtyFlags & 0xc00L) != 0) {

            // Passing only an on-changed listener makes the adapter wrap it in a TextWatcher and
            // track the one it added. A rebind replaces the previous watcher, and a null listener
            // just removes it.
            TextViewBindingAdapter.setTextWatcher(this.input, null, inputAddTextChangedListener, null, null);
    }
    if ((0xc20L & dirtyFlags) != 0) {

                // The end icon resource and the password toggle reach the TextInputLayout through
                // separate adapters. Each is rebound only when its own bit (0x20 or 0x80) or a
                // state bit is set.
                BindingAdapters.setEndIconRes(this.inputLayout, stateEndIconResValue);
    }
    if ((0xc80L & dirtyFlags) != 0) {

                BindingAdapters.setEndIconPassword(this.inputLayout, statePasswordToggleB);
    }
    if ((0xc10L & dirtyFlags) != 0) {

            TextViewBindingAdapter.setText(this.label, labelText);
    }
    if ((0xd00L & dirtyFlags) != 0) {

                this.clearButton.setVisibility(stateInfoButtonVisibility);
    }
    if ((dirtyFlags & 0xc02L) != 0) {

            // errorText takes its text from message (bit 0x2) and its visibility from hasMessage
            // (bit 0x8), so the two update independently.
            TextViewBindingAdapter.setText(this.errorText, stateMessageValue);
    }
    if ((dirtyFlags & 0xc08L) != 0) {

                this.errorText.setVisibility(stateErrorTextVisibleBooleanViewVISIBLEViewGONE);
    }
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
  /**
   * Bridges the input's text changes to the FormState. Being static, it holds no reference to the
   * binding, only the state given to bind.
   */
  public static class StateTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        private FormState state;
        /**
         * Stores the state and returns null for a null state, so no listener gets attached for it.
         */
        public StateTextWatcher bind(FormState state) {
          this.state = state;
          return (state == null) ? null : this;
        }

      @Override
      public void onTextChanged(java.lang.CharSequence s, int start, int before, int count) {
        // executeBindings calls bind only with a non-null state before attaching this watcher, so
        // state is set whenever this runs.
        this.state.ignoreTextChange(s, start, before, count);
      }
    }
}
