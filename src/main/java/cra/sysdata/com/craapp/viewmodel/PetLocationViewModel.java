/*
 * Backs the pet-location screen with six registries, each tied to an action name and feeding its
 * own LiveData. On onAttached the session user is read to find the selected pet's configuration,
 * its properties, its last saved location and whether the locate, where and go-to buttons show.
 * The location, history, find-pet, go-to and polling actions fill the remaining streams. Every
 * emission starts from a new PetLocationState with default buttons, so nothing carries over
 * between emissions or between streams, and observers read each piece from the LiveData that its
 * action fills.
 */
package cra.sysdata.com.craapp.viewmodel;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zennevia.cra.widget.model.ViewState;
import com.zennevia.extmodule_network_cra.cra.PetConfigurationPet;
import com.zennevia.extmodule_network_cra.cra.PetProperty;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.prefs.AppPreferences;
import cra.sysdata.com.craapp.usecase.GetSessionUserUseCase;
import cra.sysdata.com.craapp.usecase3.LocationUseCase;
import cra.sysdata.com.craapp.usecase3.PetLocationUseCase;
import cra.sysdata.com.craapp.usecase3.PetTrackingCommandUseCase;
import cra.sysdata.com.craapp.utils.PetUtils;

import it.allianz.mycare.R;

import java.util.ArrayList;
import java.util.List;

import mvvm.arch.core.action.ActionRegistry;
import app.data.resource.Resource;
import mvvm.arch.core.viewmodel.ActionTrigger;
import mvvm.arch.core.viewmodel.BaseViewModel;

public class PetLocationViewModel extends BaseViewModel {

    public static class PetLocationState {
        private AppData petInfo;
        private ViewState locateButton;
        private ViewState whereButton;
        private ViewState goToButton;
        private ViewState visitedButton;
        private PetLocationUseCase.PetLocation selectedPet;
        private PetConfigurationPet petConfiguration;
        private PetProperty petProperty;
        private List<LocationUseCase.LocationEntry> historyItems;

        /**
         * Creates the four action buttons with fixed labels and icons, leaves the pet fields null
         * and starts with an empty history list, so getHistoryItems is non-null unless a mapper
         * replaces the list.
         */
        PetLocationState() {
            ViewState.ViewStateBuilder builder = new ViewState.ViewStateBuilder();
            builder.setLabel(MainApplication.getInstance().getString(R.string.pet_location_geofencing_where_is_he));
            builder.setIconRes(R.drawable.ic_tab_gps);
            locateButton = builder.build();

            builder = new ViewState.ViewStateBuilder();
            builder.setLabel(MainApplication.getInstance().getString(R.string.pet_location_geofencing_where_is_he_going));
            builder.setIconRes(R.drawable.ic_tab_pet_move);
            whereButton = builder.build();

            builder = new ViewState.ViewStateBuilder();
            builder.setLabel(MainApplication.getInstance().getString(R.string.pet_location_geofencing_go_to_my_pet));
            builder.setIconRes(R.drawable.ic_tab_navigator);
            goToButton = builder.build();

            builder = new ViewState.ViewStateBuilder();
            builder.setLabel(MainApplication.getInstance().getString(R.string.pet_location_geofencing_visited_place));
            builder.setIconRes(R.drawable.ic_tab_puntina);
            visitedButton = builder.build();

            selectedPet = null;
            petConfiguration = null;
            petProperty = null;
            historyItems = new ArrayList<>();
        }

        public AppData getPetInfo() {
            return petInfo;
        }

        public ViewState getGoToButton() {
            return goToButton;
        }

        public PetLocationUseCase.PetLocation getSelectedPet() {
            return selectedPet;
        }

        public PetConfigurationPet getPetConfiguration() {
            return petConfiguration;
        }

        public PetProperty getPetProperty() {
            return petProperty;
        }

        public List<LocationUseCase.LocationEntry> getHistoryItems() {
            return historyItems;
        }

        public ViewState getVisitedButton() {
            return visitedButton;
        }

        public ViewState getLocateButton() {
            return locateButton;
        }

        public ViewState getWhereButton() {
            return whereButton;
        }
    }

    private final MutableLiveData<Resource<PetLocationState>> locationState = new MutableLiveData<>();
    private final MutableLiveData<Resource<PetLocationState>> petsLiveData = new MutableLiveData<>();
    /**
     * enabledLiveData and hasLocationLiveData carry plain flags and historyListLiveData carries
     * the raw entry list; the other three carry full PetLocationState objects.
     */
    private final MutableLiveData<Resource<Boolean>> enabledLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<List<LocationUseCase.LocationEntry>>> historyListLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<PetLocationState>> petDetailsLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<Boolean>> hasLocationLiveData = new MutableLiveData<>();

    @ActionTrigger(actions = "onAttached")
    private final ActionRegistry attachAction;

    @ActionTrigger(actions = "REQUEST_PET_LOCATION")
    private final ActionRegistry locationAction;

    @ActionTrigger(actions = "onLoadHistory")
    private final ActionRegistry historyAction;

    @ActionTrigger(actions = "REQUEST_FIND_PET")
    private final ActionRegistry findPetAction;

    @ActionTrigger(actions = "GO_TO_MY_PET")
    private final ActionRegistry goToPetAction;

    @ActionTrigger(actions = "onActivatePolling")
    private final ActionRegistry pollingAction;

    public PetLocationViewModel() {
        ActionRegistry.Builder builder = ActionRegistry.of(GetSessionUserUseCase.class);
        builder.bind(locationState, resource -> {
            PetLocationState state = new PetLocationState();
            // Only the presence of data is checked here, not the status, so any Resource that
            // carries data is mapped the same way whatever its status.
            if (resource.data != null) {
                AppData appData = (AppData) resource.data;
                // Two-step lookup: the pet id gives the voucher id, and the voucher id keys
                // the configuration map. Pet properties, by contrast, are keyed by the pet id
                // directly.
                String voucherId = appData.getVoucherIdsByModuleId().get(appData.getPetId());
                PetConfigurationPet configuration = appData.getPetConfigs().get(voucherId);
                state.petConfiguration = configuration;
                // The last stored location is looked up by the configuration's collar number, so
                // it depends on the voucher-based lookup above; with no configuration an empty key
                // is passed instead.
                state.selectedPet = AppPreferences.getLastLocation(state.getPetConfiguration() != null ? state.getPetConfiguration().getPetCollarNumber() : "");
                PetProperty property = appData.getPetProperties().get(appData.getPetId());
                state.petProperty = property;
                state.petInfo = (AppData) resource.data;
                // The three location buttons show only when a configuration was found and PetUtils
                // reports its status as active; the visited-places button is left untouched.
                boolean enabled = configuration != null && PetUtils.isActiveStatus(configuration.getStatus());
                state.locateButton.visible.set(enabled);
                state.whereButton.visible.set(enabled);
                state.goToButton.visible.set(enabled);
            }
            return Resource.copyWith(resource, state);
        });
        attachAction = builder.build();

        builder = ActionRegistry.of(LocationUseCase.class);
        builder.bind(petsLiveData, resources -> {
            PetLocationState state = new PetLocationState();
            // History entries become the state's list only on success with data; otherwise the
            // state keeps its empty list.
            if (resources.status == Resource.ResourceStatus.SUCCESS && resources.data != null) {
                state.historyItems = (List<LocationUseCase.LocationEntry>) resources.data;
            }
            return Resource.copyWith(resources, state);
        });
        locationAction = builder.build();

        // This second LocationUseCase registry, under onLoadHistory and separate from the one
        // under REQUEST_PET_LOCATION, lets history land in its own list-typed LiveData.
        builder = ActionRegistry.of(LocationUseCase.class);
        builder.bind(historyListLiveData, resource -> {
            // Passes the entries straight through and substitutes an empty list when data is null,
            // so this mapper never hands null entries to historyListLiveData.
            return Resource.copyWith(resource, resource.data != null ? resource.data : new ArrayList<LocationUseCase.LocationEntry>());
        });
        historyAction = builder.build();

        builder = ActionRegistry.of(PetLocationUseCase.class);
        builder.bind(petDetailsLiveData, resource -> {
            PetLocationState state = new PetLocationState();
            // selectedPet stays null unless the find-pet call succeeded with data.
            if (resource.status == Resource.ResourceStatus.SUCCESS && resource.data != null) {
                state.selectedPet = (PetLocationUseCase.PetLocation) resource.data;
            }
            return Resource.copyWith(resource, state);
        });
        findPetAction = builder.build();

        // Uses PetLocationUseCase like findPetAction, but under GO_TO_MY_PET it only reports
        // whether the call succeeded with data.
        builder = ActionRegistry.of(PetLocationUseCase.class);
        builder.bind(hasLocationLiveData, resource -> {
            // Reduces the result to a flag that is true only for SUCCESS with non-null data; any
            // other status, or success with null data, gives false.
            return Resource.copyWith(resource, resource.status == Resource.ResourceStatus.SUCCESS && resource.data != null);
        });
        goToPetAction = builder.build();

        builder = ActionRegistry.of(PetTrackingCommandUseCase.class);
        builder.bind(enabledLiveData, resource -> {
            // Emits TRUE whatever the command returned, so observers of enabledLiveData must read
            // the Resource status to tell success from failure.
            return Resource.copyWith(resource, Boolean.TRUE);
        });
        pollingAction = builder.build();
    }

    @Override
    protected void subscribeActions() {
        attach(attachAction, locationAction, pollingAction, historyAction, findPetAction, goToPetAction);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Log.d(TAG, "on cleared called");
    }

    public LiveData<Resource<Boolean>> getEnabledLiveData() {
        return enabledLiveData;
    }

    public LiveData<Resource<Boolean>> getHasLocationLiveData() {
        return hasLocationLiveData;
    }

    public LiveData<Resource<List<LocationUseCase.LocationEntry>>> getHistoryLiveData() {
        return historyListLiveData;
    }

    public LiveData<Resource<PetLocationState>> getPetDetailsLiveData() {
        return petDetailsLiveData;
    }

    public LiveData<Resource<PetLocationState>> getPetsLiveData() {
        return petsLiveData;
    }

    public LiveData<Resource<PetLocationState>> getLocationStateLiveData() {
        return locationState;
    }
}
