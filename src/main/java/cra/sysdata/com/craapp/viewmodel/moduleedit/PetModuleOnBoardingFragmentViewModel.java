/*
 * Drives a pet onboarding flow that steps through a list of pets. Four registries (clearing,
 * saving session pet data, next step and previous step) all post their results unchanged onto the
 * one view state stream, so whichever ran last decides what observers see. Separate registries
 * report image upload, posting of onboarding data, and collar info retrieval on their own streams.
 * ActionParams methods build the Bundles for saving, posting, retrieval and upload.
 * PetOnBoardingState tracks the pet list, a clamped current index, the selected indexes and a
 * finished flag.
 */
package cra.sysdata.com.craapp.viewmodel.moduleedit;

import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zennevia.cra.widget.model.ItemState2;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.model.pet.Pet;
import cra.sysdata.com.craapp.usecase3.ClearPetOnBoardingUseCase;
import cra.sysdata.com.craapp.usecase3.EditPetDataUseCase;
import cra.sysdata.com.craapp.usecase3.OnBoardingNextStepUseCase;
import cra.sysdata.com.craapp.usecase3.OnBoardingPreviousStepUseCase;
import cra.sysdata.com.craapp.usecase3.RetrievePetCollarInfo;
import cra.sysdata.com.craapp.usecase3.SaveSessionPetDataUseCase;
import cra.sysdata.com.craapp.usecase.utility.UploadImageUC;

import it.allianz.mycare.R;

import java.util.ArrayList;
import java.util.List;

import mvvm.arch.core.action.ActionRegistry;
import app.data.resource.Resource;
import mvvm.arch.core.viewmodel.ActionParams;
import mvvm.arch.core.viewmodel.ActionTrigger;
import mvvm.arch.core.viewmodel.BaseViewModel;

public class PetModuleOnBoardingFragmentViewModel extends BaseViewModel {

  /**
   * Shared by four registries. Each posts the raw use case result here, so the last one to finish
   * overwrites the others.
   */
  private final MutableLiveData<Resource<PetOnBoardingState>> viewState = new MutableLiveData<>();
  private final MutableLiveData<Resource<Boolean>> retrieveState = new MutableLiveData<>();
  private final MutableLiveData<Resource<String>> imageUploadState = new MutableLiveData<>();
  private final MutableLiveData<Resource<Boolean>> saveState = new MutableLiveData<>();

  /**
   * Listed under two action names, so both a retrieve request and attachment run the clear use
   * case.
   */
  @ActionTrigger(actions = {"ON_RETRIEVE_PET_LIST", "onAttached"})
  private final ActionRegistry appDataCall;

  @ActionTrigger(actions = "ON_SAVE_PET")
  private final ActionRegistry saveCall;

  @ActionTrigger(actions = "onNextPet")
  private final ActionRegistry nextPetCall;

  @ActionTrigger(actions = "onBackPet")
  private final ActionRegistry backPetCall;

  @ActionTrigger(actions = "onUploadImage")
  private final ActionRegistry uploadImageCall;

  @ActionTrigger(actions = "POST_ON_BOARDING_DATA")
  private final ActionRegistry postOnBoardingCall;

  @ActionTrigger(actions = "RETRIEVE_DATA_PET")
  private final ActionRegistry retrieveDataCall;

  public PetModuleOnBoardingFragmentViewModel() {

    ActionRegistry.Builder<Resource<PetOnBoardingState>, Resource,
        PetOnBoardingState>
        builderAppData =
        ActionRegistry.forUseCase(ClearPetOnBoardingUseCase.class);
    // The identity mapper posts the use case result as is. Because the builder uses the raw
    // Resource type, nothing checks that its data really is a PetOnBoardingState, which the view
    // state observers expect.
    builderAppData.bindTo(viewState, r -> r);
    appDataCall = builderAppData.build();

    ActionRegistry.Builder<Resource<PetOnBoardingState>, Resource,
        PetOnBoardingState>
        builderSaveData =
        ActionRegistry.forUseCase(SaveSessionPetDataUseCase.class);
    // Saving the session pet data also lands on the view state, not on saveState.
    builderSaveData.bindTo(viewState, r -> r);
    saveCall = builderSaveData.build();

    ActionRegistry.Builder<Resource<PetOnBoardingState>, Resource,
        PetOnBoardingState>
        builderNextStepPet =
        ActionRegistry.forUseCase(OnBoardingNextStepUseCase.class);
    builderNextStepPet.bindTo(viewState, r -> r);
    nextPetCall = builderNextStepPet.build();

    ActionRegistry.Builder<Resource<PetOnBoardingState>, Resource,
        PetOnBoardingState>
        builderBackToStepPet =
        ActionRegistry.forUseCase(OnBoardingPreviousStepUseCase.class);
    builderBackToStepPet.bindTo(viewState, r -> r);
    backPetCall = builderBackToStepPet.build();

    ActionRegistry.Builder<Resource<String>, Resource,
        String>
        uploadProfilePhoto =
        ActionRegistry.forUseCase(UploadImageUC.class);
    // The upload result's data is forwarded unchanged as the string value.
    uploadProfilePhoto.bindTo(imageUploadState, r -> Resource.copyWith(r, r.data));

    uploadImageCall = uploadProfilePhoto.build();

    ActionRegistry.Builder<Resource<Boolean>, Resource,
        Boolean> postOnBoarding = ActionRegistry.forUseCase(EditPetDataUseCase.class);
    // The edit-data use case serves the POST_ON_BOARDING_DATA action here. saveState gets true
    // only for a SUCCESS status.
    postOnBoarding.bindTo(saveState,
        r -> Resource.copyWith(r, r.status.equals(Resource.ResourceStatus.SUCCESS)));

    postOnBoardingCall = postOnBoarding.build();

    ActionRegistry.Builder<Resource<Boolean>, Resource, Boolean>
        retrieveInfoPet = ActionRegistry.forUseCase(RetrievePetCollarInfo.class);
    // The value is true only for a SUCCESS status; every other status yields false.
    retrieveInfoPet.bindTo(retrieveState,
        r -> Resource.copyWith(r, r.status == Resource.ResourceStatus.SUCCESS));

    retrieveDataCall = retrieveInfoPet.build();
  }

  @Override
  protected void onCleared() {

    super.onCleared();
    Log.d(TAG, "on cleared called");
  }

  @Override
  protected void registerActions() {

    bindActions(appDataCall, saveCall, uploadImageCall, postOnBoardingCall, nextPetCall,
        retrieveDataCall, backPetCall);
  }

  /**
   * doNext and weight are always written, weight even when it is null. Nature, photo and color are
   * written only when non-null, and temperament only when it is zero or more.
   */
  @ActionParams(actionName = "ON_SAVE_PET")
  public Bundle prepareBundleforSaveData(String weight, Integer nature, String photo,
                                         Integer color,
                                         int temperament,
                                         boolean doNext) {

    Bundle bundle = new Bundle();
    bundle.putBoolean("SaveSessionPetDataUC.next", doNext);
    bundle.putString("SaveSessionPetDataUC.age", weight);
    if (nature != null) {
      bundle.putInt("SaveSessionPetDataUC.nature", nature);
    }

    if (photo != null) {
      bundle.putString("SaveSessionPetDataUC.photo", photo);
    }

    if (color != null) {
      bundle.putInt("SaveSessionPetDataUC.color", color);
    }

    if (temperament > -1) {
      bundle.putInt("SaveSessionPetDataUC.temperament", temperament);
    }

    return bundle;
  }

  @ActionParams(actionName = "RETRIEVE_DATA_PET")
  public Bundle prepareRetrieveDataPetAction(String moduleId) {

    Bundle bundle = new Bundle();
    // A null module id produces an empty bundle.
    if (moduleId != null) {
      bundle.putString("RetrievePetCollarInfoUC.Bundle.ModuleId", moduleId);
    }

    return bundle;
  }

  @ActionParams(actionName = "POST_ON_BOARDING_DATA")
  public Bundle prepareSaveDataPetAction(String moduleId, String deviceId,
                                         String weight,
                                         int temperament,
                                         int collarColor) {

    Bundle bundle = new Bundle();

    // Each field is written only when set: strings when non-null, and temperament when it is zero
    // or more.
    if (moduleId != null) {
      bundle.putString("SaveEditPetDataUC.module_id", moduleId);
    }

    if (deviceId != null) {
      bundle.putString("SaveEditPetDataUC.deviceID", deviceId);
    }

    if (weight != null) {
      bundle.putString("SaveEditPetDataUC.weight", weight);
    }

    if (temperament > -1) {
      bundle.putInt("SaveEditPetDataUC.temperament", temperament);
    }

    // A collar color of -1 means not chosen. Other values are sent as a name rather than an index,
    // so 2 is sent as "RED".
    if (collarColor != -1) {
      bundle.putString("SaveEditPetDataUC.collar_color",
          collarColorName(collarColor));
    }

    return bundle;
  }

  private String collarColorName(int color) {

    // Indexes 0 to 4 map to names. Any other value leaves null, and the caller still writes that
    // null under the collar color key unless the value is -1.
    String colorName = null;
    switch (color) {
      case 0:
        colorName = "BLUE";
        break;
      case 1:
        colorName = "GREEN";
        break;
      case 2:
        colorName = "RED";
        break;
      case 3:
        colorName = "BLACK";
        break;
      case 4:
        colorName = "AZURE";
        break;
    }

    return colorName;
  }

  @ActionParams(actionName = "onUploadImage")
  public Bundle prepareUploadImageAction(String path, String moduleId) {

    Bundle bundle = new Bundle();
    // Both values are written even when null.
    bundle.putString("UploadImageUC.Bundle.ImagePath", path);
    bundle.putString("UploadImageUC.Bundle.ModuleId", moduleId);
    return bundle;
  }

  @ActionParams(actionName = "ON_UPLOAD_IMAGE_RESULT")
  public Bundle prepareUploadImageResponseAction(String imagePath) {

    Bundle bundle = new Bundle();
    // The path is stored under the response key, not the ImagePath key used by the upload request.
    bundle.putString("ResponseImageUploadUC.Bundle.ImagePath", imagePath);
    return bundle;
  }

  public MutableLiveData<Resource<Boolean>> getRetrieveState() {

    return retrieveState;
  }

  public LiveData<Resource<Boolean>> getSaveState() {

    return saveState;
  }

  public LiveData<Resource<PetOnBoardingState>> getViewState() {

    return viewState;
  }

  public LiveData<Resource<String>> getImageUploadState() {

    return imageUploadState;
  }

  /**
   * Mutable state. Anyone holding the instance posted on the view state sees changes made through
   * these setters, and getCurrentPet itself rewrites the index.
   */
  public static class PetOnBoardingState {

    private ItemState2 saveButton;
    private ItemState2 previousButton;
    private List<Pet> pets;
    private boolean finished = false;
    /**
     * Starts empty. addIndex appends without checking, so duplicates are kept, and
     * setSelectedIndexes replaces the list object itself.
     */
    private List<Integer> selectedIndexes = new ArrayList<>();

    public void addIndex(Integer index) {

      selectedIndexes.add(index);
    }

    public ItemState2 getPreviousButton() {

      return previousButton;
    }

    public List<Integer> getSelectedIndexes() {

      return selectedIndexes;
    }

    /**
     * The setter does not bound this; only getCurrentPet clamps it.
     */
    private int currentIndex = 0;

    public PetOnBoardingState(List<Pet> pets) {

      ItemState2.Builder builder = new ItemState2.Builder();
      builder.withLabel(MainApplication.getInstance().getString(R.string.common_save));
      builder.withBackgroundRes(R.drawable.button_selector);
      saveButton = builder.build();

      ItemState2.Builder builderPreviousStep = new ItemState2.Builder();
      builderPreviousStep
          .withLabel(MainApplication.getInstance().getString(R.string.tutorial_button_previous));
      builderPreviousStep.withBackgroundRes(R.drawable.button_selector);
      previousButton = builderPreviousStep.build();

      this.pets = pets;
    }

    /**
     * Clamps the index into the list's range before reading, and stores the clamped value. For
     * example, with three pets an index of 5 becomes 2 and an index of -1 becomes 0. A null or
     * empty list returns a new default Pet and leaves the index unchanged.
     */
    public Pet getCurrentPet() {

      if (pets == null || pets.isEmpty()) {
        return new Pet.PetBuilder().build();
      }
      int size = pets.size() - 1;
      if (currentIndex >= size) {
        currentIndex = size;
      } else if (currentIndex < 0) {
        currentIndex = 0;
      }

      return pets.get(currentIndex);

    }

    public int getCurrentIndex() {

      return currentIndex;
    }

    public ItemState2 getSaveButton() {

      return saveButton;
    }

    public List<Pet> getPets() {

      return pets;
    }

    public boolean isFinished() {

      return finished;
    }

    public void setSelectedIndexes(List<Integer> selectedIndexes) {

      this.selectedIndexes = selectedIndexes;
    }

    /**
     * Every pet is given the same selected index list object, so a later change to that list shows
     * in all of them. pets must be non-null here.
     */
    public void syncSelectedIndexes() {

      for (int i = 0; i < pets.size(); i++) {
        pets.get(i).setSelectedIds(getSelectedIndexes());
      }
    }

    /**
     * An index at or past the end leaves the list unchanged. pets must be non-null.
     */
    public void replaceCurrentPet(Pet pet) {

      if (currentIndex < pets.size()) {
        pets.set(currentIndex, pet);
      }
    }

    /**
     * Any value is accepted here; getCurrentPet brings it back into range on its next read.
     */
    public void setCurrentIndex(int index) {

      currentIndex = index;
    }

    public void setFinished(boolean finished) {

      this.finished = finished;
    }
  }
}
