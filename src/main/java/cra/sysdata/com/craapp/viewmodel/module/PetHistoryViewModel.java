/*
 * Builds the state of the pet's calories history screen from two actions. onRetrieveAppData
 * forwards the session user result into appDataLiveData. onLoadData turns a calories history into
 * a sorted list of pet cards plus a last-update caption. The history mapper also reads the
 * session's AppData directly from SessionHolder to find the current pet's properties, and
 * prepareLoadDataAction fills the onLoadData Bundle with the chosen period string.
 */
package cra.sysdata.com.craapp.viewmodel.module;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.zennevia.extmodule_network_cra.cra.PetProperty;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.network.model.PetCardBuilder;
import cra.sysdata.com.craapp.usecase.GetSessionUserUseCase;
import cra.sysdata.com.craapp.usecase3.CaloriesHistoryUseCase;
import cra.sysdata.com.craapp.utils.PetUtils;

import it.allianz.mycare.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import mvvm.arch.core.action.ActionRegistry;
import app.data.resource.Resource;
import mvvm.arch.core.viewmodel.ActionParams;
import mvvm.arch.core.viewmodel.ActionTrigger;
import mvvm.arch.core.viewmodel.BaseViewModel;

public class PetHistoryViewModel extends BaseViewModel {

  private final MutableLiveData<Resource<PetFragmentViewModel.PetState>> historyLiveData = new MutableLiveData<>();
  @ActionTrigger(actions = "onLoadData")
  private final ActionRegistry loadDataCommand;

  private final MutableLiveData<Resource<AppData>> appDataLiveData = new MutableLiveData<>();
  @ActionTrigger(actions = "onRetrieveAppData")
  private final ActionRegistry retrieveAppDataCommand;

  public PetHistoryViewModel() {

    final ActionRegistry.Builder askBuilder = ActionRegistry.of(GetSessionUserUseCase.class);
    // the session result is forwarded unchanged
    askBuilder.bind(appDataLiveData, it -> it);

    retrieveAppDataCommand = askBuilder.build();
    ActionRegistry.Builder reduceBuilder = ActionRegistry.of(CaloriesHistoryUseCase.class);
    // With no data the state stays empty; otherwise the devices list and the caption are always
    // set, even when there are no entries.
    reduceBuilder.bind(historyLiveData, it -> {
      PetFragmentViewModel.PetState ps = new PetFragmentViewModel.PetState();
      if (it.data != null) {
        final List<CaloriesHistoryUseCase.CaloriesEntry> entries = ((CaloriesHistoryUseCase.CaloriesHistory) it.data).getEntries();
        final AppData appData = SessionHolder.getInstance().getSession();
        List<PetCardBuilder> cards = new ArrayList<>();
        if (entries != null && !entries.isEmpty()) {
          // Sorts the entries in place by their natural order before the loop, so the index i
          // passed to buildPetInfo is the entry's position after sorting.
          Collections.sort(entries);
          for (int i = 0, entriesSize = entries.size(); i < entriesSize; i++) {
            final CaloriesHistoryUseCase.CaloriesEntry entry = entries.get(i);
            // Each card takes the properties stored for the session's current pet id, so every
            // entry in one history shares the same pet properties.
            final PetCardBuilder build = PetUtils.buildPetInfo(entry, i,
                appData.getPetProperties().get(appData.getPetId()));
            cards.add(build);
          }
        }
        ps.setDevices(cards);
        // The caption shows the current time, not a time taken from the history; it is formatted
        // with the Italian locale and stored through setVirtualGeofenceId.
        final SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy HH:mm", Locale.ITALY);
        ps.setVirtualGeofenceId(MainApplication.getInstance().getString(R.string.pet_iot_last_update_at_android, formatter.format(new Date())));
      }

      return Resource.copyWith(it, ps);
    });

    loadDataCommand = reduceBuilder.build();
  }

  @Override
  protected void bindCommands() {
    addCommands(retrieveAppDataCommand, loadDataCommand);
  }

  @ActionParams(actionName = "onLoadData")
  public Bundle prepareLoadDataAction(String prodotto) {
    final Bundle bundle = new Bundle();
    // The chosen period travels under a fixed key, which any reader of this Bundle must use.
    bundle.putString("SELECTED_PERIOD", prodotto);
    return bundle;
  }

  public MutableLiveData<Resource<PetFragmentViewModel.PetState>> getHistoryLiveData() {
    return historyLiveData;
  }

  public MutableLiveData<Resource<AppData>> getAppDataLiveData() {
    return appDataLiveData;
  }
}
