/*
 * Backs the pet screen by turning the results of several use cases into LiveData streams that a
 * fragment observes. The constructor builds one ActionRegistry per use case. Each registry has a
 * mapper that pairs the use case's Resource with a new PetState or ManualInstruction through
 * Resource.copyWith. registerTriggers then hands all of the registries to BaseViewModel. Every
 * registry sits in a field whose @ActionTrigger names its action, and the @ActionParams methods
 * build the Bundles sent with three of those actions. The mappers that fill data do so only on
 * SUCCESS; on any other status, observers receive a PetState with its constructor defaults or a
 * ManualInstruction with null text.
 */
package cra.sysdata.com.craapp.viewmodel.module;

import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.GsonBuilder;
import com.zennevia.cra.widget.model.BatteryDetails;
import com.zennevia.cra.widget.model.CheckItemState;
import com.zennevia.cra.widget.model.CollarBattery;
import com.zennevia.cra.widget.model.EmptyModel;
import com.zennevia.cra.widget.model.FrequencyModel;
import com.zennevia.cra.widget.model.ItemState2;
import com.zennevia.cra.widget.model.PetDetail;
import com.zennevia.cra.widget.model.PetStatusCard;
import com.zennevia.cra.widget.model.PlaceholderView;
import com.zennevia.cra.widget.model.StatusViewModel;
import com.zennevia.cra.widget.model.ActivityCard;
import com.zennevia.cra.widget.model.TitledLabel;
import com.zennevia.cra.widget.model.ToggleState;
import com.zennevia.extmodule_network_cra.cra.Geofence;
import com.zennevia.extmodule_network_cra.cra.GeofenceGeofenceChild;
import com.zennevia.extmodule_network_cra.cra.PetConfigurationPet;
import com.zennevia.extmodule_network_cra.cra.PetProperty;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.model2.PetConfigEntry;
import cra.sysdata.com.craapp.model2.PickerOption;
import cra.sysdata.com.craapp.model2.RequestBuckets;
import cra.sysdata.com.craapp.prefs.AppPreferences;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.usecase.GetCurrentUserUseCase;
import cra.sysdata.com.craapp.chat.usecase.SelectDeviceUseCase;
import cra.sysdata.com.craapp.chat.usecase.SelectSupportUseCase;
import cra.sysdata.com.craapp.usecase3.CaloriesHistoryUseCase;
import cra.sysdata.com.craapp.usecase3.CaloriesHistoryUseCase.CaloriesEntry;
import cra.sysdata.com.craapp.usecase3.CaloriesHistoryUseCase.CaloriesHistory;
import cra.sysdata.com.craapp.usecase3.EnablePetGeofenceUseCase;
import cra.sysdata.com.craapp.usecase3.PetUseCase;
import cra.sysdata.com.craapp.usecase3.PetsListUseCase;
import cra.sysdata.com.craapp.usecase3.RetrieveCollarStatus;
import cra.sysdata.com.craapp.usecase3.RetrieveManualPdfUseCase;
import cra.sysdata.com.craapp.usecase3.RetrievePetConfiguration;
import cra.sysdata.com.craapp.utils.DateUtils;
import cra.sysdata.com.craapp.utils.ModuleHelper;
import cra.sysdata.com.craapp.utils.PetUtils;
import cra.sysdata.com.craapp.network.model.PetCardBuilder;
import cra.sysdata.com.craapp.network.model.Product;

import it.allianz.mycare.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.data.resource.Resource;
import mvvm.arch.core.action.ActionRegistry;
import mvvm.arch.core.viewmodel.ActionParams;
import mvvm.arch.core.viewmodel.ActionTrigger;
import mvvm.arch.core.viewmodel.BaseViewModel;

/**
 * The trigger fields are final and built once in the constructor, and every emitted payload is a
 * new object, so no mapper reuses state from an earlier emission.
 */
public class PetFragmentViewModel extends BaseViewModel {

    /**
     * Filled by the ON_ATTACHED registry from PetsListUseCase, carrying product cards plus their
     * JSON and code lists.
     */
    private final MutableLiveData<Resource<PetState>>          petsLiveData                    =
            new MutableLiveData<>();
    /**
     * Filled by the ON_RESUMED registry, which forwards the current user's AppData unchanged
     * together with the use case's status.
     */
    private final MutableLiveData<Resource<AppData>>           configLiveData                  =
            new MutableLiveData<>();

    /**
     * Shared by two registries, ON_ASK_MORE with SelectSupportUseCase and onSomethingGoWrong with
     * SelectDeviceUseCase. Both post an empty PetState, so an observer sees only status changes
     * and cannot tell the two sources apart by payload.
     */
    private final MutableLiveData<Resource<PetState>>          updatesLiveData                 =
            new MutableLiveData<>();

    /**
     * Filled by the RETRIEVE_PET_COLLAR_INFO registry through mapCollarState.
     */
    private final MutableLiveData<Resource<PetState>>          collarStatusLiveData            =
            new MutableLiveData<>();
    /**
     * Receives the status card built from RetrievePetConfiguration's PickerOption on
     * RETRIEVE_PET_STATUS, stored in PetState as the geofence marker.
     */
    private final MutableLiveData<Resource<PetState>>          geofenceLiveData                =
            new MutableLiveData<>();
    /**
     * Receives the geofence detail card built on RETRIEVE_GEOFENCES from the RetrieveCollarStatus
     * result.
     */
    private final MutableLiveData<Resource<PetState>>          virtualGeofenceLiveData         =
            new MutableLiveData<>();
    /**
     * Receives only the status of EnablePetGeofenceUseCase after ACTIVATE_GEOFENCE; the payload is
     * always an empty PetState.
     */
    private final MutableLiveData<Resource<PetState>> instructionLiveData = new MutableLiveData<>();
    /**
     * Carries the string from RetrieveManualPdfUseCase after MANUAL_INSTRUCTION, wrapped in a
     * ManualInstruction.
     */
    private final MutableLiveData<Resource<ManualInstruction>> manualInstructionLiveData       =
            new MutableLiveData<>();
    /**
     * Each trigger field in this class is also passed to register in registerTriggers; the
     * annotation supplies the action name the registry answers to.
     */
    @ActionTrigger(actions = "ON_ATTACHED")
    private final ActionRegistry attachedTrigger;
    @ActionTrigger(actions = "ON_RESUMED")
    private final ActionRegistry resumedTrigger;
    @ActionTrigger(actions = "RETRIEVE_PET_COLLAR_INFO")
    private final ActionRegistry collarInfoTrigger;
    @ActionTrigger(actions = "RETRIEVE_PET_STATUS")
    private final ActionRegistry statusTrigger;
    @ActionTrigger(actions = "ON_ASK_MORE")
    private final ActionRegistry askMoreTrigger;
    @ActionTrigger(actions = "onSomethingGoWrong")
    private final ActionRegistry errorTrigger;
    @ActionTrigger(actions = "RETRIEVE_GEOFENCES")
    private final ActionRegistry geofencesTrigger;
    @ActionTrigger(actions = "ACTIVATE_GEOFENCE")
    private final ActionRegistry activateGeofenceTrigger;
    @ActionTrigger(actions = "RETRIEVE_PET_INFO")
    private final ActionRegistry petInfoTrigger;
    @ActionTrigger(actions = "MANUAL_INSTRUCTION")
    private final ActionRegistry manualInstructionTrigger;
    /**
     * Unlike the other streams it is not final, but it is assigned once in the constructor just
     * before its registry binds to it; it receives the RETRIEVE_PET_INFO result from
     * CaloriesHistoryUseCase.
     */
    private       MutableLiveData<Resource<PetState>>  zonesLiveData;

    public PetFragmentViewModel() {
        // The completed and pending buckets from PetsListUseCase feed parallel lists. Completed
        // items give check items, purchase JSON and codes; pending items give activity cards, info
        // JSON and codes.
        ActionRegistry.Builder petsRegistry = ActionRegistry.<PetsListUseCase>
                register(PetsListUseCase.class);
        petsRegistry.bind(petsLiveData,
                (ActionRegistry.ActionMapper<Resource<RequestBuckets>, Resource<PetState>>) bucketsResource ->
                        {
                            // Created before the status check, so LOADING or FAILED emissions
                            // still carry a PetState with empty lists and default cards.
                            PetState petState = new PetState();
                            if (bucketsResource.status == Resource.ResourceStatus.SUCCESS) {
                                petState.geofenceItems.addAll(petState.buildGeofenceItems(
                                        bucketsResource.data.getCompletedItems()));
                                petState.geofenceEntries.addAll(petState.buildPetItems(
                                        bucketsResource.data.getPendingItems()));
                                // Each helper walks its bucket in order, so index i of collarJsons
                                // and petNames matches the i-th geofence item. The same holds
                                // between geofenceEntries, geofenceJsons and petLabels for pending
                                // items.
                                petState.collarJsons.addAll(petState.collarJsonsOf(bucketsResource.data.getCompletedItems()));
                                petState.geofenceJsons.addAll(petState.geofenceJsonsOf(bucketsResource.data.getPendingItems()));
                                petState.petNames.addAll(petState.petNamesOf(bucketsResource.data.getCompletedItems()));
                                petState.petLabels.addAll(petState.petLabelsOf(bucketsResource.data.getPendingItems()));
                            }
                            // Every mapper in this constructor ends by pairing the incoming
                            // resource with its new payload through Resource.copyWith.
                            return Resource.copyWith(bucketsResource, petState);
                        }
                                       );
        attachedTrigger = petsRegistry.build();

        // The mapper only re-wraps sessionResource.data, so observers get exactly what
        // GetCurrentUserUseCase produced.
        ActionRegistry.Builder configRegistry = ActionRegistry.<GetCurrentUserUseCase>register(GetCurrentUserUseCase.class);
        configRegistry.bind(configLiveData,
                (ActionRegistry.ActionMapper<Resource<AppData>, Resource<AppData>>) sessionResource ->
                        Resource.copyWith(sessionResource, sessionResource.data));
        resumedTrigger = configRegistry.build();

        ActionRegistry.Builder collarRegistry = ActionRegistry.register(PetUseCase.class);
        // Bound by method reference; mapCollarState builds the collar card.
        collarRegistry.bind(collarStatusLiveData, this::mapCollarState);
        collarInfoTrigger = collarRegistry.build();

        // RetrievePetConfiguration yields a PickerOption whose fields fill a PetStatusCard.
        // Position goes to calories, title to name, and the end and start options to state.
        ActionRegistry.Builder petStatusRegistry = ActionRegistry.register(
                RetrievePetConfiguration.class);
        petStatusRegistry.bind(geofenceLiveData,
                (ActionRegistry.ActionMapper<Resource<PickerOption>, Resource<PetState>>) pickerOptionResource ->
                        {
                            PetState petState = new PetState();
                            // A SUCCESS with null data, like any FAILED status, leaves the marker
                            // built by the PetState constructor.
                            if (pickerOptionResource.status == Resource.ResourceStatus.SUCCESS) {
                                if (pickerOptionResource.data != null) {
                                    PickerOption pickerOption = pickerOptionResource.data;
                                    PetStatusCard.Builder markerBuilder =
                                            new PetStatusCard.Builder();
                                    markerBuilder.setCalories(pickerOption.getPosition());
                                    markerBuilder.setName(pickerOption.getTitle());
                                    markerBuilder.setState(pickerOption.getEndOption(),
                                            pickerOption.getStartOption());
                                    petState.setGeofenceMarker(markerBuilder.build());
                                }
                            } else if (pickerOptionResource.status == Resource.ResourceStatus.FAILED) {

                            }
                            return Resource.copyWith(pickerOptionResource, petState);
                        }
                                           );
        statusTrigger = petStatusRegistry.build();
        ActionRegistry.Builder askMoreRegistry = ActionRegistry.register(
                SelectSupportUseCase.class);
        askMoreRegistry.bind(updatesLiveData, (ActionRegistry.ActionMapper<Resource<Boolean>, Resource<PetState>>) stringResource ->
                Resource.copyWith(stringResource, new PetState()));
        askMoreTrigger = askMoreRegistry.build();
        ActionRegistry.Builder errorRegistry = ActionRegistry.register(
                SelectDeviceUseCase.class);
        errorRegistry.bind(updatesLiveData, (ActionRegistry.ActionMapper<Resource<Void>, Resource<PetState>>) voidResource -> Resource.copyWith(voidResource, new PetState()));
        errorTrigger = errorRegistry.build();

        // RetrieveCollarStatus yields a PetConfigEntry holding a key and a pet configuration. The
        // mapper stores it in the session and builds the single PetDetail card for the geofence
        // section.
        ActionRegistry.Builder activationRegistry = ActionRegistry.register(
                RetrieveCollarStatus.class);
        activationRegistry.bind(virtualGeofenceLiveData,
                (ActionRegistry.ActionMapper<Resource<PetConfigEntry>, Resource<PetState>>) resource ->
                {
                    // A new state per emission, so LOADING and FAILED pass through with the
                    // default empty PetDetail.
                    PetState petState = new PetState();
                    if (resource.status == Resource.ResourceStatus.SUCCESS) {
                        if (resource.data != null) {

                            // The session from SessionHolder is shared app state. Every successful
                            // emission here writes the received configuration into it under the
                            // entry's key, even though this stream only exposes the PetDetail.
                            AppData session = SessionHolder.getInstance().getSession();
                            PetConfigurationPet pet = resource.data.getPetConfig();

                            session.putPetConfig(resource.data.getKey(), pet);

                            PetProperty property = null;

                            // findKeyByValue maps the entry key back to a key of the pet
                            // properties. A null result leaves property null, so the default
                            // drawables and an empty description are used.
                            if(session.findKeyByValue(resource.data.getKey())!=null)
                                property =session.getPetProperties().get(session.findKeyByValue(resource.data.getKey()));

                            int imageCat = R.drawable.ic_animale_cane;

                            int geofenceDogImage = R.drawable.recinto_cane;

                            // A type code starting with "01" is a dog, anything else a cat
                            if(property!=null) {
                                // The type code needs at least two characters. The same prefix
                                // test picks both the avatar and the enclosure drawable, so the
                                // two always agree.
                                imageCat = property.getTypeCode()
                                        .substring(0, 2)
                                        .equalsIgnoreCase("01") ?
                                        R.drawable.ic_animale_cane : R.drawable.ic_animale_gatto;

                                geofenceDogImage= property.getTypeCode()
                                        .substring(0, 2)
                                        .equalsIgnoreCase("01") ?
                                        R.drawable.recinto_cane : R.drawable.recinto_gatto;
                            }

                            String geofenceDescription = null;

                            GeofenceGeofenceChild geofenceChild = null;

                            // Use the geofence selected for this device, otherwise fall back to the first one
                            if (pet.getGeofence() != null && !pet.getGeofence()
                                    .isEmpty()) {
                                // Trace with selected id "b" and geofences [a, b]: the first pass
                                // does not match and takes item 0 (a), then the second pass
                                // matches b and breaks. With no match at all, every non-matching
                                // pass reassigns item 0, so the first geofence wins. Null items
                                // and items without a child are skipped.
                                for (Geofence geofenceItem : pet.getGeofence()) {
                                    if (geofenceItem != null && geofenceItem.getChild() != null) {
                                        if (AppPreferences.getSelectedGeofence(
                                                pet.getDeviceId())
                                                .equalsIgnoreCase(geofenceItem.getChild()
                                                        .getId())) {
                                            geofenceChild = geofenceItem.getChild();
                                            // An empty description is stored as null, and a null
                                            // description also ends as null.
                                            if (geofenceChild != null && !"".equalsIgnoreCase(geofenceChild.getDescription())) {
                                                geofenceDescription = geofenceChild.getDescription();
                                            } else {
                                                geofenceDescription = null;
                                            }
                                            break;
                                        } else {
                                            geofenceChild =
                                                    pet.getGeofence()
                                                            .get(0)
                                                            .getChild();
                                            if (geofenceChild != null && !"".equalsIgnoreCase(geofenceChild.getDescription())) {
                                                geofenceDescription = geofenceChild.getDescription();
                                            } else {
                                                geofenceDescription = null;
                                            }
                                        }
                                    }
                                }
                            }
                            // The fields set before the geofenceChild check apply to every card,
                            // whether or not a geofence was found.
                            PetDetail.Builder geofencesBuilder =
                                    new PetDetail.Builder();
                            geofencesBuilder.setDescription(property!=null?property.getName():"");
                            // The title is the property key found above, which is null when no
                            // property matched.
                            geofencesBuilder.setTitle(session.findKeyByValue(resource.data.getKey()));
                            geofencesBuilder.setSubtitle(pet.getDeviceId());
                            geofencesBuilder.setCaption(null);


                            geofencesBuilder.setHint(MainApplication
                                    .getInstance()
                                    .getString(R.string.pet_location_geofencing_cta_button));
                            geofencesBuilder.setSelected(true);
                            // The badge-count field carries the drawable resource id chosen above,
                            // not a count.
                            geofencesBuilder.setBadgeCount(imageCat);
                            geofencesBuilder.setEnabled(false);
                            // Only a device id that is exactly "" marks the item active; a null
                            // id does not.
                            geofencesBuilder.setActive("".equalsIgnoreCase(pet.getDeviceId()));
                            geofencesBuilder.setArchived(PetUtils.isActiveStatus(pet.getStatus()));
                            // This StatusViewModel holds the empty-state texts and the enclosure
                            // drawable. It is set as config on every card, including when a
                            // geofence exists.
                            StatusViewModel.StatusBuilder createPetButton =
                                    new StatusViewModel.StatusBuilder();
                            createPetButton.withLabel(MainApplication
                                    .getInstance()
                                    .getString(R.string.pet_location_geofencing_no_geofences_title));
                            createPetButton.withSummary(MainApplication
                                    .getInstance()
                                    .getString(R.string.pet_location_geofencing_no_geofences_description));

                            createPetButton.withCode(geofenceDogImage);

                            ToggleState.Builder createPetButtonState =
                                    new ToggleState.Builder();
                            createPetButtonState.withText(MainApplication
                                    .getInstance()
                                    .getString(R.string.pet_location_geofencing_no_geofences_create_cta));
                            createPetButton.withState(createPetButtonState.build());

                            geofencesBuilder.setConfig(createPetButton.build());

                            // Without a geofence child, note, visibility, coordinates, radius and
                            // tag keep the builder defaults, and
                            // prepareEnableVirtualGeofenceAction later reads these fields back.
                            if (geofenceChild != null) {

                                geofencesBuilder.setNote(geofenceDescription);
                                geofencesBuilder.setVisible(geofenceChild.getActive());

                                geofencesBuilder.setIconUrl(String.format(MainApplication
                                                .getInstance()
                                                .getString(R.string.pet_iot_geofence_item_title_format_android),
                                        geofenceDescription));

                                // Latitude, longitude and radius arrive as boxed numbers and are
                                // unboxed here. The radius is truncated by intValue, so a Double
                                // radius of 150.7 becomes a priority of 150.
                                geofencesBuilder.setLatitude(geofenceChild.getLatitude().doubleValue());
                                geofencesBuilder.setLongitude(geofenceChild.getLongitude().doubleValue());
                                geofencesBuilder.setPriority(geofenceChild.getRadius().intValue());
                                // The geofence id goes into tag, which
                                // prepareEnableVirtualGeofenceAction sends back as the geofence
                                // id.
                                geofencesBuilder.setTag(geofenceChild.getId());
                            }
                            petState.setGeofenceItem(geofencesBuilder.build());
                        }
                    }
                    return Resource.copyWith(resource,
                            petState);
                }
        );
        geofencesTrigger = activationRegistry.build();

        zonesLiveData = new MutableLiveData<>();
        ActionRegistry.Builder historyRegistry = ActionRegistry.register(
                CaloriesHistoryUseCase.class);
        // The CaloriesHistoryUseCase result becomes infoCardA of the emitted state.
        historyRegistry.bind(zonesLiveData,
                (ActionRegistry.ActionMapper<Resource<CaloriesHistory>, Resource<PetState>>) caloriesHistoryResource ->
                {
                    PetState petState = new PetState();
                    if (caloriesHistoryResource.status == Resource.ResourceStatus.SUCCESS) {
                        if (caloriesHistoryResource.data != null) {
                            CaloriesHistory history = caloriesHistoryResource.data;
                            List<CaloriesEntry> entries = history.getEntries();
                            BatteryDetails info = null;
                            if (entries != null && !entries.isEmpty()) {
                                // Each entry overwrites info, so only the last entry's
                                // BatteryDetails survives; with entries A, B and C the card comes
                                // from C.
                                for(int i =0,index=entries.size();
                                    i<index;
                                    i++) {
                                    CaloriesEntry entry = entries
                                            .get(i);
                                    info = PetUtils.buildInfoStyle(entry, false);
                                }
                            }
                            // This runs for any non-null history, so a null or empty entry list
                            // replaces the constructor's default card with null.
                            petState.setInfoCardA(info);
                        }
                    }
                    return Resource.copyWith(caloriesHistoryResource,
                            petState);
                }
        );
        petInfoTrigger = historyRegistry.build();

        ActionRegistry.Builder virtualGeofenceActivationRegistry = ActionRegistry.register(
                EnablePetGeofenceUseCase.class);
        // The lambda needs no cast because it reads only the status and discards the data.
        virtualGeofenceActivationRegistry
                .bind(instructionLiveData,
                        resource -> Resource.copyWith(resource, new PetState())
                     );
        activateGeofenceTrigger = virtualGeofenceActivationRegistry.build();

        ActionRegistry.Builder manualRegistry = ActionRegistry.register(
                RetrieveManualPdfUseCase.class);
        // The use case's string becomes ManualInstruction.text. Other statuses or null data leave
        // text null.
        manualRegistry.bind(manualInstructionLiveData,
                (ActionRegistry.ActionMapper<Resource<String>, Resource<ManualInstruction>>) resource ->
                {
                    ManualInstruction manualInstruction =
                            new ManualInstruction();
                    if (resource.status == Resource.ResourceStatus.SUCCESS) {
                        if (resource.data != null) {
                            manualInstruction.text = resource.data;
                        }
                    }
                    return Resource.copyWith(resource, manualInstruction);
                }

                           );
        manualInstructionTrigger = manualRegistry.build();
    }




    /**
     * Builds the collar card from a PetConfigEntry's configuration. The battery text is the parsed
     * percentage, so "75" gives "75%", unless the status text equals "Spento", which gives the
     * power-off label instead. The button label switches to the low-power text only when the
     * status text equals "In spegnimento". On a non-success status, or with missing data or
     * configuration, the default empty CollarBattery remains.
     */
    private Resource mapCollarState(Resource<PetConfigEntry> resource) {

        PetState petState = new PetState();



        if (resource.status == Resource.ResourceStatus.SUCCESS) {

            if (resource.data != null) {
                PetConfigurationPet   pet    = resource.data.getPetConfig();
                int batteryLevel = 0;
                if (pet != null) {

                    try {

                        // Integer.parseInt throws NumberFormatException for null as well as for
                        // non-numeric text. Both cases are logged and leave batteryLevel at 0,
                        // which is shown as "0%".
                        batteryLevel = Integer.parseInt(pet.getBattery());

                    } catch (NumberFormatException e) {
                        Log.e(TAG, "could not parse number ", e);
                    }

                    // This status text drives three later choices: the battery text, the button
                    // label and the power status label.
                    String powerState    = PetUtils.getCollarStatusText(pet.getStatus(), pet.getStatusType());
                    int colorRes = PetUtils.getCollarColorRes(pet.getPetCollarColor());
                    String batteryText =
                            "Spento".equals(powerState) ?
                                    MainApplication.getInstance()
                                            .getString(R.string.pet_iot_collar_power_off_battery_percentage)
                                    :String.format(Locale.ITALY,
                                                               "%d%%",
                                                               batteryLevel);
                    String powerStatus     = PetUtils.getPowerStatusLabel(powerState);
                    // The date pattern comes from a string resource and is applied with the
                    // Italian locale, the same locale used for the percentage.
                    SimpleDateFormat formatter =
                            new SimpleDateFormat(MainApplication.getInstance()
                                                         .getString(R.string.pet_iot_date_format),
                                                 Locale.ITALY);
                    // When parsing yields null, the last-update text is empty rather than a
                    // formatted date.
                    Date stateDate = DateUtils.parseServerUtcDate(
                            pet.getStatusDate());
                    String updateStatus = stateDate != null ? MainApplication.getInstance()
                            .getString(R.string.pet_iot_last_update_at_android,
                                       formatter.format(stateDate)) : "";
                    petState.setCollarStatus(
                            CollarBattery.create(
                                    pet.getPetCollarNumber(),
                                                    batteryText,
                                                    colorRes,
                                                    powerState,
                                    "In spegnimento".equals(powerState) ? MainApplication.getInstance()
                                            .getString(R.string.pet_iot_collar_set_low_power_mode) :  MainApplication.getInstance()
                                            .getString(R.string.pet_iot_collar_update_frequency_button_title),
                                                    powerStatus,
                                                    updateStatus));

                }
            }
        }
        return Resource.copyWith(resource, petState);
    }

    /**
     * Adds only a debug log to the base clean-up.
     */
    @Override protected void onCleared() {
        super.onCleared();
        Log.d(TAG, "on cleared called");
    }

    @Override
    protected void registerTriggers() {
        // Passes every trigger field of this class, ten in all, to BaseViewModel.register.
        register(attachedTrigger,
                 resumedTrigger,
                 askMoreTrigger,
                 petInfoTrigger,
                 collarInfoTrigger,
                 geofencesTrigger,
                 activateGeofenceTrigger,
                 statusTrigger,
                 manualInstructionTrigger,
                 errorTrigger);
    }

    /**
     * Supplies the MANUAL_INSTRUCTION arguments by delegating to
     * RetrieveManualPdfUseCase.createArguments with the file path.
     */
    @ActionParams(actionName = "MANUAL_INSTRUCTION")
    public Bundle prepareActionBundle(String filePath) {
        return RetrieveManualPdfUseCase.createArguments(filePath);
    }

    /**
     * Builds the ACTIVATE_GEOFENCE arguments from a PetDetail made by the RETRIEVE_GEOFENCES
     * mapper. Tag becomes the geofence id, note the description, and priority the radius. Null
     * details give an empty bundle, and the capacity of 6 matches the six keys written.
     */
    @ActionParams(actionName = "ACTIVATE_GEOFENCE")
    public Bundle prepareEnableVirtualGeofenceAction(PetDetail details,
                                                     boolean enable) {
        Bundle bundle = new Bundle(6);
        if(details!=null) {
            bundle.putString("EnablePetGeofenceUC.Bundle.GeofenceId",
                             details.tag.get());
            bundle.putString("EnablePetGeofenceUC.Bundle.Description",
                             details.note.get());
            bundle.putBoolean("EnablePetGeofenceUC.Bundle.Enable", enable);
            // Latitude and longitude are unboxed without a null check, unlike priority. Call this
            // only with a card built when a geofence child was found, since only then does the
            // mapper set them.
            bundle.putDouble("EnablePetGeofenceUC.Bundle.Latitude",
                             details.latitude.get().doubleValue());
            bundle.putDouble("EnablePetGeofenceUC.Bundle.Longitude",
                             details.longitude.get().doubleValue());
            // The radius key is written only when priority is non-null; otherwise the bundle
            // carries five keys.
            if(details.priority.get()!=null)
            bundle.putInt("EnablePetGeofenceUC.Bundle.Radius",
                          details.priority.get().intValue());
        }
        return bundle;
    }


    @ActionParams(actionName = "RETRIEVE_PET_INFO")
    public Bundle prepareRetrievePetInfoAction(String period) {
        // Sends the chosen period under SELECTED_PERIOD with RETRIEVE_PET_INFO, whose registry
        // wraps CaloriesHistoryUseCase.
        Bundle bundle = new Bundle();
        bundle.putString("SELECTED_PERIOD", period);
        return bundle;
    }

    /**
     * These getters return MutableLiveData, so callers can also post values, while the getters
     * further down return read-only LiveData.
     */
    public MutableLiveData<Resource<PetState>> getInstructionLiveData() {
        return instructionLiveData;
    }

    public MutableLiveData<Resource<PetState>> getCollarStatusLiveData() {
        return collarStatusLiveData;
    }

    public MutableLiveData<Resource<PetState>> getVirtualGeofenceLiveData() {
        return virtualGeofenceLiveData;
    }

    public MutableLiveData<Resource<PetState>> getZonesLiveData() {
        return zonesLiveData;
    }

    public MutableLiveData<Resource<PetState>> getGeofenceLiveData() {
        return geofenceLiveData;
    }

    public LiveData<Resource<PetState>> getUpdatesLiveData() {
        return updatesLiveData;
    }

    public LiveData<Resource<ManualInstruction>> getManualInstructionLiveData() {
        return manualInstructionLiveData;
    }


    public LiveData<Resource<PetState>> getPetsLiveData() {
        return petsLiveData;
    }

    public LiveData<Resource<AppData>> getConfigLiveData() {
        return configLiveData;
    }


    /**
     * Payload shared by most streams. Each mapper creates a new instance, sets only the parts its
     * use case provides, and leaves the rest at the constructor defaults.
     */
    public static class PetState {
        private final ItemState2 saveButton;
        private final ItemState2 cancelButton;
        private CollarBattery   collarStatus;
        private FrequencyModel petLocation;
        private PetStatusCard   geofenceMarker;
        private BatteryDetails infoCardA;
        private BatteryDetails infoCardB;
        private PlaceholderView bottomSettings;
        private PlaceholderView topSettings;
        private PetDetail geofenceItem;
        /**
         * The list fields start empty and are filled only by the ON_ATTACHED mapper.
         */
        private List<EmptyModel> geofenceItems        = new ArrayList<>();
        private List<EmptyModel> geofenceEntries      = new ArrayList<>();
        private List<String> collarJsons  = new ArrayList<>();
        private List<String> geofenceJsons= new ArrayList<>();
        private List<String> petNames     = new ArrayList<>();
        private List<String> petLabels    = new ArrayList<>();
        /**
         * devices, petLocation and virtualGeofence start null and change only through their
         * setters.
         */
        private List<PetCardBuilder>          devices;
        private TitledLabel                   virtualGeofence;

        /**
         * Package-private, so only code in this package builds instances. The defaults give
         * observers non-null cards whatever the status: infoCardA has its alarm cleared, while
         * infoCardB has both charging and alarm set.
         */
        PetState() {
            this.collarStatus = new CollarBattery.Builder().build();
            this.topSettings = new PlaceholderView.Builder().build();
            this.bottomSettings = new PlaceholderView.Builder().build();
            this.geofenceMarker = new PetStatusCard.Builder().build();
            BatteryDetails.Builder infoBuilderA =
                    new BatteryDetails.Builder();
            infoBuilderA.setAlarm(false);
            this.infoCardA = infoBuilderA.build();

            BatteryDetails.Builder infoBuilderB =
                    new BatteryDetails.Builder();
            infoBuilderB.setCharging(true);
            infoBuilderB.setAlarm(true);
            this.infoCardB = infoBuilderB.build();
            ItemState2.Builder saveButtonBuilder =
                    new ItemState2.Builder();
            // The labels come from MainApplication string resources, so building a PetState
            // requires the application instance to exist.
            saveButtonBuilder.withLabel(MainApplication.getInstance()
                                                .getString(R.string.common_save));
            saveButton = saveButtonBuilder.build();
            ItemState2.Builder cancelButtonBuilder =
                    new ItemState2.Builder();
            cancelButtonBuilder.withLabel(MainApplication.getInstance()
                                                  .getString(R.string.common_cancel));
            cancelButton = cancelButtonBuilder.build();
            ItemState2.Builder buttonPdfBuilder =
                    new ItemState2.Builder();
            buttonPdfBuilder.withLabel(MainApplication
                                               .getInstance()
                                               .getString(R.string.pet_edit_pdf_download_label));
            buttonPdfBuilder.withBackgroundRes(R.drawable.button_selector_dark);
            buttonPdfBuilder.build();
            this.geofenceItem =
                    new PetDetail.Builder().build();
        }

        /**
         * Serialises each product's getAdvPurchased() value to JSON with a new Gson, giving one
         * string per product in input order.
         */
        List<String> collarJsonsOf(List<Product> items) {
            List<String> result = new ArrayList<>();
            for(Product product1 :
                    items) {
                String listStr = new GsonBuilder().create().toJson(product1.getAdvPurchased());
                result.add(listStr);
            }
            return result;
        }

        /**
         * Same walk as collarJsonsOf, but it serialises getAdvInfo() instead.
         */
        List<String> geofenceJsonsOf(List<Product> items) {
            List<String> result = new ArrayList<>();
            for(Product product1 :
                    items) {
                String listStr = new GsonBuilder().create().toJson(product1.getAdvInfo());
                result.add(listStr);
            }
            return result;
        }

        /**
         * Both petNamesOf and petLabelsOf return the product codes in order; they differ only in
         * which bucket the caller passes.
         */
        List<String> petNamesOf(List<Product> items) {
            List<String> result = new ArrayList<>();
            for(Product product1 :
                    items) {
                result.add(product1.getCode());
            }
            return result;
        }

        List<String> petLabelsOf(List<Product> items) {
            List<String> result = new ArrayList<>();
            for(Product product1 :
                    items) {
                result.add(product1.getCode());
            }
            return result;
        }

        /**
         * Builds one ActivityCard per pending product. The count field holds a drawable resource
         * id looked up by the name from ModuleHelper.getModuleImagePath, and getIdentifier returns
         * 0 when no drawable has that name.
         */
        List<ActivityCard> buildPetItems(
                List<Product> items) {
            List<ActivityCard> result = new ArrayList<>();
            for (Product product : items) {
                ActivityCard.Builder builder =
                        new ActivityCard.Builder();
                builder.setTitle(product.getCardInfo().getTitle());
                builder.setSubtitle(product.getCardInfo().getSubtitle());
                builder.setCount(MainApplication.getInstance()
                                         .getResources()
                                         .getIdentifier(ModuleHelper.getModuleImagePath("0511",product.getCode()),
                                                        "drawable",
                                                        MainApplication.getInstance()
                                                                .getPackageName()));
                result.add(builder.build());
            }
            return result;
        }

        /**
         * Builds one CheckItemState per completed product. It is enabled only when the product's
         * net codes contain "398", its image id is resolved like in buildPetItems, and the CTA
         * text goes into a ToggleState.
         */
        List<CheckItemState> buildGeofenceItems(List<Product> items) {
            List<CheckItemState> entryList = new ArrayList<>();
            for (Product product : items) {
                CheckItemState.Builder builder =
                        new CheckItemState.Builder();
                builder.withTitle(product.getCardPurchased().getTitle());
                builder.withSubtitle(product.getCardPurchased().getSubtitle());
                builder.withEnabled(product.getNetCodes().contains("398"));
                builder.withPosition(MainApplication.getInstance()
                                         .getResources()
                                         .getIdentifier(ModuleHelper.getModuleImagePath("0511",product.getCode()),
                                                        "drawable",
                                                        MainApplication.getInstance()
                                                                .getPackageName()));
                ToggleState.Builder toggleBuilder =
                        new ToggleState.Builder();
                toggleBuilder.withText(product.getCardPurchased().getCta());
                builder.withCheckState(toggleBuilder.build());
                entryList.add(builder.build());
            }
            return entryList;
        }

        /**
         * Wraps the given id as the title of a new TitledLabel, replacing any earlier one.
         */
        public void setVirtualGeofenceId(String localSecurityId) {
            TitledLabel.Builder verificationInfo =
                    new TitledLabel.Builder();
            verificationInfo.setTitle(localSecurityId);
            this.virtualGeofence = verificationInfo.build();
        }

        public void setDevices(List<PetCardBuilder> devices) {
            this.devices = devices;
        }

        public void setCollarStatus(CollarBattery collarStatus) {
            this.collarStatus = collarStatus;
        }

        public void setInfoCardA(BatteryDetails infoCardA) {
            this.infoCardA = infoCardA;
        }

        public void setPetLocation(FrequencyModel petLocation) {
            this.petLocation = petLocation;
        }

        public void setGeofenceMarker(PetStatusCard geofenceMarker) {
            this.geofenceMarker = geofenceMarker;
        }

        public void setGeofenceItem(PetDetail geofenceItem) {
            this.geofenceItem = geofenceItem;
        }

        public ItemState2 getCancelButton() {
            return cancelButton;
        }

        public TitledLabel getVirtualGeofence() {
            return virtualGeofence;
        }

        public List<EmptyModel> getGeofenceEntries() {
            return geofenceEntries;
        }

        public List<String> getGeofenceJsons() {
            return geofenceJsons;
        }

        public List<String> getPetLabels() {
            return petLabels;
        }

        public List<PetCardBuilder> getDevices() {
            return devices;
        }

        public List<EmptyModel> getGeofenceItems() {
            return geofenceItems;
        }

        public List<String> getCollarJsons() {
            return collarJsons;
        }

        public List<String> getPetNames() {
            return petNames;
        }

        public BatteryDetails getInfoCardA() {
            return infoCardA;
        }

        public BatteryDetails getInfoCardB() {
            return infoCardB;
        }

        public ItemState2 getSaveButton() {
            return saveButton;
        }

        public CollarBattery getCollarStatus() {
            return collarStatus;
        }

        public FrequencyModel getPetLocation() {
            return petLocation;
        }

        public PetStatusCard getGeofenceMarker() {
            return geofenceMarker;
        }

        public PlaceholderView getBottomSettings() {
            return bottomSettings;
        }

        public PlaceholderView getTopSettings() {
            return topSettings;
        }

        public PetDetail getGeofenceItem() {
            return geofenceItem;
        }
    }
    /**
     * Payload of the manual stream; text stays null unless the use case succeeded with non-null
     * data.
     */
    public static class ManualInstruction {
        private String text;

        ManualInstruction() {
        }

        public String getText() {
            return text;
        }
    }
}
