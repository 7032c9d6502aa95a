/*
 * Turns use-case results into screen state for adding or editing a geofence. Each @ActionTrigger
 * field ties an action name to one use case, plus a mapper that writes that use case's Resource
 * into its own MutableLiveData. The view triggers actions by name, and the matching @ActionParams
 * method builds the Bundle the use case receives. Session data yields the matching GeofenceEntry
 * and whether a selection exists. The radius and address-geocode results yield a fresh
 * GeofenceFormState carrying only their value. Save, update, geocoder and list results are
 * forwarded as status signals. A registry only takes effect once onBindCommands passes it to the
 * base class.
 */
package cra.sysdata.com.craapp.viewmodel;

import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zennevia.cra.widget.model.FormState;
import com.zennevia.cra.widget.model.ItemState2;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.fnol.GeocoderUseCase;
import cra.sysdata.com.craapp.model.AddressList;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.model2.GeofenceEntry;
import cra.sysdata.com.craapp.usecase.GetSessionUserUseCase;
import cra.sysdata.com.craapp.usecase.utility.AddressGeocodeUC;
import cra.sysdata.com.craapp.usecase.utility.VirtualGeofenceRadiusUC;
import cra.sysdata.com.craapp.usecase3.GeofenceListUseCase;
import cra.sysdata.com.craapp.usecase3.SaveGeofenceUseCase;
import cra.sysdata.com.craapp.usecase3.UpdateGeofenceUseCase;

import app.data.resource.Resource;

import mvvm.arch.core.action.ActionRegistry;
import mvvm.arch.core.viewmodel.ActionParams;
import mvvm.arch.core.viewmodel.ActionTrigger;
import mvvm.arch.core.viewmodel.BaseViewModel;

import it.allianz.mycare.R;

import java.util.List;

public class AddEditPetVirtualGeofenceViewModel extends BaseViewModel {

    //input
    //events

    @ActionTrigger(actions = {"onAttached"})
    private final ActionRegistry attachCommand;

    /**
     * Fed by VirtualGeofenceRadiusUC with the progress value bundled by
     * prepareVirtualGeofenceRadiusAction.
     */
    @ActionTrigger(actions = {"onRadiusChange"})
    private final ActionRegistry radiusChangeCommand;

    @ActionTrigger(actions = {"onLocation"})
    private final ActionRegistry locationCommand;

    @ActionTrigger(actions = {"onRetrieveLocationUsingGeocoder"})
    private final ActionRegistry geocoderCommand;

    @ActionTrigger(actions = {"onButtonClick"})
    private final ActionRegistry buttonClickCommand;

    @ActionTrigger(actions = {"onCreateGeofence"})
    private final ActionRegistry createGeofenceCommand;

    @ActionTrigger(actions = {"onUpdateGeofence"})
    private final ActionRegistry updateGeofenceCommand;

    @ActionTrigger(actions = {"onGettingGeofence"})
    private final ActionRegistry gettingGeofenceCommand;

    //output events
    private final MutableLiveData<Resource<GeofenceFormState>> petInfoState = new MutableLiveData<>();
    /**
     * Each emission holds a new GeofenceFormState in which only radius comes from the result; the
     * other fields keep constructor defaults.
     */
    private final MutableLiveData<Resource<GeofenceFormState>> radiusState = new MutableLiveData<>();
    /**
     * Like radiusState, but only location is filled, from the address-geocode result.
     */
    private final MutableLiveData<Resource<GeofenceFormState>> locationState = new MutableLiveData<>();

    private final MutableLiveData<Resource<AddressList>> geocoderState = new MutableLiveData<>();

    /**
     * Carries true only when session data exists and a last pet name is stored; the onButtonClick
     * path reads this.
     */
    private final MutableLiveData<Resource<Boolean>> hasAddressState = new MutableLiveData<>();
    private final MutableLiveData<Resource<Boolean>> createdState = new MutableLiveData<>();
    private final MutableLiveData<Resource<Boolean>> updatedState = new MutableLiveData<>();
    /**
     * Set to true for every list result, so observers must check the Resource status to tell
     * success from failure.
     */
    private final MutableLiveData<Resource<Boolean>> gettingState = new MutableLiveData<>();



    /**
     * All registries are built here so the final fields are assigned before onBindCommands hands
     * them to the base class. Each builder is created from a use-case class and given one LiveData
     * and one mapper.
     */
    public AddEditPetVirtualGeofenceViewModel() {
        ActionRegistry.Builder attachBuilder = ActionRegistry.create(GetSessionUserUseCase.class);
        attachBuilder.register(petInfoState, (ActionRegistry.Mapper<Resource, Resource>) resource -> {
            GeofenceFormState formState = new GeofenceFormState();
            if (resource.data != null) {
                // A missing last pet name marks the form as having no location; this is the same
                // test hasAddressState uses, inverted.
                formState.hasNoLocation = ((AppData) resource.data).getLastPetName() == null;
                // Geofences are grouped by pet code, and only the current pet's list is searched.
                // A null list leaves matchedPet null.
                List<GeofenceEntry> list = (List) ((AppData) resource.data).getGeofences().get(((AppData) resource.data).getPetCode());
                if (list != null) {
                    for (GeofenceEntry entry : list) {
                        // The first entry whose id equals the selected geofence id (kept as the
                        // last pet name), ignoring case, wins. Entries with a null id are skipped.
                        // If the last pet name is null, equalsIgnoreCase returns false, so nothing
                        // matches.
                        if (
                                entry.getGeofence().getId() != null &&
                                        entry.getGeofence().getId().equalsIgnoreCase(((AppData) resource.data).getLastPetName())
                        ) {
                            formState.matchedPet = entry;
                            break;
                        }
                    }
                }
            }

            // The form state is returned even when session data is null, so observers then get
            // defaults: radius 100, no match and hasNoLocation false.
            return Resource.copyWith(resource, formState);
        });
        attachCommand = attachBuilder.build();

        ActionRegistry.Builder radiusBuilder = ActionRegistry.create(VirtualGeofenceRadiusUC.class);
        radiusBuilder.register(radiusState, (ActionRegistry.Mapper<Resource, Resource>) resource -> {
            GeofenceFormState formState = new GeofenceFormState();

            // Only a successful result with data changes the radius. For example, a success
            // carrying 250 gives radius 250, while a loading or error result keeps the default
            // 100.
            if (resource.status == Resource.ResourceStatus.SUCCESS) {
                if (resource.data != null) {
                    // The null check above keeps the unboxing from throwing.
                    formState.radius = (Integer) resource.data;
                }
            }

            return Resource.copyWith(resource, formState);
        });
        radiusChangeCommand = radiusBuilder.build();

        ActionRegistry.Builder locationBuilder = ActionRegistry.create(AddressGeocodeUC.class);

        locationBuilder.register(locationState, (ActionRegistry.Mapper<Resource, Resource>) resource -> {
            GeofenceFormState formState = new GeofenceFormState();

            if (resource.status == Resource.ResourceStatus.SUCCESS) {
                if (resource.data != null) {
                    // The raw cast stores whatever pair the geocode use case returned, with no
                    // element type check.
                    formState.location = (Pair) resource.data;
                }
            }

            return Resource.copyWith(resource, formState);
        });
        locationCommand = locationBuilder.build();

        ActionRegistry.Builder geocoderBuilder = ActionRegistry.create(GeocoderUseCase.class);
        // The geocoder result reaches geocoderState unchanged.
        geocoderBuilder.register(geocoderState, (ActionRegistry.Mapper<Resource, Resource>) AddEditPetVirtualGeofenceViewModel::passThroughFirst);
        geocoderCommand = geocoderBuilder.build();

        ActionRegistry.Builder hasAddressBuilder = ActionRegistry.create(GetSessionUserUseCase.class);
        // False both when session data is missing and when no last pet name is stored. For
        // example, data with last pet name "abc" gives true; null data gives false.
        hasAddressBuilder.register(hasAddressState, (ActionRegistry.Mapper<Resource, Resource>) resource -> Resource.copyWith(resource, resource.data != null && ((AppData) resource.data).getLastPetName() != null));
        // This reuses GetSessionUserUseCase through a separate registry, so onButtonClick results
        // land in hasAddressState and never in petInfoState.
        buttonClickCommand = hasAddressBuilder.build();

        ActionRegistry.Builder createdBuilder = ActionRegistry.create(SaveGeofenceUseCase.class);
        // The save result is forwarded untouched to createdState.
        createdBuilder.register(createdState, (ActionRegistry.Mapper<Resource, Resource>) AddEditPetVirtualGeofenceViewModel::passThroughSecond);
        createGeofenceCommand = createdBuilder.build();

        ActionRegistry.Builder updatedBuilder = ActionRegistry.create(UpdateGeofenceUseCase.class);
        // The update result is forwarded untouched to updatedState.
        updatedBuilder.register(updatedState, (ActionRegistry.Mapper<Resource, Resource>) AddEditPetVirtualGeofenceViewModel::passThroughThird);
        updateGeofenceCommand = updatedBuilder.build();

        ActionRegistry.Builder gettingBuilder = ActionRegistry.create(GeofenceListUseCase.class);
        // The list content is discarded; only the status and a constant true reach gettingState.
        gettingBuilder.register(gettingState, (ActionRegistry.Mapper<Resource, Resource>) resource -> Resource.copyWith(resource, true));
        gettingGeofenceCommand = gettingBuilder.build();
    }

    /**
     * Identity mapper used for the geocoder registry; it returns its argument unchanged.
     */
    static <T> Resource<T> passThroughFirst(Resource<T> resource) {
        return resource;
    }

    /**
     * Identity mapper used for the create registry.
     */
    static <T> Resource<T> passThroughSecond(Resource<T> resource) {
        return resource;
    }

    /**
     * Identity mapper used for the update registry.
     */
    static <T> Resource<T> passThroughThird(Resource<T> resource) {
        return resource;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Log.d(TAG, "on cleared called");
    }

    @Override
    protected void onBindCommands() {
        // All eight registries are listed here; a registry left out would keep its action from
        // reaching its use case.
        bindCommands(
                attachCommand,
                radiusChangeCommand,
                locationCommand,
                geocoderCommand,
                buttonClickCommand,
                createGeofenceCommand,
                updateGeofenceCommand,
                gettingGeofenceCommand
        );
    }

    /**
     * Handles onRetrieveLocationUsingGeocoder despite its name; GeocoderUseCase.createBundle packs
     * the address and radius.
     */
    @ActionParams(actionName = "onRetrieveLocationUsingGeocoder")
    public Bundle prepareRemoveWorkflowAction(String address, int radius) {
        return GeocoderUseCase.createBundle(address, radius);
    }

    @ActionParams(actionName = "onLocation")
    public Bundle prepareLocationAction(String address) {
        Bundle bundle = new Bundle();
        // The key string is the only link to the consuming use case, so it must match the key that
        // use case reads.
        bundle.putString("LocationCoordinatesUC.Bundle.Address", address);
        return bundle;
    }

    @ActionParams(actionName = "onRadiusChange")
    public Bundle prepareVirtualGeofenceRadiusAction(int radius) {
        Bundle bundle = new Bundle();
        // The slider value travels under a progress key as a plain int.
        bundle.putInt("VirtualGeofenceRadiusUC.Bundle.Progress", radius);
        return bundle;
    }

    @ActionParams(actionName = "onCreateGeofence")
    public Bundle prepareCreateGeofenceAction(boolean isVirtual, String address, double latitude, double longitude, int radius) {
        return SaveGeofenceUseCase.createBundle(
                isVirtual, address, latitude, longitude, radius);
    }

    @ActionParams(actionName = "onUpdateGeofence")
    public Bundle prepareUpdateGeofenceAction(boolean isVirtual, String geofenceId, double latitude, double longitude, int radius) {
        return UpdateGeofenceUseCase.createBundle(
                isVirtual, geofenceId, latitude, longitude, radius);
    }

    /**
     * The first five getters expose MutableLiveData, so callers can also post into them; the last
     * three expose read-only LiveData.
     */
    public MutableLiveData<Resource<Boolean>> getCreatedState() {
        return createdState;
    }

    public MutableLiveData<Resource<AddressList>> getGeocoderState() {
        return geocoderState;
    }

    public MutableLiveData<Resource<Boolean>> getUpdatedState() {
        return updatedState;
    }

    public MutableLiveData<Resource<Boolean>> getHasAddressState() {
        return hasAddressState;
    }

    public MutableLiveData<Resource<Boolean>> getGettingState() {
        return gettingState;
    }

    public LiveData<Resource<GeofenceFormState>> getLocationState() {
        return locationState;
    }

    public LiveData<Resource<GeofenceFormState>> getPetInfoState() {
        return petInfoState;
    }

    public LiveData<Resource<GeofenceFormState>> getRadiusState() {
        return radiusState;
    }

    /**
     * One instance is built per emission, and only the mappers in the enclosing class set its
     * private fields after construction.
     */
    public static class GeofenceFormState {

        private FormState nameField;
        private FormState addressField;
        private int radius;
        private boolean hasNoLocation;
        private ItemState2 saveButton;
        private Pair<Double, Double> location;
        private GeofenceEntry matchedPet;

        /**
         * Labels are read through MainApplication.getInstance(), so the application must exist
         * before any mapper runs.
         */
        GeofenceFormState() {
            ItemState2.Builder saveBuilder = new ItemState2.Builder();
            saveBuilder.withLabel(MainApplication.getInstance().getString(R.string.common_save));
            saveBuilder.withBackgroundRes(R.drawable.button_selector);
            saveButton = saveBuilder.build();

            FormState.FormStateBuilder nameBuilder = new FormState.FormStateBuilder();
            nameBuilder.setError(MainApplication.getInstance().getString(R.string.pet_iot_geofence_create_name_label));
            nameBuilder.setLabel(MainApplication.getInstance().getString(R.string.pet_iot_geofence_create_name_error));
            nameBuilder.setInputType(InputType.TYPE_CLASS_TEXT);
            nameBuilder.setHint(MainApplication.getInstance().getString(R.string.pet_iot_geofence_create_name_placeholder));
            nameField = nameBuilder.build();

            FormState.FormStateBuilder addressBuilder = new FormState.FormStateBuilder();
            addressBuilder.setError(MainApplication.getInstance().getString(R.string.pet_iot_geofence_create_address_label));
            addressBuilder.setLabel(MainApplication.getInstance().getString(R.string.pet_iot_geofence_create_name_error));
            addressBuilder.setInputType(InputType.TYPE_CLASS_TEXT);
            addressBuilder.setHint(MainApplication.getInstance().getString(R.string.pet_iot_geofence_create_address_placeholder));
            addressField = addressBuilder.build();

            // This default is kept by every emission except a successful radius result with data.
            radius = 100;
            new Pair<>(0.0d, 0.0d);
        }

        public FormState getAddressField() {
            return addressField;
        }

        /**
         * Null unless the attach mapper found an entry whose id matches the last pet name.
         */
        public GeofenceEntry getMatchedPet() {
            return matchedPet;
        }

        public FormState getNameField() {
            return nameField;
        }

        public int getRadius() {
            return radius;
        }

        public ItemState2 getSaveButton() {
            return saveButton;
        }
    }
}
