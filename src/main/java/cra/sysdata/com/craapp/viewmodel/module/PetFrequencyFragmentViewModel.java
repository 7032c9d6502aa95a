/*
 * Turns use case results into the frequency card state for a pet's power-saving screen, using
 * three action registries that each pair a use case with one LiveData. ON_RESUMED reads the
 * current app data and builds a card from the stored pet configuration. RETRIEVE maps a powersave
 * request into the same kind of card, and SAVE passes its response through. Both card builders
 * fill a fresh PetState with a FrequencyModel that holds a battery percent and a mode label from
 * toFrequencyLabel, and prepareSaveAction supplies the SAVE Bundle from a single string.
 */
package cra.sysdata.com.craapp.viewmodel.module;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zennevia.cra.widget.model.FrequencyModel;
import com.zennevia.extmodule_network_cra.cra.PetConfigurationPet;
import com.zennevia.extmodule_network_cra.cra.PetConfigurationPetPowersave;
import com.zennevia.extmodule_network_cra.cra.PowersaveCommandResponse;
import com.zennevia.extmodule_network_cra.cra.PowersaveRequest;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.usecase.GetCurrentUserUseCase;
import cra.sysdata.com.craapp.usecase3.PetPowersaveLoadUseCase;
import cra.sysdata.com.craapp.usecase3.SetPowersaveMode;
import cra.sysdata.com.craapp.utils.PetUtils;

import mvvm.arch.core.action.ActionRegistry;
import app.data.resource.Resource;
import mvvm.arch.core.viewmodel.ActionParams;
import mvvm.arch.core.viewmodel.ActionTrigger;
import mvvm.arch.core.viewmodel.BaseViewModel;

public class PetFrequencyFragmentViewModel extends BaseViewModel {

  /**
   * Receives the card that buildPetConfigState builds from the ON_RESUMED result.
   */
  private final MutableLiveData<Resource<PetFragmentViewModel.PetState>> petDataLiveData = new MutableLiveData<>();
  private final MutableLiveData<Resource<PowersaveCommandResponse>> powersaveResponseLiveData = new MutableLiveData<>();
  /**
   * Receives the card that buildPowersaveState builds from the RETRIEVE result.
   */
  private final MutableLiveData<Resource<PetFragmentViewModel.PetState>> petRetrieveLiveData = new MutableLiveData<>();
  @ActionTrigger(actions = "ON_RESUMED")
  private final ActionRegistry onResumedCommand;

  @ActionTrigger(actions = "SAVE")
  private final ActionRegistry saveCommand;

  @ActionTrigger(actions = "RETRIEVE")
  private final ActionRegistry retrieveCommand;

  public PetFrequencyFragmentViewModel() {

    final ActionRegistry.Builder askBuilder = ActionRegistry.of(GetCurrentUserUseCase.class);
    askBuilder.bind(petDataLiveData, it -> buildPetConfigState(it));

    onResumedCommand = askBuilder.build();

    ActionRegistry.Builder saveActionRegistry = ActionRegistry.of(PetPowersaveLoadUseCase.class);
    // The SAVE mapper passes the response data on unchanged through Resource.copyWith, whatever
    // the status.
    saveActionRegistry.bind(powersaveResponseLiveData, it -> {
      if (it.status == Resource.ResourceStatus.SUCCESS) {
        final Object data = it.data;
      }

      return Resource.copyWith(it, it.data);
    });
    saveCommand = saveActionRegistry.build();

    ActionRegistry.Builder retrieveActionRegistry = ActionRegistry.of(SetPowersaveMode.class);
    retrieveActionRegistry.bind(petRetrieveLiveData, it -> buildPowersaveState(it));

    retrieveCommand = retrieveActionRegistry.build();
  }

  /**
   * Maps the check frequency enum to the label shown on the card: ECO and FREQUENTE keep their own
   * names and every other constant becomes "NORMALE". A switch on a null enum throws, so callers
   * need a non-null value, and buildPetConfigState checks for null before calling.
   */
  private String toFrequencyLabel(PetConfigurationPetPowersave.CheckFreqEnum freq) {
    switch (freq) {
      case ECO:
        return "ECO";
      case FREQUENTE:
        return "FREQUENTE";
      default:
        return "NORMALE";
    }
  }

  private String requestFrequencyLabel(PowersaveRequest request) {
    return toFrequencyLabel(request.getPowersave().getCheckFreq());
  }

  /**
   * Builds the ON_RESUMED card from AppData's current pet configuration. With no data the PetState
   * stays empty. With data but no pet configuration, the battery is parsed from null and the mode
   * falls back to "NORMALE". A configuration whose check frequency is ECO gives a card with mode
   * "ECO" and the parsed battery value.
   */
  private Resource buildPetConfigState(final Resource ai) {
    PetFragmentViewModel.PetState ps = new PetFragmentViewModel.PetState();
    if (ai.data != null) {
      PetConfigurationPet petConfig = ((AppData) ai.data).getCurrentPetConfig();
      int battery = PetUtils.parseIntSafe(petConfig != null ? petConfig.getBattery() : null);
      PetConfigurationPetPowersave.CheckFreqEnum freq =
          petConfig != null ? petConfig.getPowersave().getCheckFreq() : null;
      FrequencyModel.FrequencyBuilder freqBuilder =
          new FrequencyModel.FrequencyBuilder();

      freqBuilder.withPercent(battery);
      freqBuilder.withMode(freq != null ? toFrequencyLabel(freq) : "NORMALE");
      ps.setPetLocation(freqBuilder.build());
    }

    return Resource.copyWith(ai, ps);
  }

  /**
   * Builds the RETRIEVE card. The mode comes from the request's powersave frequency, but the
   * battery comes from the session's current pet configuration, not from the request.
   */
  private Resource buildPowersaveState(final Resource ai) {

    PetFragmentViewModel.PetState ps = new PetFragmentViewModel.PetState();
    // The loading result carries an empty request, with no powersave yet: it maps to an empty card.
    if (ai.data != null && ((PowersaveRequest) ai.data).getPowersave() != null) {
      PowersaveRequest data = (PowersaveRequest) ai.data;
      final String frequencyLabel = requestFrequencyLabel(data);
      PetConfigurationPet petConfig = SessionHolder.getInstance().getSession()
          .getCurrentPetConfig();
      int battery = PetUtils.parseIntSafe(petConfig != null ? petConfig.getBattery() : null);
      FrequencyModel.FrequencyBuilder freqBuilder =
          new FrequencyModel.FrequencyBuilder();

      freqBuilder.withPercent(battery);
      freqBuilder.withMode(frequencyLabel);
      ps.setPetLocation(freqBuilder.build());
    }
    return Resource.copyWith(ai, ps);
  }

  @Override
  protected void bindCommands() {
    addCommands(saveCommand, onResumedCommand, retrieveCommand);
  }

  /**
   * The SAVE Bundle carries the given string under a fixed key, and any reader of this Bundle must
   * look it up by that exact key.
   */
  @ActionParams(actionName = "SAVE")
  public Bundle prepareSaveAction(String prodotto) {
    final Bundle bundle = new Bundle();
    bundle.putString("SavePetFrequencyUC.Bundle.CheckFreqEnum", prodotto);
    return bundle;
  }

  public MutableLiveData<Resource<PowersaveCommandResponse>> getPowersaveResponseLiveData() {
    return powersaveResponseLiveData;
  }

  public LiveData<Resource<PetFragmentViewModel.PetState>> getPetDataLiveData() {
    return petDataLiveData;
  }

  public LiveData<Resource<PetFragmentViewModel.PetState>> getPetRetrieveLiveData() {
    return petRetrieveLiveData;
  }
}
