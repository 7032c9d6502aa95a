/*
 * Exposes geofence list, delete, select and activate results for a pet screen as LiveData. The
 * constructor wires one ActionRegistry per use case. Each registry binds a LiveData to a mapper
 * that turns the use-case Resource into the type the screen observes, and registerActions hands
 * all four registries to the base class. The action strings on the @ActionTrigger fields match the
 * actionName of the @ActionParams methods that build each action's Bundle, which pairs
 * DELETE_GEOFENCE, SELECT_GEOFENCE and ACTIVATE_GEOFENCE with their parameters. GeofenceListState
 * packages the list together with an add button and an add-allowed flag.
 */
package cra.sysdata.com.craapp.viewmodel;

import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zennevia.cra.widget.model.ItemState2;
import com.zennevia.cra.widget.model.PetProfile;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.usecase3.GeofenceFetchUseCase;
import cra.sysdata.com.craapp.usecase3.GeofenceListUseCase;
import cra.sysdata.com.craapp.usecase3.SelectGeofenceUseCase;
import cra.sysdata.com.craapp.usecase3.UpdateGeofenceUseCase;

import it.allianz.mycare.R;

import java.util.ArrayList;
import java.util.List;

import app.data.resource.Resource;
import mvvm.arch.core.action.ActionRegistry;
import mvvm.arch.core.viewmodel.ActionParams;
import mvvm.arch.core.viewmodel.ActionTrigger;
import mvvm.arch.core.viewmodel.BaseViewModel;

public class PetVirtualGeofenceViewModel extends BaseViewModel {

    /**
     * Holds the mapped list result. Each emission carries a freshly built GeofenceListState, never
     * the raw use-case list.
     */
    private final MutableLiveData<Resource<GeofenceListState>> geofenceListData = new MutableLiveData<>();

    /**
     * Fed by the DELETE_GEOFENCE mapper, which emits a default GeofenceListState (empty list,
     * canAddGeofence false) whatever the use case returned.
     */
    private final MutableLiveData<Resource<GeofenceListState>> deleteGeofenceData = new MutableLiveData<>();

    /**
     * Receives Resource.copyWith(res, true) for every result, so the boolean payload is true for
     * any status. Observers tell outcomes apart only by the resource status.
     */
    private final MutableLiveData<Resource<Boolean>> selectGeofenceData = new MutableLiveData<>();

    private final MutableLiveData<Resource<Boolean>> activateGeofenceData = new MutableLiveData<>();

    @ActionTrigger(actions = "RETRIEVE_PET_GEOFENCE")
    private final ActionRegistry retrieveGeofenceTask;

    @ActionTrigger(actions = "DELETE_GEOFENCE")
    private final ActionRegistry deleteGeofenceTask;

    @ActionTrigger(actions = "SELECT_GEOFENCE")
    private final ActionRegistry selectGeofenceTask;

    @ActionTrigger(actions = "ACTIVATE_GEOFENCE")
    private final ActionRegistry activateGeofenceTask;

    public PetVirtualGeofenceViewModel() {
        ActionRegistry.Builder retrieveGeofenceUseCaseBuilder = ActionRegistry.forUseCase(GeofenceListUseCase.class);
        // Only a SUCCESS with non-null data fills the state. Loading, error or null data all emit
        // the default empty list with canAddGeofence false.
        retrieveGeofenceUseCaseBuilder.bind(geofenceListData, res -> {
            GeofenceListState geofenceListState = new GeofenceListState();
            if (res.status == Resource.ResourceStatus.SUCCESS && res.data != null) {
                geofenceListState.geofences = (List<PetProfile>) res.data;
                // Additions are capped at five. With 4 geofences the flag is true; with 5 or more
                // it is false.
                geofenceListState.canAddGeofence = geofenceListState.geofences.size() < 5;
            }
            return Resource.copyWith(res, geofenceListState);
        });
        retrieveGeofenceTask = retrieveGeofenceUseCaseBuilder.build();

        ActionRegistry.Builder deleteGeofenceUseCaseBuilder = ActionRegistry.forUseCase(GeofenceFetchUseCase.class);
        deleteGeofenceUseCaseBuilder.bind(deleteGeofenceData, res -> {
            GeofenceListState geofenceListState = new GeofenceListState();
            return Resource.copyWith(res, geofenceListState);
        });
        deleteGeofenceTask = deleteGeofenceUseCaseBuilder.build();

        ActionRegistry.Builder selectGeofenceUseCaseBuilder = ActionRegistry.forUseCase(SelectGeofenceUseCase.class);
        selectGeofenceUseCaseBuilder.bind(selectGeofenceData, res -> Resource.copyWith(res, true));
        selectGeofenceTask = selectGeofenceUseCaseBuilder.build();

        ActionRegistry.Builder activateGeofenceUseCaseBuilder = ActionRegistry.forUseCase(UpdateGeofenceUseCase.class);
        // the use case result is forwarded unchanged
        activateGeofenceUseCaseBuilder.bind(activateGeofenceData, res -> res);
        activateGeofenceTask = activateGeofenceUseCaseBuilder.build();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Log.d(TAG, "on cleared called");
    }

    @Override
    protected void registerActions() {
        // All four registries are passed in one call; a registry missing here would not be handed
        // to the base class.
        register(retrieveGeofenceTask, deleteGeofenceTask, selectGeofenceTask, activateGeofenceTask);
    }

    @ActionParams(actionName = "DELETE_GEOFENCE")
    public Bundle prepareDeleteGeofenceBundle(String geofenceId) {
        Bundle bundle = new Bundle();
        bundle.putString("GEOFENCE_ID", geofenceId);
        return bundle;
    }

    @ActionParams(actionName = "SELECT_GEOFENCE")
    public Bundle prepareSelectGeofenceBundle(String geofenceId) {
        Bundle bundle = new Bundle();
        bundle.putString("GEOFENCE_ID", geofenceId);
        return bundle;
    }

    @ActionParams(actionName = "ACTIVATE_GEOFENCE")
    public Bundle prepareUpdateGeofenceAction(boolean toActivate, String geofenceId, double newLat, double newLng, int newRadius, String petId, String newName) {
        return UpdateGeofenceUseCase.createBundleWithIds(toActivate, geofenceId, newLat, newLng, newRadius, petId, newName);
    }

    /**
     * A new instance is built for each mapper call. The constructor sets the defaults, and the
     * list mapper then overwrites geofences and canAddGeofence on success. The fields are private
     * and only have getters, so outside this view model the state is read-only.
     */
    public static class GeofenceListState {
        private ItemState2 addButton;
        private List<PetProfile> geofences;

        private boolean canAddGeofence;

        GeofenceListState() {
            ItemState2.Builder deleteGeofenceButtonBuilder = new ItemState2.Builder();
            // The label is resolved through MainApplication.getInstance(), so building a state
            // needs that instance to be available when a mapper runs.
            deleteGeofenceButtonBuilder.withLabel(MainApplication.getInstance().getString(R.string.pet_iot_geofence_list_add_geofence_cta));
            deleteGeofenceButtonBuilder.withBackgroundRes(R.drawable.button_selector);
            addButton = deleteGeofenceButtonBuilder.build();

            geofences = new ArrayList<>();

            canAddGeofence = false;

        }

        public ItemState2 getAddButton() {
            return addButton;
        }

        public List<PetProfile> getGeofences() {
            return geofences;
        }

        public boolean isCanAddGeofence() {
            return canAddGeofence;
        }
    }

    public LiveData<Resource<GeofenceListState>> getDeleteGeofenceData() {
        return deleteGeofenceData;
    }

    /**
     * Returns the MutableLiveData type, unlike the other getters, so callers also get setValue and
     * postValue on it.
     */
    public MutableLiveData<Resource<Boolean>> getActivateGeofenceData() {
        return activateGeofenceData;
    }

    public LiveData<Resource<GeofenceListState>> getGeofenceListData() {
        return geofenceListData;
    }

    public LiveData<Resource<Boolean>> getSelectGeofenceData() {
        return selectGeofenceData;
    }
}
