/*
 * Wraps the pet endpoints reached through api.petApi() in Resource values, building one
 * NetworkBoundResource per public observe call with a fetch predicate that accepts every value and
 * a private method as its network step. Most private methods read the session from SessionHolder
 * when they run, take the user id and device id from it, call one endpoint and map the reply: an
 * OK WsResult gives Resource.success, anything else Resource.errorWithData with the server
 * message. Some replies are reshaped on the way, into a PickerOption, a PetConfigEntry, a
 * CaloriesEntry or a list of GeofenceEntry with reverse-geocoded addresses. loadSolutions stands
 * apart and reads bundled assets instead of the network.
 */
package cra.sysdata.com.craapp.repository;

import android.location.Address;
import android.location.Geocoder;

import com.google.gson.Gson;
import com.zennevia.cra.widget.model.PetStatusCard;
import com.zennevia.extmodule_network_cra.cra.GeoFencePutResponseComplete;
import com.zennevia.extmodule_network_cra.cra.Geofence;
import com.zennevia.extmodule_network_cra.cra.GeofenceComplete;
import com.zennevia.extmodule_network_cra.cra.GeofenceGeofenceChild;
import com.zennevia.extmodule_network_cra.cra.GeofenceRequest;
import com.zennevia.extmodule_network_cra.cra.LocationResponseComplete;
import com.zennevia.extmodule_network_cra.cra.PetConfigurationPetPowersave;
import com.zennevia.extmodule_network_cra.cra.PetProperty;
import com.zennevia.extmodule_network_cra.cra.PetStatusRichiesta;
import com.zennevia.extmodule_network_cra.cra.PositionResponseComplete;
import com.zennevia.extmodule_network_cra.cra.PowersaveCommandResponseComplete;
import com.zennevia.extmodule_network_cra.cra.PowersaveRequest;
import com.zennevia.extmodule_network_cra.cra.PowersaveRequestComplete;
import com.zennevia.extmodule_network_cra.cra.PutConfiguration;
import com.zennevia.extmodule_network_cra.cra.PutConfigurationPet;
import com.zennevia.extmodule_network_cra.cra.TrackingCommandResponseComplete;
import com.zennevia.extmodule_network_cra.cra.WsResult;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.model2.GeofenceEntry;
import cra.sysdata.com.craapp.model2.PetConfigEntry;
import cra.sysdata.com.craapp.model2.PickerOption;
import cra.sysdata.com.craapp.usecase3.CaloriesHistoryUseCase;
import cra.sysdata.com.craapp.network.model.Product;
import cra.sysdata.com.craapp.utils.AssetReader;
import cra.sysdata.com.craapp.utils.PetUtils;

import app.data.resource.NetworkBoundResource;
import app.data.resource.Resource;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Keeps no request state of its own; each call depends only on its arguments and on the session
 * read when the request is built.
 */
public class PetService extends BaseRepository {

    private static PetService instance;

    /**
     * Creates the instance lazily on the first call and returns that same object afterwards; the
     * private constructor leaves this as the only way to get one.
     */
    public static PetService getInstance() {
        if (instance == null) {
            instance = new PetService();
        }
        return instance;
    }

    private PetService() {
    }

    // -- network -------------------------------------------------------------------------------------------------------------------------------------

    public Observable<Resource<PowersaveCommandResponseComplete>> observePowersave(final String petId, final PetConfigurationPetPowersave.CheckFreqEnum frequency) {
        // Passes frequency before petId because sendPowersaveCommand takes them in that order; the
        // pet id is sent in the card id position of the command.
        return new NetworkBoundResource.Builder<PowersaveCommandResponseComplete>()
                .fetchWhen(result -> true)
                .fromNetwork(() -> sendPowersaveCommand(frequency, petId))
                .build();
    }

    public Observable<Resource<GeoFencePutResponseComplete>> observeGeofencePut(final String petId,
                                                                        final boolean active,
                                                                        final String description,
                                                                        final BigDecimal latitude,
                                                                        final BigDecimal longitude,
                                                                        final BigDecimal radius) {
        // The network step is putGeofenceRequest, which sends through createGeofence with the pet
        // id in its cardId parameter and no geofence id at all.
        return new NetworkBoundResource.Builder<GeoFencePutResponseComplete>()
                .fetchWhen(result -> true)
                .fromNetwork(() -> putGeofenceRequest(active, description, latitude, longitude, radius, petId))
                .build();
    }

    public Observable<Resource<TrackingCommandResponseComplete>> observeTracking(final String petId) {
        return new NetworkBoundResource.Builder<TrackingCommandResponseComplete>()
                .fetchWhen(value -> true)
                .fromNetwork(() -> fetchTrackingStatus(petId))
                .build();
    }

    public Observable<Resource<GeoFencePutResponseComplete>> observeGeofenceRemoval(final String geofenceId,
                                                                            final String petId) {

        // removeGeofence takes the pet id first, the reverse of this method's own parameter order,
        // so the arguments are swapped here on purpose.
        return new NetworkBoundResource.Builder<GeoFencePutResponseComplete>()
                .fetchWhen(value -> true)
                .fromNetwork(() -> removeGeofence(petId, geofenceId))
                .build();
    }

    public Observable<Resource<PositionResponseComplete>> observePosition(final String petId) {
        // fetchPosition returns the raw PositionResponseComplete, marked as success only when its
        // WsResult is OK.
        return new NetworkBoundResource.Builder<PositionResponseComplete>()
                .fetchWhen(value -> true)
                .fromNetwork(() -> fetchPosition(petId))
                .build();
    }

    public Observable<Resource<CaloriesHistoryUseCase.CaloriesEntry>> observeActivities(final String petId,
                                                                                final String startTime,
                                                                                final String endTime,
                                                                                final Date startDate,
                                                                                final Date endDate,
                                                                                final String tag) {
        // The tag and the two dates are never sent to the server; fetchActivities only copies them
        // into the CaloriesEntry it builds from the reply.
        return new NetworkBoundResource.Builder<CaloriesHistoryUseCase.CaloriesEntry>()
                .fetchWhen(value -> true)
                .fromNetwork(() -> fetchActivities(petId, endTime, startTime, tag, startDate, endDate))
                .build();
    }


    public Observable<Resource<PickerOption>> observePetStatus(final String petId) {
        // fetchPetStatus turns the status reply into a PickerOption, so subscribers see only the
        // fields copied into that option.
        return new NetworkBoundResource.Builder<PickerOption>()
                .fetchWhen(value -> true)
                .fromNetwork(() -> fetchPetStatus(petId))
                .build();
    }

    public Observable<Resource<List<GeofenceEntry>>> observeGeofences(final String petId) {
        // The list is built by toGeofenceItems, which reverse geocodes every geofence inside the
        // mapping step before anything is emitted.
        return new NetworkBoundResource.Builder<List<GeofenceEntry>>()
                .fetchWhen(value -> true)
                .fromNetwork(() -> fetchGeofences(petId))
                .build();
    }

    public Observable<Resource<LocationResponseComplete>> observeLocation(final String petId) {
        // fetchLocation names its parameter cardId, but the value it sends is the pet id given
        // here.
        return new NetworkBoundResource.Builder<LocationResponseComplete>()
                .fetchWhen(value -> true)
                .fromNetwork(() -> fetchLocation(petId))
                .build();
    }

    public Observable<Resource<PetConfigEntry>> observePetPosition(final String cardId,
                                                           final String token,
                                                           final String petId) {
        // Arguments are reordered to cardId, petId, token to match fetchPetPosition; the token
        // comes from the caller, not from the session.
        return new NetworkBoundResource.Builder<PetConfigEntry>()
                .fetchWhen(value -> true)
                .fromNetwork(() -> fetchPetPosition(cardId, petId, token))
                .build();
    }

    /**
     * Reads and parses five bundled JSON assets when this method is called, not when the result is
     * subscribed, because Observable.just receives an already built list. The list keeps the order of the
     * reads below.
     */
    public Observable<List<Product>> loadSolutions() {
        // Any exception from reading or parsing an asset is thrown straight to the caller of
        // loadSolutions, not delivered through the Observable, because all this work runs before
        // Observable.just.
        List<Product> solutions = new ArrayList<>();
        solutions.add(new Gson().fromJson(AssetReader.readAsset("module/pet/modulePet_solution_assistenza_pet.json"), Product.class));
        solutions.add(new Gson().fromJson(AssetReader.readAsset("module/pet/modulePet_solution_collare_geo.json"), Product.class));
        solutions.add(new Gson().fromJson(AssetReader.readAsset("module/pet/modulePet_solution_rc.json"), Product.class));
        solutions.add(new Gson().fromJson(AssetReader.readAsset("module/pet/modulePet_solution_rimborso_spese.json"), Product.class));
        solutions.add(new Gson().fromJson(AssetReader.readAsset("module/pet/modulePet_solution_tutela_legale.json"), Product.class));
        return Observable.just(solutions);
    }

    public Observable<Resource<PowersaveRequestComplete>> observePowersaveRequest(final String petId) {
        // fetchPowersaveRequest queries getPowersaveStatus; unlike observePowersave it sends no
        // body and changes no frequency.
        return new NetworkBoundResource.Builder<PowersaveRequestComplete>()
                .fetchWhen(value -> true)
                .fromNetwork(() -> fetchPowersaveRequest(petId))
                .build();
    }

    public Observable<Resource<GeoFencePutResponseComplete>> observeGeofenceAdd(final String petId,
                                                                        final String cardId,
                                                                        final boolean active,
                                                                        final String description,
                                                                        final BigDecimal latitude,
                                                                        final BigDecimal longitude,
                                                                        final BigDecimal radius) {
        // The network step is putGeofence, which fills a GeofenceRequest from these values and
        // sends it through updateGeofence.
        return new NetworkBoundResource.Builder<GeoFencePutResponseComplete>()
                .fetchWhen(value -> true)
                .fromNetwork(() -> putGeofence(active, description, latitude, longitude, radius, petId, cardId))
                .build();
    }

    public Observable<Resource<Boolean>> observePetConfiguration(final String petId,
                                                         final String weight,
                                                         final String collarColor,
                                                         final String attitude,
                                                         final String gender) {
        // putPetConfiguration takes gender second and the pet id last as cardId; arguments are
        // passed in that order, not in this method's order.
        return new NetworkBoundResource.Builder<Boolean>()
                .fetchWhen(value -> true)
                .fromNetwork(() -> putPetConfiguration(weight, gender, collarColor, attitude, petId))
                .build();
    }

    private Observable<Resource<PositionResponseComplete>> fetchPosition(final String petId) {
        AppData session = SessionHolder.getInstance().getSession();
        String deviceId = session.getDeviceId();
        String userId = session.getUserId();
        // Locates the pet through locatePet with user id, pet id and device id; the reply object
        // itself is the data in both branches.
        return api.petApi().locatePet(userId, petId, deviceId)
                .map(response -> {
                    // A null WsResult or null result makes this lambda throw, and RxJava's map
                    // then signals an error instead of emitting a Resource; the same holds for
                    // every mapping written this way below.
                    if (response.getWsResult().getResult().equals(WsResult.ResultEnum.OK)) {
                        return Resource.success(response);
                    } else {
                        return Resource.errorWithData(response.getWsResult().getMessage(), response, null);
                    }
                });
    }

    private Observable<Resource<CaloriesHistoryUseCase.CaloriesEntry>> fetchActivities(final String petId,
                                                                               final String startTime,
                                                                               final String endTime,
                                                                               final String tag,
                                                                               final Date startDate,
                                                                               final Date endDate) {
        AppData session = SessionHolder.getInstance().getSession();
        String deviceId = session.getDeviceId();
        // Only the user id, pet id, device id and the two time strings reach getCalories,
        // forwarded as startTime then endTime.
        return api.petApi().getCalories(session.getUserId(), petId, deviceId, startTime, endTime)
                .map(response -> {
                    if (response.getWsResult().getResult().equals(WsResult.ResultEnum.OK)) {
                        // Both branches build a CaloriesEntry from the same reply, so an error
                        // Resource still carries the tag and date range alongside the server
                        // message.
                        return Resource.success((new CaloriesHistoryUseCase.CaloriesEntry(response, tag, startDate, endDate)));
                    } else {
                        return Resource.errorWithData(response.getWsResult().getMessage(), new CaloriesHistoryUseCase.CaloriesEntry(response, tag, startDate, endDate), null);
                    }
                });
    }

    private Observable<Resource<PickerOption>> fetchPetStatus(final String petId) {
        // The session is captured once here and used again inside the lambda when the reply
        // arrives.
        AppData session = SessionHolder.getInstance().getSession();
        return api.petApi().getPetStatus(session.getUserId(), petId)
                .map(response -> {
                    PickerOption option = new PickerOption();
                    // The current pet property is read when the reply arrives, so the title
                    // reflects the pet selected at that moment, and stays unset if none is
                    // selected.
                    PetProperty property = session.getCurrentPetProperty();
                    if (response.getWsResult().getResult().equals(WsResult.ResultEnum.OK)) {
                        PetStatusRichiesta statusRichiesta = response.getData();
                        // The activity string is converted by PetUtils.parseIntSafe and stored as
                        // the option's position.
                        option.setPosition(PetUtils.parseIntSafe(statusRichiesta.getActivity()));
                        if (property != null) {
                            option.setTitle(property.getName());
                        }
                        // The status is converted by PetUtils.toActivityType and stored through
                        // setStartOption. The pet type is always DOG.
                        option.setStartOption(PetUtils.toActivityType(statusRichiesta.getStatus()));
                        option.setEndOption(PetStatusCard.PetType.DOG);
                        return Resource.success(option);
                    } else {
                        // On error the option is returned as freshly constructed, with none of the
                        // setters above called.
                        return Resource.errorWithData(response.getWsResult().getMessage(), option, null);
                    }
                });
    }


    private Observable<Resource<List<GeofenceEntry>>> fetchGeofences(final String petId) {
        AppData session = SessionHolder.getInstance().getSession();
        String deviceId = session.getDeviceId();
        // toGeofenceItems may throw, and RxJava's map reports such an exception as an error on
        // this Observable.
        return api.petApi().getGeofence(petId, session.getUserId(), deviceId)
                .map(response -> toGeofenceItems(petId, response));
    }

    /**
     * Although named cardId, this parameter receives the pet id from observeLocation and is sent
     * first to getLocation.
     */
    private Observable<Resource<LocationResponseComplete>> fetchLocation(final String cardId) {
        AppData session = SessionHolder.getInstance().getSession();
        String deviceId = session.getDeviceId();
        return api.petApi().getLocation(cardId, session.getUserId(), deviceId)
                .map(response -> {
                    if (response.getWsResult().getResult().equals(WsResult.ResultEnum.OK)) {
                        return Resource.success(response);
                    } else {
                        return Resource.errorWithData(response.getWsResult().getMessage(), response, null);
                    }
                });
    }

    private Observable<Resource<PetConfigEntry>> fetchPetPosition(final String cardId, final String petId, final String token) {
        // Unlike the other requests, this one takes its token from the arguments and never reads
        // the session.
        return api.petApi().getPetConfiguration(cardId, petId, token)
                .map(response -> {
                    if (response.getWsResult().getResult().equals(WsResult.ResultEnum.OK)) {
                        PetConfigEntry entry = new PetConfigEntry();
                        // An OK reply without a configuration yields a PetConfigEntry from its
                        // no-argument constructor, with no pet id set here.
                        if (response.getConfiguration() != null) {
                            entry = new PetConfigEntry(petId, response.getConfiguration().getPet());
                        }
                        return Resource.success(entry);
                    } else {
                        // Errors keep the pet id but pass null as the pet configuration.
                        return Resource.errorWithData(response.getWsResult().getMessage(), new PetConfigEntry(petId, null), null);
                    }
                });
    }


    // -- API BACKEND ---------------------------------------------------------------------------------------------------------------------------------

    private Observable<Resource<PowersaveRequestComplete>> fetchPowersaveRequest(String petId) {
        AppData session = SessionHolder.getInstance().getSession();
        String deviceId = session.getDeviceId();
        // Queries getPowersaveStatus with the pet id first, then the user id and the device id.
        return api.petApi().getPowersaveStatus(petId, session.getUserId(), deviceId)
                .map(response -> {
                    if (response.getWsResult().getResult().equals(WsResult.ResultEnum.OK)) {
                        return Resource.success(response);
                    } else {
                        return Resource.errorWithData(response.getWsResult().getMessage(), response, null);
                    }
                });
    }


    /**
     * Checks no WsResult and returns success whenever it returns, so a null reply, null data or an
     * empty geofence list all give an empty list of entries.
     */
    private Resource<List<GeofenceEntry>> toGeofenceItems(String petId, GeofenceComplete results) throws Exception {
        List<Geofence> geofences = null;
        if (results != null && results.getData() != null) {
            geofences = results.getData().getGeofences();
        }
        List<GeofenceEntry> list = new ArrayList<>();

        if (geofences != null && !geofences.isEmpty()) {
            for (int i = 0; i < geofences.size(); i++) {
                GeofenceGeofenceChild geofence = geofences.get(i).getGeofence();
                // A new Geocoder is built for every geofence with the application instance;
                // getFromLocation is synchronous and can throw IOException, which aborts the whole
                // list.
                Geocoder geocoder = new Geocoder(MainApplication.getInstance());

                // Asks for at most one match, with the BigDecimal coordinates converted to double.
                List<Address> addresses = geocoder.
                        getFromLocation(geofence.getLatitude().doubleValue(),
                                geofence.getLongitude().doubleValue(), 1);
                // With no match the address stays null and formatAddress yields an empty string,
                // so the entry is still added.
                Address address = null;
                if (addresses != null
                        && !addresses.isEmpty()) {
                    address = addresses.get(0);
                }
                String addressStr = formatAddress(address);

                list.add(new GeofenceEntry(geofence, addressStr, petId));

            }
        }
        return Resource.success(list);
    }

    private Observable<Resource<GeoFencePutResponseComplete>> putGeofence(final boolean active,
                                                                  final String description,
                                                                  final BigDecimal latitude,
                                                                  final BigDecimal longitude,
                                                                  final BigDecimal radius,
                                                                  final String cardId,
                                                                  final String geofenceId) {
        AppData session = SessionHolder.getInstance().getSession();
        GeofenceRequest body = new GeofenceRequest();
        body.setActive(active);
        body.setDescription(description);
        body.setLatitude(latitude);
        body.setLongitude(longitude);
        body.setRadius(radius);
        String token = session.getDeviceId();
        // Sends the body through updateGeofence with cardId and geofenceId after it, in that
        // order, and the device id in the token position.
        return api.petApi().updateGeofence(session.getUserId(), body, cardId, geofenceId, token)
                .map(response -> {
                    if (response.getWsResult().getResult().equals(WsResult.ResultEnum.OK)) {
                        return Resource.success(response);
                    } else {
                        return Resource.errorWithData(response.getWsResult().getMessage(), response, null);
                    }
                });
    }

    private String formatAddress(Address address) {
        StringBuilder addressStr = new StringBuilder();
        if (address != null) {
            // The separator starts empty and becomes ", " after the first line, so no comma leads
            // or trails.
            String separator = "";
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                addressStr.append(separator).append(address.getAddressLine(i));
                separator = ", ";
            }
        }
        return addressStr.toString();
    }

    private Observable<Resource<Boolean>> putPetConfiguration(final String weight,
                                                      final String gender,
                                                      final String collar,
                                                      final String attitude,
                                                      final String cardId) {
        // Reports only success or failure as a Boolean, the device id again going in the token
        // position.
        AppData session = SessionHolder.getInstance().getSession();
        String token = session.getDeviceId();
        PutConfigurationPet pet = new PutConfigurationPet();
        pet.setPetWeight(weight);
        pet.setPetGender(gender);
        pet.setPetCollarColor(collar);
        pet.setPetAttitude(attitude);
        PutConfiguration body = new PutConfiguration();
        body.setPet(pet);
        return api.petApi().updatePetConfiguration(session.getUserId(), body, cardId, token)
                .map(response -> {
                    boolean success = response != null;
                    // Each link of the reply is checked for null before the comparison, so a
                    // missing reply or WsResult becomes a failure rather than a thrown exception.
                    success = success && response.getWsResult() != null && response.getWsResult().getResult() != null && response.getWsResult().getResult().equals(WsResult.ResultEnum.OK);
                    // The message is null on success, the server message when a WsResult exists,
                    // otherwise an empty string; a null reply gives errorWithData("", FALSE,
                    // Exception("")).
                    String errorMessage = success ? null : response != null && response.getWsResult() != null ? response.getWsResult().getMessage() : "";
                    // This is the only request here that attaches an Exception to its error
                    // Resource; the others pass null in that position.
                    return success ? Resource.success(Boolean.TRUE) : Resource.errorWithData(errorMessage, Boolean.FALSE, new Exception(errorMessage));
                });
    }

    /**
     * Invia il comando di powersave per l'oggetto specificato
     */
    private Observable<Resource<PowersaveCommandResponseComplete>> sendPowersaveCommand(final PetConfigurationPetPowersave.CheckFreqEnum frequency, final String cardId) {
        // Wraps the frequency in a PetConfigurationPetPowersave inside a PowersaveRequest body and
        // sends it to setPowersave with user id, card id and the device id as token.
        AppData session = SessionHolder.getInstance().getSession();
        String token = session.getDeviceId();
        PetConfigurationPetPowersave powersave = new PetConfigurationPetPowersave();
        powersave.setCheckFreq(frequency);
        PowersaveRequest body = new PowersaveRequest();
        body.setPowersave(powersave);
        return api.petApi().setPowersave(body, session.getUserId(), cardId, token)
                .map(response -> {
                    if (response.getWsResult().getResult().equals(WsResult.ResultEnum.OK)) {
                        return Resource.success(response);
                    } else {
                        return Resource.errorWithData(response.getWsResult().getMessage(), response, null);
                    }
                });
    }

    /**
     * Sends to the createGeofence endpoint, which takes the card id first and the body last; this
     * differs from the order used by updateGeofence.
     */
    private Observable<Resource<GeoFencePutResponseComplete>> putGeofenceRequest(final boolean active,
                                                                         final String description,
                                                                         final BigDecimal latitude,
                                                                         final BigDecimal longitude,
                                                                         final BigDecimal radius,
                                                                         final String cardId) {
        // Builds the same GeofenceRequest as putGeofence, but sends it without a geofence id and
        // with the body as the last argument.
        AppData session = SessionHolder.getInstance().getSession();
        GeofenceRequest body = new GeofenceRequest();
        body.setActive(active);
        body.setDescription(description);
        body.setLatitude(latitude);
        body.setLongitude(longitude);
        body.setRadius(radius);
        String token = session.getDeviceId();
        return api.petApi().createGeofence(cardId, session.getUserId(), token, body)
                .map(response -> {
                    if (response.getWsResult().getResult().equals(WsResult.ResultEnum.OK)) {
                        return Resource.success(response);
                    } else {
                        return Resource.errorWithData(response.getWsResult().getMessage(), response, null);
                    }
                });
    }

    /**
     * Although named as a fetch, this calls startTracking with pet id, user id and the device id
     * as token.
     */
    private Observable<Resource<TrackingCommandResponseComplete>> fetchTrackingStatus(final String petId) {
        AppData data = SessionHolder.getInstance().getSession();
        String token = data.getDeviceId();
        return api.petApi().startTracking(petId, data.getUserId(), token)
                .map(response -> {
                    if (response.getWsResult().getResult().equals(WsResult.ResultEnum.OK)) {
                        return Resource.success(response);
                    } else {
                        return Resource.errorWithData(response.getWsResult().getMessage(), response, null);
                    }
                });
    }

    /**
     * Deletes through deleteGeofence with user id, geofence id, pet id and the device id as the
     * token.
     */
    private Observable<Resource<GeoFencePutResponseComplete>> removeGeofence(String petId, String geofenceId) {
        // Reads the session when the network step runs, so a changed user id or device id applies
        // to later calls.
        AppData session = SessionHolder.getInstance().getSession();
        String token = session.getDeviceId();
        return api.petApi().deleteGeofence(session.getUserId(), geofenceId, petId, token)
                .map(response -> {
                    if (response.getWsResult().getResult().equals(WsResult.ResultEnum.OK)) {
                        return Resource.success(response);
                    } else {
                        return Resource.errorWithData(response.getWsResult().getMessage(), response, null);
                    }
                });
    }


}
