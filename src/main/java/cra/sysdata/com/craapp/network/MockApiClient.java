/*
 * Answers the app's API interfaces locally instead of over the network. Most methods read one
 * fixed JSON asset through AssetReader.fromAsset, typed to the method's response class, and hold
 * its emission back by AssetReader.nextDelay() milliseconds. A few return Observable.empty() or a
 * fixed zero-length ResponseBody. Request arguments are mostly ignored: only a policy id and a
 * party id help pick an asset file name. The only state is a map of pet configurations.
 * updatePetConfiguration stores the submitted configuration under party and module id once its
 * response is emitted, and a later getPetConfiguration for the same pair overlays those values
 * onto its asset, so an update must be subscribed to and finish before a read reflects it.
 */
package cra.sysdata.com.craapp.network;

import android.content.Context;

import com.zennevia.extmodule_network_cra.cra.AuthApi;
import com.zennevia.extmodule_network_cra.cra.AwpApi;
import com.zennevia.extmodule_network_cra.cra.AwpClaimDetailResponse;
import com.zennevia.extmodule_network_cra.cra.AwpClaimsResponse;
import com.zennevia.extmodule_network_cra.cra.AwpFnolListResponse;
import com.zennevia.extmodule_network_cra.cra.AwpFnolWorkflowResponse;
import com.zennevia.extmodule_network_cra.cra.AwpRequest;
import com.zennevia.extmodule_network_cra.cra.AwpResponseComplete;
import com.zennevia.extmodule_network_cra.cra.AwpTrackingResponse;
import com.zennevia.extmodule_network_cra.cra.CaloriesDefinitionComplete;
import com.zennevia.extmodule_network_cra.cra.CheckVersion;
import com.zennevia.extmodule_network_cra.cra.CustomName;
import com.zennevia.extmodule_network_cra.cra.DocumentApi;
import com.zennevia.extmodule_network_cra.cra.EventsListComplete;
import com.zennevia.extmodule_network_cra.cra.GeoFencePutResponseComplete;
import com.zennevia.extmodule_network_cra.cra.GeofenceComplete;
import com.zennevia.extmodule_network_cra.cra.GeofenceRequest;
import com.zennevia.extmodule_network_cra.cra.HomeApi;
import com.zennevia.extmodule_network_cra.cra.HomeBoxConfigData;
import com.zennevia.extmodule_network_cra.cra.HomeBoxConfigurationComplete;
import com.zennevia.extmodule_network_cra.cra.InterestDetails;
import com.zennevia.extmodule_network_cra.cra.LocationResponseComplete;
import com.zennevia.extmodule_network_cra.cra.Messages;
import com.zennevia.extmodule_network_cra.cra.NameCustom;
import com.zennevia.extmodule_network_cra.cra.OnBoardDetails;
import com.zennevia.extmodule_network_cra.cra.OnBoardPost;
import com.zennevia.extmodule_network_cra.cra.PetApi;
import com.zennevia.extmodule_network_cra.cra.PetConfigurationComplete;
import com.zennevia.extmodule_network_cra.cra.PetStatusRichiestaComplete;
import com.zennevia.extmodule_network_cra.cra.PolicyApi;
import com.zennevia.extmodule_network_cra.cra.PolicyDetails;
import com.zennevia.extmodule_network_cra.cra.PositionResponseComplete;
import com.zennevia.extmodule_network_cra.cra.PowersaveCommandResponseComplete;
import com.zennevia.extmodule_network_cra.cra.PowersaveRequest;
import com.zennevia.extmodule_network_cra.cra.PowersaveRequestComplete;
import com.zennevia.extmodule_network_cra.cra.PutConfiguration;
import com.zennevia.extmodule_network_cra.cra.PutConfigurationComplete;
import com.zennevia.extmodule_network_cra.cra.PwdChanged;
import com.zennevia.extmodule_network_cra.cra.ResponseUseCase;
import com.zennevia.extmodule_network_cra.cra.SensorConfigData;
import com.zennevia.extmodule_network_cra.cra.SensorStateRequest;
import com.zennevia.extmodule_network_cra.cra.SystemCheck;
import com.zennevia.extmodule_network_cra.cra.TicklerEvent;
import com.zennevia.extmodule_network_cra.cra.TicklerFullEvent;
import com.zennevia.extmodule_network_cra.cra.TicklerListResponse;
import com.zennevia.extmodule_network_cra.cra.TicklerResultResponse;
import com.zennevia.extmodule_network_cra.cra.TrackingCommandResponseComplete;
import com.zennevia.extmodule_network_cra.cra.TutorialDetails;
import com.zennevia.extmodule_network_cra.cra.UpdateRoomComplete;
import com.zennevia.extmodule_network_cra.cra.UpdateSensoreStateComplete;
import com.zennevia.extmodule_network_cra.cra.UseCase;
import com.zennevia.extmodule_network_cra.cra.User;
import com.zennevia.extmodule_network_cra.cra.UserApi;
import com.zennevia.extmodule_network_cra.cra.UserLogged;
import com.zennevia.extmodule_network_cra.cra.UserLogin;
import com.zennevia.extmodule_network_cra.cra.UserPwdChange;
import com.zennevia.extmodule_network_cra.cra.UserRegistered;
import com.zennevia.extmodule_network_cra.cra.UserReset;
import com.zennevia.extmodule_network_cra.cra.UserResetted;
import com.zennevia.extmodule_network_cra.cra.UtilityApi;

import cra.sysdata.com.craapp.utils.AssetReader;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MultipartBody;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Implements nine API interfaces at once, so one instance can be handed to any caller that expects
 * one of them. The pet configuration map is the only thing a call can change for later calls.
 */
public class MockApiClient
		implements
		UserApi,
		PolicyApi,
		AuthApi,
		DocumentApi,
		UtilityApi,
		cra.sysdata.com.craapp.network.ProfileApi,
		PetApi,
		AwpApi,
		HomeApi {

	/**
	 * Joins the two parts of a key into mMapPutConfigs, so party "P1" and module "M7" give the key
	 * "P1_M7". saveConfiguration and applyStoredConfiguration must build keys the same way for a
	 * stored configuration to be found again.
	 */
	private static final String KEY_SEPARATOR = "_";

	/**
	 * Prefix only: getPolicyDetails appends "_", the policy id and ".json", so policy id "42"
	 * reads "policy_42.json".
	 */
	private static final String FILE_POLICY = "policy";
	private static final String FILE_INTERESTS = "interests.json";
	private static final String FILE_CALORIES = "pet/get_calories.json";
	private static final String FILE_EMPTY_OK = "empty_ok_response.json";
	private static final String FILE_ERRORS = "errors.json";
	private static final String FILE_POWERSAVE_GET = "pet/get_powersave.json";
	private static final String FILE_POWERSAVE_POST = "pet/post_powersave.json";
	private static final String FILE_GET_GEOFENCE = "pet/get_geofence.json";
	private static final String FILE_TICKLER_LIST = "get_schedules.json";
	private static final String FILE_EVENTS_LIST = "get_events_history.json";
	private static final String FILE_PUT_GEOFENCE = "pet/put_geofence.json";
	private static final String FILE_DELETE_GEOFENCE = "pet/delete_geofence.json";
	private static final String FILE_CLAIMS = "stato_sinistri.json";
	private static final String FILE_CLAIM_DETAIL = "incident_detail.json";
	private static final String FILE_REQUESTS = "get_awp_request.json";
	private static final String FILE_POST_CONFIG = "homebox_change_sensor.json";
	private static final String FILE_LOGIN = "login.json";
	private static final String FILE_PUT_REQUEST = "change_reset.json";
	/**
	 * Prefix only: getPetConfiguration appends the party id and ".json", so party "P1" reads
	 * "pet/get_pet_P1.json".
	 */
	private static final String FILE_CONFIGURATION = "pet/get_pet_";
	private static final String FILE_PUT_CONFIGURATION = "pet/update_pet.json";
	private static final String FILE_GPS = "pet/get_location.json";
	private static final String FILE_USECASES = "usecases.json";
	private static final String FILE_HB_CONFIG = "homebox_configration.json";
	private static final String FILE_ONBOARD = "onBoarding.json";
	private static final String FILE_TUTORIAL = "tutorial.json";
	private static final String FILE_POST_LOCATION = "pet/post_find.json";

	/**
	 * The context, the string and the flag are all ignored. Each call builds a new instance with
	 * its own empty configuration map, so configurations saved through one instance are never seen
	 * by another.
	 */
	public static MockApiClient create(Context context, String parky, boolean force) {
		return new MockApiClient();
	}

	// Configurations saved by updatePetConfiguration, keyed by party and module id
	private Map<String, PutConfiguration> mMapPutConfigs = new HashMap<String, PutConfiguration>();

	/**
	 * The token and the request body are not sent anywhere. The body is only kept in the map, and
	 * that happens inside map(), after the delayed asset value arrives. If the Observable is never
	 * subscribed, or fails before emitting, nothing is stored.
	 */
	@Override
	public Observable<PutConfigurationComplete> updatePetConfiguration(String token, PutConfiguration putConfiguration, String partyId, String modId) {
		return AssetReader.fromAsset(FILE_PUT_CONFIGURATION, PutConfigurationComplete.class)
				.delay(AssetReader.nextDelay(), TimeUnit.MILLISECONDS)
				.map(response -> saveConfiguration(partyId, modId, putConfiguration, response));
	}

	/**
	 * The parameters named token and petId receive the party id and the module id from
	 * updatePetConfiguration, which gives the same key order applyStoredConfiguration reads. A
	 * second save for the same pair replaces the first. The response passes through unchanged. The
	 * throws clause lets the method be called from an RxJava map lambda.
	 */
	private PutConfigurationComplete saveConfiguration(String token, String petId, PutConfiguration config, PutConfigurationComplete resp) throws Exception {
		mMapPutConfigs.put(token + KEY_SEPARATOR + petId, config);
		return resp;
	}

	/**
	 * The party id picks the asset file, and the party and module ids together pick any stored
	 * configuration. The token is ignored.
	 */
	@Override
	public Observable<PetConfigurationComplete> getPetConfiguration(String token, String partyId, String modId) {
		return AssetReader.fromAsset(FILE_CONFIGURATION + partyId + ".json", PetConfigurationComplete.class)
				.delay(AssetReader.nextDelay(), TimeUnit.MILLISECONDS).map(response -> applyStoredConfiguration(partyId, modId, response));
	}

	/**
	 * As in saveConfiguration, the parameters named token and userId hold the party id and the
	 * module id. With no stored configuration the parsed asset is returned as is. Otherwise four
	 * pet fields of that same response object are overwritten in place. For example, a stored
	 * weight of "12.5" goes through Double.parseDouble and becomes BigDecimal 12.5. A weight
	 * string that is not a number makes Double.parseDouble throw, and inside map() that ends the
	 * Observable with an error instead of a value.
	 */
	private PetConfigurationComplete applyStoredConfiguration(String token, String userId, PetConfigurationComplete response) throws Exception {
		PutConfiguration config = mMapPutConfigs.get(token + KEY_SEPARATOR + userId);
		if (config != null) {
			response.getData().getPet().setPetBreed(config.getPet().getBreed());
			// The age is taken from the stored birth date string through PetUtils.parseIntSafe,
			// not computed from a date.
			response.getData().getPet().setPetAge(cra.sysdata.com.craapp.utils.PetUtils.parseIntSafe(config.getPet().getBirthDate()));
			response.getData().getPet().setPetAlias(config.getPet().getName());
			response.getData().getPet().setPetWeight(BigDecimal.valueOf(Double.parseDouble(config.getPet().getPetWeight())));
		}
		return response;
	}

	/**
	 * The credentials and ids are not checked, so every login emits the same user from the login
	 * asset.
	 */
	@Override
	public Observable<UserLogged> login(String token, String modId, String subId, UserLogin login) {
		return AssetReader.fromAsset(FILE_LOGIN, UserLogged.class).delay(AssetReader.nextDelay(), TimeUnit.MILLISECONDS);
	}

	/**
	 * Emits one response body at once, with no delay. Its content type string is "json", its
	 * length is 0 and its source is null. None of the profile arguments or parts are read.
	 */
	@Override
	public Observable<ResponseBody> updateProfile(String productName, String modId, String docId, String token, String subId, RequestBody query, MultipartBody.Part jsessionId) {
		return Observable.just(new okhttp3.internal.http.RealResponseBody("json", 0, null));
	}

	@Override
	public Observable<ResponseBody> uploadPhoto(String productName, String modId, String docId, String token, String subId, String scopeId, RequestBody query, MultipartBody.Part jsessionId) {
		// Same fixed value as updateProfile. The upload body and query are not read.
		return Observable.just(new okhttp3.internal.http.RealResponseBody("json", 0, null));
	}

	/**
	 * The date and the current time are ignored, so every day yields the same calorie data.
	 */
	@Override
	public Observable<CaloriesDefinitionComplete> getCalories(String token, String partyId, String modId, String date, String currentTime) {
		return AssetReader.fromAsset(FILE_CALORIES, CaloriesDefinitionComplete.class).delay(AssetReader.nextDelay(), TimeUnit.MILLISECONDS);
	}

	/**
	 * Reads the asset named by FILE_REQUESTS and parses it as a tracking response.
	 */
	@Override
	public Observable<AwpTrackingResponse> getTracking(String token, String petName, String d, String action, String status, String petId, String deviceModel) {
		// Tracking shares no asset with startTracking, which returns Observable.empty() instead.
		return AssetReader.fromAsset(FILE_REQUESTS, AwpTrackingResponse.class).delay(AssetReader.nextDelay(), TimeUnit.MILLISECONDS);
	}

	/**
	 * The asset name is a literal rather than a constant, and none of the property arguments
	 * change it.
	 */
	@Override
	public Observable<NameCustom> getPetProperty(String token, String partyId, String modId, String scopeId, String name, String siteId) {
		return AssetReader.fromAsset("photoPartyPartyIdModuleModuleIdPropertyGet.json", NameCustom.class).delay(AssetReader.nextDelay(), TimeUnit.MILLISECONDS);
	}

	@Override
	public Observable<SystemCheck> getSystemCheck() {
		return AssetReader.fromAsset("system.json", SystemCheck.class).delay(AssetReader.nextDelay(), TimeUnit.MILLISECONDS);
	}

	@Override
	public Observable<CheckVersion> checkVersion(String appVersion, String osVersion) {
		return AssetReader.fromAsset("checkVersion.json", CheckVersion.class).delay(AssetReader.nextDelay(), TimeUnit.MILLISECONDS);
	}

	/**
	 * Reads the status asset every time, so it does not change after setPowersave.
	 */
	@Override
	public Observable<PowersaveRequestComplete> getPowersaveStatus(String token, String petName, String d) {
		return AssetReader.fromAsset(FILE_POWERSAVE_GET, PowersaveRequestComplete.class).delay(AssetReader.nextDelay(), TimeUnit.MILLISECONDS);
	}

	/**
	 * The request body is not read or kept, so the result is always the post asset, whatever mode
	 * was asked for.
	 */
	@Override
	public Observable<PowersaveCommandResponseComplete> setPowersave(PowersaveRequest powersaveRequest, String token, String petName, String d) {
		return AssetReader.fromAsset(FILE_POWERSAVE_POST, PowersaveCommandResponseComplete.class).delay(AssetReader.nextDelay(), TimeUnit.MILLISECONDS);
	}

	@Override
	public Observable<GeofenceComplete> getGeofence(String token, String dev, String term) {
		return AssetReader.fromAsset(FILE_GET_GEOFENCE, GeofenceComplete.class).delay(AssetReader.nextDelay(), TimeUnit.MILLISECONDS);
	}

	/**
	 * Shares FILE_PUT_GEOFENCE with updateGeofence. The request is not kept, so getGeofence still
	 * emits its own asset afterwards.
	 */
	@Override
	public Observable<GeoFencePutResponseComplete> createGeofence(String token, String dev, String term, GeofenceRequest geofenceRequest) {
		return AssetReader.fromAsset(FILE_PUT_GEOFENCE, GeoFencePutResponseComplete.class).delay(AssetReader.nextDelay(), TimeUnit.MILLISECONDS);
	}

	/**
	 * Same asset and type as createGeofence. The day argument and the request body are ignored.
	 */
	@Override
	public Observable<GeoFencePutResponseComplete> updateGeofence(String token, GeofenceRequest geofenceRequest, String dev, String term, String day) {
		return AssetReader.fromAsset(FILE_PUT_GEOFENCE, GeoFencePutResponseComplete.class).delay(AssetReader.nextDelay(), TimeUnit.MILLISECONDS);
	}

	/**
	 * The event id is ignored, and the geofence asset is not changed by the delete.
	 */
	@Override
	public Observable<GeoFencePutResponseComplete> deleteGeofence(String token, String dev, String term, String eventId) {
		return AssetReader.fromAsset(FILE_DELETE_GEOFENCE, GeoFencePutResponseComplete.class).delay(AssetReader.nextDelay(), TimeUnit.MILLISECONDS);
	}

	/**
	 * The year and all other filters are ignored, so every contract year shows the same event
	 * history.
	 */
	@Override
	public Observable<EventsListComplete> getEventsByContractYear(String token, String partyId, String modId, String subId,
													   String token2, String deviceId, String year) {
		return AssetReader.fromAsset(FILE_EVENTS_LIST, EventsListComplete.class).delay(AssetReader.nextDelay(), TimeUnit.MILLISECONDS);
	}

	/**
	 * Reads the post-location asset, which is separate from the one getLocation reads, so the two
	 * calls can report different positions.
	 */
	@Override
	public Observable<PositionResponseComplete> locatePet(String token, String partyId, String modId) {
		return AssetReader.fromAsset(FILE_POST_LOCATION, PositionResponseComplete.class).delay(AssetReader.nextDelay(), TimeUnit.MILLISECONDS);
	}

	@Override
	public Observable<LocationResponseComplete> getLocation(String token, String petId, String extra) {
		return AssetReader.fromAsset(FILE_GPS, LocationResponseComplete.class).delay(AssetReader.nextDelay(), TimeUnit.MILLISECONDS);
	}

	/**
	 * Completes at once without emitting and with no delay. Subscribers never get onNext, only
	 * onComplete.
	 */
	@Override
	public Observable<TrackingCommandResponseComplete> startTracking(String token, String petId, String extra) {
		return Observable.empty();
	}

	@Override
	public Observable<Messages> getErrors() {
		return AssetReader.fromAsset(FILE_ERRORS, Messages.class).delay(AssetReader.nextDelay(), TimeUnit.MILLISECONDS);
	}

	@Override
	public Observable<PetStatusRichiestaComplete> getPetStatus(String checkedVal, String type) {
		return AssetReader.fromAsset("pet/get_current_status.json", PetStatusRichiestaComplete.class).delay(AssetReader.nextDelay(), TimeUnit.MILLISECONDS);
	}

	/**
	 * Completes without a value. RxJava 2 does not allow null to be emitted, so an Observable of
	 * Void can only complete or fail. The property is not stored.
	 */
	@Override
	public Observable<Void> addPetProperty(String token, String partyId, String modId, String scopeId, String contextId, String siteId, CustomName customName) {
		return Observable.empty();
	}

	/**
	 * Policy
	 */

	@Override
	public Observable<PolicyDetails> getPolicyDetails(String partyId, String dateFrom, String dateTo, String productName, String type, String policyId) {
		// Of the six arguments, only the policy id affects the result, by choosing the file. The
		// dates, party, product and type are ignored.
		return AssetReader.fromAsset(FILE_POLICY + "_" + policyId + ".json", PolicyDetails.class).delay(AssetReader.nextDelay(), TimeUnit.MILLISECONDS);
	}

	@Override
	public Observable<InterestDetails> getInterests(String token, String partyId, String modId, String subId, String deviceId) {
		return AssetReader.fromAsset(FILE_INTERESTS, InterestDetails.class).delay(AssetReader.nextDelay(), TimeUnit.MILLISECONDS);
	}

	@Override
	public Observable<HomeBoxConfigurationComplete> getHomeBoxConfiguration(String token, String modId, String roomId, String subId, String deviceId, String date, String time) {
		return AssetReader.fromAsset(FILE_HB_CONFIG, HomeBoxConfigurationComplete.class).delay(AssetReader.nextDelay(), TimeUnit.MILLISECONDS);
	}

	@Override
	public Observable<TutorialDetails> getTutorial(String os, String appVersion, String device, String lang, String role, String token, String oldAppVersion) {
		return AssetReader.fromAsset(FILE_TUTORIAL, TutorialDetails.class).delay(AssetReader.nextDelay(), TimeUnit.MILLISECONDS);
	}

	/**
	 * Shares FILE_EMPTY_OK with updateHomeBoxConfig, parsed here as a sensor-state result. The
	 * sensor request is not read.
	 */
	@Override
	public Observable<UpdateSensoreStateComplete> updateSensorState(String modId, String token, String deviceId, String os, String lang, String sensorId, SensorStateRequest sensorStateRequest, String appVersion) {
		return AssetReader.fromAsset(FILE_EMPTY_OK, UpdateSensoreStateComplete.class).delay(AssetReader.nextDelay(), TimeUnit.MILLISECONDS);
	}

	/**
	 * The same empty-ok asset is parsed as a room update. The submitted configuration is not kept,
	 * so getHomeBoxConfiguration still emits its unchanged asset.
	 */
	@Override
	public Observable<UpdateRoomComplete> updateHomeBoxConfig(String modId, String token, String deviceId, String os, String lang, String roomId, HomeBoxConfigData homeBoxConfigData, String userId) {
		return AssetReader.fromAsset(FILE_EMPTY_OK, UpdateRoomComplete.class).delay(AssetReader.nextDelay(), TimeUnit.MILLISECONDS);
	}

	@Override
	public Observable<AwpFnolListResponse> getFnolList(String modId, String token, String deviceId, String appVersion, String lang) {
		// The asset name is a literal, and it is fixed whatever the arguments are.
		return AssetReader.fromAsset("stato_segnalazioni_empty.json", AwpFnolListResponse.class).delay(AssetReader.nextDelay(), TimeUnit.MILLISECONDS);
	}

	/**
	 * The sale channel and the other arguments are ignored, so the claims list is always the same.
	 */
	@Override
	public Observable<AwpClaimsResponse> getClaims(String modId, String token, String deviceId, String appVersion, String lang, String saleChannel) {
		return AssetReader.fromAsset(FILE_CLAIMS, AwpClaimsResponse.class).delay(AssetReader.nextDelay(), TimeUnit.MILLISECONDS);
	}

	/**
	 * The claim ids are ignored, so every claim opens the same detail asset.
	 */
	@Override
	public Observable<AwpClaimDetailResponse> getClaimDetail(String modId, String token, String deviceId, String claimId, String explicitClaimId, String appVersion, String lang, String saleChannel, String os, String pv, String osVersion) {
		return AssetReader.fromAsset(FILE_CLAIM_DETAIL, AwpClaimDetailResponse.class).delay(AssetReader.nextDelay(), TimeUnit.MILLISECONDS);
	}

	/**
	 * Completes without emitting. The onboarding post and the password are not read or stored.
	 */
	@Override
	public Observable<Void> postOnBoard(String token, String deviceId, String password, String appVersion, String modId, OnBoardPost post) {
		return Observable.empty();
	}

	@Override
	public Observable<PwdChanged> changePassword(String token, String deviceId, String sensorId, UserPwdChange userPwdChange) {
		// Shares FILE_PUT_REQUEST with resetPassword, parsed here as a password-change result. The
		// new password is not checked.
		return AssetReader.fromAsset(FILE_PUT_REQUEST, PwdChanged.class).delay(AssetReader.nextDelay(), TimeUnit.MILLISECONDS);
	}

	@Override
	public Observable<UserResetted> resetPassword(String modId, String appVersion, String lang, UserReset reset) {
		// The same asset as changePassword, parsed into a reset result. The reset request is
		// ignored.
		return AssetReader.fromAsset(FILE_PUT_REQUEST, UserResetted.class).delay(AssetReader.nextDelay(), TimeUnit.MILLISECONDS);
	}

	@Override
	public Observable<UserRegistered> register(User user) {
		// Completes without emitting a registered user, so a subscriber waiting for onNext gets
		// only onComplete.
		return Observable.empty();
	}

	@Override
	public Observable<ResponseUseCase> createUseCase(String token, String modId, String idx, String deviceId, UseCase useCase) {
		// The use case body and the index are ignored, and the same use-case asset is emitted.
		return AssetReader.fromAsset(FILE_USECASES, ResponseUseCase.class).delay(AssetReader.nextDelay(), TimeUnit.MILLISECONDS);
	}

	@Override
	public Observable<TicklerListResponse> getTicklerEvents(String token, String appVersion) {
		// The schedule list comes from the asset only, since no method here keeps the schedules it
		// is given.
		return AssetReader.fromAsset(FILE_TICKLER_LIST, TicklerListResponse.class).delay(AssetReader.nextDelay(), TimeUnit.MILLISECONDS);
	}

	@Override
	public Observable<OnBoardDetails> getOnBoardDetails(String os, String appVersion, String token, String lstLanguage, String modId, String deviceModel) {
		// The language, model and versions are ignored, so onboarding content is fixed.
		return AssetReader.fromAsset(FILE_ONBOARD, OnBoardDetails.class).delay(AssetReader.nextDelay(), TimeUnit.MILLISECONDS);
	}

	@Override
	public Observable<TicklerResultResponse> createTicklerEvent(String token, TicklerEvent ticklerEvent, String extra) {
		// @todo: implement this model also
		return null;
	}

	@Override
	public Observable<TicklerResultResponse> updateTicklerEvent(String token, TicklerFullEvent ticklerFullEvent, String extra) {
		// @todo: implement this model also
		return null;
	}

	@Override
	public Observable<TicklerResultResponse> deleteTicklerEvent(String token, String appVersion, String schedId) {
		// @todo: implement this model also
		return null;
	}

	@Override
	public Observable<AwpResponseComplete> createAssistance(String modId, String token, String deviceId, String productType, String pv, String skewId, AwpRequest body) {
		return null;
	}

	@Override
	public Observable<AwpFnolWorkflowResponse> getFnolWorkflow(String modId, String token, String deviceId, String os, String productType) {
		// The asset name is a literal. The product type and other arguments do not change the
		// workflow returned.
		return AssetReader.fromAsset("dettagli_segnalazione.json", AwpFnolWorkflowResponse.class).delay(AssetReader.nextDelay(), TimeUnit.MILLISECONDS);
	}

	@Override
	public Observable<UpdateRoomComplete> updateSensorConfig(String modId, String token, String deviceId, String os, String productType, String deviceModel, String extra, SensorConfigData sensorConfigData, String userId) {
		// Reads FILE_POST_CONFIG and parses it as a room update, the same type updateHomeBoxConfig
		// returns from a different asset. The sensor configuration is not kept.
		return AssetReader.fromAsset(FILE_POST_CONFIG, UpdateRoomComplete.class).delay(AssetReader.nextDelay(), TimeUnit.MILLISECONDS);
	}
}
