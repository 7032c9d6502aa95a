/*
 * Binds a chat bot list item to a LabelToggle. The label shows the toggle's text, and its checked
 * flag swaps the label for a loading indicator. All changes pass through one dirty-flag word.
 * setViewModel, invalidateAll and the onChange callbacks for the two observed fields each set a
 * bit and request a rebind. executeBindings later takes and clears those bits and refreshes only
 * the views whose inputs changed. Bit 0x1 tracks checked, 0x2 tracks text, 0x4 a new view model
 * and 0x8 a full invalidation.
 */
package com.zennevia.cra.widget.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zennevia.cra.widget.PropertyIds;
import com.zennevia.cra.widget.WidgetViewIds;
import com.zennevia.cra.widget.model.LabelToggle;

public class ChatBotItemBinding extends LoadingTextBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Maps the image view's id to slot 3 of the array built by mapBindings, which the constructor
    // then passes on as the image view.
    sViewsWithIds.put(WidgetViewIds.chat_bot_item_image, 3);
  }

  // views
  @NonNull
  private final RelativeLayout rootLayout;

  public ChatBotItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    // mapBindings fills a 4-slot array from the view tree: slot 0 the root layout, 1 the label, 2
    // the loading indicator and 3 the image.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
  }
  private ChatBotItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the count of observed fields and must match the local ids 0 and 1 used by
    // updateRegistration and onFieldChange.
    super(bindingComponent, root, 2
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (com.github.ybq.android.spinkit.SpinKitView) bindings[2]
        );
    this.labelView.setTag(null);
    this.loadingIndicator.setTag(null);
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Replaces the all-ones start value with 0x8, which lies inside both masks 0xd and 0xe, so the
    // first pass reads both checked and text.
    invalidateAll();
  }

  /**
   * Reached through onFieldChange when the checked observable fires. Only a change reported as
   * PropertyIds.all marks bit 0x1; any other property id returns false and requests no rebind.
   */
  private boolean onChangeStateVisible(ObservableBoolean StateVisible, int fieldId) {
    if (fieldId == PropertyIds.all) {
      synchronized(this) {
          this.dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Marks bit 0x2 for the text observable under the same rule, so only PropertyIds.all counts.
   */
  private boolean onChangeStateText(ObservableField<String> StateText, int fieldId) {
    if (fieldId == PropertyIds.all) {
      synchronized(this) {
          this.dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    // True while any bit is set, so it stays true from a change until the next executeBindings
    // clears the word.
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
        // Assigns rather than ORs, because 0x8 alone already selects every branch of
        // executeBindings.
        dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the id given to updateRegistration in executeBindings: 0 for checked and 1
    // for text. Any other id reports no change.
    switch (localFieldId) {
        case 0 :
            return onChangeStateVisible((ObservableBoolean) object, fieldId);
        case 1 :
            return onChangeStateText((ObservableField<String>) object, fieldId);
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable LabelToggle ViewModel) {
      this.mViewModel = ViewModel;
      // Bit 0x4 lies in both masks, so a new model rebinds text and visibility even when its
      // observables hold the same values as before.
      synchronized(this) {
          this.dirtyFlags |= 0x4L;
      }
      notifyPropertyChanged(PropertyIds.viewModel);
      super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshots the bits and clears them under the lock. A change arriving during the pass sets
    // fresh bits and leads to another pass, so it is not lost.
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    int stateVisibleVisibility = 0;
    java.lang.String stateText = null;
    int StateVisibleValue = 0;
    LabelToggle viewModel = this.mViewModel;
    boolean viewModelCheckedB = false;
    ObservableBoolean viewModelChecked = null;
    ObservableField<java.lang.String> viewModelText = null;

    if ((dirtyFlags & 0xfL) != 0) {


        // 0xd is 0x1|0x4|0x8: checked changed, a new model, or a full invalidation. Example: a
        // checked change alone gives flags 0x1, which passes here but fails the 0xe test, so text
        // is not reread.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.checked
                    viewModelChecked = viewModel.checked;
                }
                // Moves the listener for local field 0 onto the current checked observable. With a
                // null model this passes null, and no checked listener stays attached.
                updateRegistration(0, viewModelChecked);



                // A null model or observable leaves viewModelCheckedB false, which shows the label
                // and removes the indicator.
                if (viewModelChecked != null) {
                    // read viewModel.checked.get()
                    viewModelCheckedB = viewModelChecked.get();
                }

            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelCheckedB) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read viewModel.checked.get() ? View.INVISIBLE : View.VISIBLE
                StateVisibleValue = viewModelCheckedB ? View.INVISIBLE : View.VISIBLE;
                // read viewModel.checked.get() ? View.VISIBLE : View.GONE
                stateVisibleVisibility = viewModelCheckedB ? View.VISIBLE : View.GONE;
        }
        // 0xe is 0x2|0x4|0x8: text changed, a new model, or a full invalidation.
        if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.text
                    viewModelText = viewModel.text;
                }
                updateRegistration(1, viewModelText);



                // stateText stays null when there is no model or text observable, so the label is
                // set to null.
                if (viewModelText != null) {
                    // read viewModel.text.get()
                    stateText = viewModelText.get();
                }
        }
    }
    // batch finished
    if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.labelView, stateText);
    }
    if ((dirtyFlags & 0xdL) != 0) {

            // checked true makes the label INVISIBLE, keeping its space, and shows the indicator.
            // false shows the label and makes the indicator GONE.
            this.labelView.setVisibility(StateVisibleValue);
            this.loadingIndicator.setVisibility(stateVisibleVisibility);
    }
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
}
