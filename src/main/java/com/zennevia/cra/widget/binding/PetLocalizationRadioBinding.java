/*
 * Base binding for a radio group with four SDPetLocalizationRadioButton options and a
 * StateProvider view-model slot. The constructor forwards the component, root and observed-field
 * count to ViewDataBinding and keeps the group and its options as public final fields, while
 * concrete subclasses implement setViewModel.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.view.SDPetLocalizationRadioButton;
import com.zennevia.cra.widget.view.SDRadioGroup;

public abstract class PetLocalizationRadioBinding extends ViewDataBinding {
  public final SDPetLocalizationRadioButton firstOption;

  public final SDPetLocalizationRadioButton fourthOption;

  public final SDRadioGroup radioGroup;

  public final SDPetLocalizationRadioButton secondOption;

  public final SDPetLocalizationRadioButton thirdOption;

  protected com.zennevia.cra.widget.model.StateProvider mViewModel;

  protected PetLocalizationRadioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SDRadioGroup radioGroup, SDPetLocalizationRadioButton firstOption,
      SDPetLocalizationRadioButton secondOption, SDPetLocalizationRadioButton thirdOption,
      SDPetLocalizationRadioButton fourthOption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioGroup = radioGroup;
    this.firstOption = firstOption;
    this.secondOption = secondOption;
    this.thirdOption = thirdOption;
    this.fourthOption = fourthOption;
  }

  /**
   * Abstract, so applying a StateProvider to the group is left to each concrete binding.
   */
  public abstract void setViewModel(com.zennevia.cra.widget.model.StateProvider viewModel);
}
