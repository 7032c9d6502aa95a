/*
 * Implements NotificationApi by sending each call either to a Retrofit-backed service or to a
 * bundled JSON sample. Every method runs the same test: only when the build is not a debug build
 * and no user is logged in does it call plainApi; in every other case AssetReader parses a named
 * asset and the emission is delayed by AssetReader.nextDelay() milliseconds. The network branches
 * turn flat arguments into request objects (PushToken, PushReceipt, RegistrationRequest) and pass
 * identifiers through IdNormalizer first. RetrofitFactory builds all services once in the
 * constructor, so each call reuses the same clients.
 */
package cra.sysdata.com.craapp.network.service;

import android.content.Context;

import com.zennevia.extmodule_network_aznow.api.client.notification.engine.NotificationEngineService;
import com.zennevia.extmodule_network_aznow.api.message.payload.registration.PushReceipt;
import com.zennevia.extmodule_network_aznow.api.message.payload.registration.PushToken;
import com.zennevia.extmodule_network_aznow.api.message.payload.registration.RegistrationRequest;
import com.zennevia.extmodule_network_aznow.api.rest.data.dto.EmptyResponse;
import com.zennevia.extmodule_network_aznow.api.rest.data.dto.SearchResponse;
import com.zennevia.extmodule_network_aznow.api.message.payload.variant.ExtendedPayload;
import com.zennevia.extmodule_network_aznow.api.message.payload.variant.PetSolutionResult;
import com.zennevia.extmodule_network_aznow.api.message.payload.variant.PlainPayload;
import com.zennevia.extmodule_network_aznow.api.message.payload.variant.ReplyPayload;

import cra.sysdata.com.craapp.AppBootstrap;
import cra.sysdata.com.craapp.network.ApiProviderBase;
import cra.sysdata.com.craapp.utils.AssetReader;
import cra.sysdata.com.craapp.utils.IdNormalizer;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import retrofit2.Response;
import retrofit2.http.Path;

public class NotificationApiImpl extends ApiProviderBase implements NotificationApi {
    private NotificationEngineService cachedApi;
    /**
     * Service for pnEndpoint, built without a disk cache and with pinned set to false; every
     * network branch below calls this one.
     */
    private NotificationEngineService plainApi;
    private NotificationEngineService cachedSecureApi;

    /**
     * Static factory that builds a new instance on each call and returns it as the interface type.
     */
    public static NotificationApi create(Context context, String firebaseEndpoint, String pnEndpoint, String responseCacheEndpoint) {
        return new NotificationApiImpl(context, firebaseEndpoint, pnEndpoint, responseCacheEndpoint);
    }

    public NotificationApiImpl(Context context, String firebaseEndpoint,
                        String pnEndpoint, String responseCacheEndpoint) {
        // local=false gives no disk cache; pinned=false means the client has no certificate pins
        // even while pinning is globally enabled.
        plainApi  = RetrofitFactory.createApiWithPinning(context, pnEndpoint, false, false);
        // local=true attaches the shared disk cache; pinning follows the factory's global switch.
        cachedSecureApi = RetrofitFactory.createApi(context, firebaseEndpoint, true);
        // Same endpoint and shared disk cache as the line above, but pinned is always false.
        cachedApi = RetrofitFactory.createApiWithoutPinning(context, firebaseEndpoint, true);
    }

    /**
     * Debug builds always take the asset branch, whatever the login state.
     */
    private boolean isMockMode() {
        return AppBootstrap.getInstance().isDebugBuild();
    }

    @Override
    public Observable<SearchResponse> searchNotificationMessages(String bearerToken, String contractId, String codCompagnia) {
        // Example: in a release build with a logged-in user the first test is true but the second
        // is false, so the sample asset is returned; the network is used only in the release,
        // logged-out case.
        if (!isMockMode()
                && !AppBootstrap.getInstance().isLoggedIn()) {
            return plainApi.searchNotificationMessages(bearerToken, contractId, codCompagnia);
        } else {
            // bundled sample response, served with an artificial delay
            return AssetReader.fromAsset("pne_search_notification_messages.json", SearchResponse.class)
                    .delay(AssetReader.nextDelay(), TimeUnit.MILLISECONDS);
        }
    }

    @Override
    public Observable<Response<ReplyPayload>> removeUser(String bearerToken, String fiscalCode, String codCompagnia) {
        if (!isMockMode()
                && !AppBootstrap.getInstance().isLoggedIn()) {
            // Only the normalised fiscal code leaves the device; the raw value is not sent.
            final String normalizedFiscalCode = IdNormalizer.normalize(fiscalCode);
            return plainApi.removeUser(bearerToken, normalizedFiscalCode, codCompagnia);
        } else {
            // Response.success wraps the parsed sample as a successful HTTP response, so the mock
            // has the same Response<ReplyPayload> shape as the real call.
            return AssetReader.fromAsset("pne_remove_user.json", ReplyPayload.class)
                    .map(Response::success)
                    .delay(AssetReader.nextDelay(), TimeUnit.MILLISECONDS);
        }
    }

    @Override
    public Observable<EmptyResponse> sendTechnicalReport(@Path(value = "AppId", encoded = true) String app_id,
                                                  @Path(value = "sendId", encoded = true) String send_id,
                                                  @Path("status") String status,
                                                  @Path("deviceToken") String device_token) {
        if (!isMockMode()
                && !AppBootstrap.getInstance().isLoggedIn()) {
            // Arguments go through unchanged; the @Path annotations on this method do not alter
            // the values here.
            return plainApi.sendTechnicalReport(app_id, send_id, status, device_token);
        } else {
            return AssetReader.fromAsset("pne_technical_report.json", EmptyResponse.class)
                    .delay(AssetReader.nextDelay(), TimeUnit.MILLISECONDS);
        }
    }

    @Override
    public Observable<PlainPayload> changeUser(String bearerToken, String pnRequestId, String accountId, String fiscalCode) {
        if (!isMockMode()
                && !AppBootstrap.getInstance().isLoggedIn()) {
            final String normalizedFiscalCode = IdNormalizer.normalize(fiscalCode);
            // The token carries the raw accountId, and its accountIdC carries the normalised
            // fiscal code; pnRequestId travels as a separate argument.
            PushToken token = new PushToken(accountId);
            token.setAccountIdC(normalizedFiscalCode);
            return plainApi.changeUser(bearerToken, pnRequestId, token);
        } else {
            return AssetReader.fromAsset("pne_change_user.json", PlainPayload.class)
                    .delay(AssetReader.nextDelay(), TimeUnit.MILLISECONDS);
        }
    }

    @Override
    public Observable<ExtendedPayload> sendMobileReceiveClientReport(String authorization,
                                                              String sendId,
                                                              String status,
                                                              long timestamp,
                                                              String accountId,
                                                              String pnRequestId,
                                                              String deviceToken) {
        if (!isMockMode()
                && !AppBootstrap.getInstance().isLoggedIn()) {
            // Gathers the six flat receipt fields into one body object; the bearer token is the
            // separate authorization argument.
            PushReceipt pushReceipt = new PushReceipt();
            pushReceipt.setSendId(sendId);
            pushReceipt.setStatus(status);
            pushReceipt.setTimestamp(timestamp);
            pushReceipt.setAccountId(accountId);
            pushReceipt.setPnRequestId(pnRequestId);
            pushReceipt.setDeviceToken(deviceToken);
            return plainApi.sendMobileReceiveClientReport(authorization, pushReceipt);
        } else {
            return AssetReader.fromAsset("pne_mobile_receive_client_report.json", ExtendedPayload.class)
                    .delay(AssetReader.nextDelay(), TimeUnit.MILLISECONDS);
        }
    }

    @Override
    public Observable<PetSolutionResult> addUser(String appId,
                                          String accountId,
                                          String productId,
                                          String deviceToken,
                                          String providerId,
                                          // device detail
                                          String type,
                                          String brand,
                                          String model,
                                          String firmware,
                                          // user detail
                                          String insuranceExpiration,
                                          String taxCode,
                                          String licensePlate,
                                          String birthDate,
                                          // sms fall back
                                          String mobilePhone,
                                          String carrier) {
        if (!isMockMode()
                && !AppBootstrap.getInstance().isLoggedIn()) {
            // prepare request
            RegistrationRequest request = new RegistrationRequest();
            request.setAccountId(accountId);
            // accountId keeps the caller's raw value while accountIdC carries its normalised form;
            // taxCode in the user detail below is sent without normalisation.
            request.setAccountIdC(IdNormalizer.normalize(accountId));
            request.setProductId(productId);
            request.setDeviceToken(deviceToken);
            request.setProviderId(providerId);
            // appId is set in the body and also passed as the first argument to addUser, so it
            // reaches the service twice.
            request.setAppId(appId);
            // device detail
            RegistrationRequest.DeviceDetail deviceDetail = new RegistrationRequest.DeviceDetail();
            deviceDetail.setType(type);
            deviceDetail.setBrand(brand);
            deviceDetail.setModel(model);
            deviceDetail.setFirmware(firmware);
            request.setDeviceDetail(deviceDetail);
            // user detail
            RegistrationRequest.UserDetail userDetail = new RegistrationRequest.UserDetail();
            userDetail.setInsuranceExpiration(insuranceExpiration);
            userDetail.setTaxCode(taxCode);
            userDetail.setLicensePlate(licensePlate);
            userDetail.setBirthDate(birthDate);
            request.setUserDetail(userDetail);
            // sms fall back
            RegistrationRequest.SmsFallback smsFallback = new RegistrationRequest.SmsFallback();
            smsFallback.setMobilePhone(mobilePhone);
            smsFallback.setCarrier(carrier);
            request.setSmsFallback(smsFallback);
            // create request
            return plainApi.addUser(appId, request);
        } else {
            // Sample registration result, used whenever the network branch is not taken.
            return AssetReader.fromAsset("pne_add_user.json", PetSolutionResult.class)
                    .delay(AssetReader.nextDelay(), TimeUnit.MILLISECONDS);
        }
    }
}
