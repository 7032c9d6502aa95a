/*
 * Backs a pet edit screen with four LiveData streams: a screen state derived from session data, a
 * save outcome, an upload result that carries a string, and a collar info retrieval outcome. The
 * constructor builds one registry per use case, each with a mapper that feeds its own stream, and
 * registerActions binds all four. The two ActionParams methods turn save and upload inputs into
 * Bundles, leaving out save fields that are null or negative. PetModuleEditState resolves the
 * current pet's property, voucher id and configuration by chaining lookups on the AppData maps.
 */
package cra.sysdata.com.craapp.viewmodel.moduleedit;

import android.os.Bundle;
import android.text.InputType;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zennevia.cra.widget.model.FormState;
import com.zennevia.cra.widget.model.ItemState2;
import com.zennevia.extmodule_network_cra.cra.PetConfigurationPet;
import com.zennevia.extmodule_network_cra.cra.PetProperty;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.usecase.GetSessionUserUseCase;
import cra.sysdata.com.craapp.usecase3.EditPetDataUseCase;
import cra.sysdata.com.craapp.usecase3.RetrievePetCollarInfo;
import cra.sysdata.com.craapp.usecase.utility.UploadImageUC;

import it.allianz.mycare.R;

import mvvm.arch.core.action.ActionRegistry;
import app.data.resource.Resource;
import mvvm.arch.core.viewmodel.ActionParams;
import mvvm.arch.core.viewmodel.ActionTrigger;
import mvvm.arch.core.viewmodel.BaseViewModel;

public class PetModuleEditFragmentViewModel extends BaseViewModel {

  private final MutableLiveData<Resource<PetModuleEditState>> viewState = new MutableLiveData<>();
  private final MutableLiveData<Resource<Boolean>> retrieveState = new MutableLiveData<>();
  private final MutableLiveData<Resource<Boolean>> saveState = new MutableLiveData<>();
  private final MutableLiveData<Resource<String>> imageUploadState = new MutableLiveData<>();

  @ActionTrigger(actions = "ON_RETRIEVE_APP_DATA")
  private final ActionRegistry appDataCall;

  @ActionTrigger(actions = "ON_UPLOAD_IMAGE")
  private final ActionRegistry uploadImageCall;

  @ActionTrigger(actions = "RETRIEVE_DATA_PET")
  private final ActionRegistry retrieveDataCall;

  @ActionTrigger(actions = "ON_SAVE_DATA_PET")
  private final ActionRegistry saveCall;

  public PetModuleEditFragmentViewModel() {

    ActionRegistry.Builder<Resource<PetModuleEditState>, Resource<AppData>, PetModuleEditState>
        builderAppData =
        ActionRegistry.forUseCase(GetSessionUserUseCase.class);
    // The lookups chain together: the pet id selects both the property and the voucher id, and the
    // voucher id then selects the configuration. For example, pet id p1 mapped to voucher v9
    // yields getPetConfigs().get("v9"). A missing voucher keeps the empty default configuration,
    // while a missing property entry replaces the default with null.
    builderAppData.bindTo(viewState, r -> {
      PetModuleEditState state = new PetModuleEditState();
      if (r.data != null) {
        state.property = (r.data).getPetProperties().get(r.data.getPetId());
        state.voucherId = r.data.getVoucherIdsByModuleId().get(r.data.getPetId());
        // If the voucher lookup finds nothing, the configuration is left at the empty default
        // rather than being looked up with a null key.
        if (state.voucherId != null) {
          state.configuration = r.data.getPetConfigs().get(state.voucherId);
        }
      }

      return Resource.copyWith(r, state);
    });

    appDataCall = builderAppData.build();

    ActionRegistry.Builder<Resource<Boolean>, Resource<AppData>, Boolean>
        builderSaveData =
        ActionRegistry.forUseCase(EditPetDataUseCase.class);
    // The posted value is always true, so observers of saveState must read the result status to
    // tell success from failure.
    builderSaveData.bindTo(saveState, r -> {
      PetModuleEditState state = new PetModuleEditState();
      if (r.data != null) {
        state.property = (r.data).getPetProperties().get(r.data.getPetId());
        state.voucherId = r.data.getVoucherIdsByModuleId().get(r.data.getPetId());
        if (state.voucherId != null) {
          state.configuration = r.data.getPetConfigs().get(state.voucherId);
        }
      }
      return Resource.copyWith(r, true);
    });

    saveCall = builderSaveData.build();

    ActionRegistry.Builder<Resource<String>, Resource, String>
        uploadProfilePhoto =
        ActionRegistry.forUseCase(UploadImageUC.class);
    // The upload result's data is passed through unchanged as the string value, under the result's
    // own status.
    uploadProfilePhoto.bindTo(imageUploadState, r -> Resource.copyWith(r, r.data));

    uploadImageCall = uploadProfilePhoto.build();

    ActionRegistry.Builder<Resource<Boolean>, Resource, Boolean>
        retrieveInfoPet = ActionRegistry.forUseCase(RetrievePetCollarInfo.class);
    // The value is true only when the status is SUCCESS. A loading or error result therefore
    // carries false.
    retrieveInfoPet.bindTo(retrieveState,
        r -> Resource.copyWith(r, r.status.equals(Resource.ResourceStatus.SUCCESS)));

    retrieveDataCall = retrieveInfoPet.build();
  }

  @Override
  protected void onCleared() {

    super.onCleared();
    Log.d(TAG, "on cleared called");
  }

  @Override
  protected void registerActions() {

    bindActions(appDataCall, uploadImageCall, saveCall, retrieveDataCall);
  }

  @ActionParams(actionName = "ON_SAVE_DATA_PET")
  public Bundle prepareSaveDataPetAction(String weight, int temperament) {

    Bundle bundle = new Bundle();
    // Only a non-null weight and a temperament of zero or more are written; a negative temperament
    // counts as unset. For example, (null, -1) yields an empty bundle, and ("12", 0) writes both
    // keys.
    if (weight != null) {
      bundle.putString("SaveEditPetDataUC.weight", weight);
    }

    if (temperament > -1) {
      bundle.putInt("SaveEditPetDataUC.temperament", temperament);
    }

    return bundle;
  }

  @ActionParams(actionName = "ON_UPLOAD_IMAGE")
  public Bundle prepareUploadImageAction(String path) {

    Bundle bundle = new Bundle();
    // The path is written even when it is null.
    bundle.putString("UploadImageUC.Bundle.ImagePath", path);
    return bundle;
  }

  /**
   * This getter returns MutableLiveData, unlike the view state getter, so callers holding it can
   * post to the stream as well.
   */
  public MutableLiveData<Resource<Boolean>> getRetrieveState() {

    return retrieveState;
  }

  public MutableLiveData<Resource<Boolean>> getSaveState() {

    return saveState;
  }

  public LiveData<Resource<PetModuleEditState>> getViewState() {

    return viewState;
  }

  public LiveData<Resource<String>> getImageUploadState() {

    return imageUploadState;
  }

  /**
   * The fields are package-private so that the constructor mappers can fill them directly. The
   * getters expose them to the view.
   */
  public static class PetModuleEditState {

    String voucherId;
    PetConfigurationPet configuration;
    PetProperty property;
    ItemState2 saveButton;
    FormState weightField;
    FormState temperamentField;


    public FormState getTemperamentField() {

      return temperamentField;
    }

    /**
     * These defaults are what observers get whenever session data is missing: an empty
     * configuration and property, and no voucher id. Both form fields start with their error text
     * taken from resources.
     */
    PetModuleEditState() {

      ItemState2.Builder builder = new ItemState2.Builder();
      builder.withLabel(MainApplication.getInstance().getString(R.string.common_save));
      builder.withBackgroundRes(R.drawable.button_selector);
      saveButton = builder.build();
      configuration = new PetConfigurationPet();
      property = new PetProperty();
      voucherId = null;
      // The weight field accepts numbers only. The temperament field below gets no input type,
      // only its error text.
      FormState.FormStateBuilder builderState = new FormState.FormStateBuilder();
      builderState.setInputType(InputType.TYPE_CLASS_NUMBER);
      builderState.setError(
          MainApplication.getInstance().getString(R.string.pet_edit_weigh)
      );
      weightField = builderState.build();
      FormState.FormStateBuilder state = new FormState.FormStateBuilder();
      state.setError(
          MainApplication.getInstance().getString(R.string.pet_edit_temper)
      );
      temperamentField = state.build();
    }

    public PetConfigurationPet getConfiguration() {

      return configuration;
    }

    public PetProperty getProperty() {

      return property;
    }

    public ItemState2 getSaveButton() {

      return saveButton;
    }

    public String getVoucherId() {

      return voucherId;
    }

    public FormState getWeightField() {

      return weightField;
    }
  }
}
