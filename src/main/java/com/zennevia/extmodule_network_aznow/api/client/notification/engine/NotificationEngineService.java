package com.zennevia.extmodule_network_aznow.api.client.notification.engine;

import com.zennevia.extmodule_network_aznow.api.message.payload.registration.PushReceipt;
import com.zennevia.extmodule_network_aznow.api.message.payload.registration.PushToken;
import com.zennevia.extmodule_network_aznow.api.message.payload.registration.RegistrationRequest;
import com.zennevia.extmodule_network_aznow.api.message.payload.variant.ExtendedPayload;
import com.zennevia.extmodule_network_aznow.api.message.payload.variant.PetSolutionResult;
import com.zennevia.extmodule_network_aznow.api.message.payload.variant.PlainPayload;
import com.zennevia.extmodule_network_aznow.api.message.payload.variant.ReplyPayload;
import com.zennevia.extmodule_network_aznow.api.rest.data.dto.EmptyResponse;
import com.zennevia.extmodule_network_aznow.api.rest.data.dto.SearchResponse;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit endpoints of the push engine, relative to its base URL. Users are registered, updated
 * and removed under "users", messages are searched under "messages/search" and delivery reports
 * go under "reports".
 */
public interface NotificationEngineService {

    /**
     * Messages sent to a contract of a company.
     */
    @GET("messages/search")
    Observable<SearchResponse> searchNotificationMessages(@Header("Authorization") String bearerToken,
                                                         @Query("contractId") String contractId,
                                                         @Query("codCompagnia") String codCompagnia);

    /**
     * Removes the registration of a user, keyed by the normalized fiscal code. The whole Response
     * comes back, so callers can read the HTTP status.
     */
    @DELETE("users/{fiscalCode}")
    Observable<Response<ReplyPayload>> removeUser(@Header("Authorization") String bearerToken,
                                                  @Path("fiscalCode") String fiscalCode,
                                                  @Query("codCompagnia") String codCompagnia);

    /**
     * Technical delivery report of a push message. AppId and sendId are sent as given, without
     * further encoding.
     */
    @POST("reports/{AppId}/{sendId}/{status}/{deviceToken}")
    Observable<EmptyResponse> sendTechnicalReport(@Path(value = "AppId", encoded = true) String appId,
                                                  @Path(value = "sendId", encoded = true) String sendId,
                                                  @Path("status") String status,
                                                  @Path("deviceToken") String deviceToken);

    /**
     * Replaces the device token of the registration pnRequestId.
     */
    @PUT("users/{pnRequestId}/token")
    Observable<PlainPayload> changeUser(@Header("Authorization") String bearerToken,
                                        @Path("pnRequestId") String pnRequestId,
                                        @Body PushToken token);

    /**
     * Receipt of a push message on the device.
     */
    @POST("reports/receipts")
    Observable<ExtendedPayload> sendMobileReceiveClientReport(@Header("Authorization") String bearerToken,
                                                              @Body PushReceipt receipt);

    /**
     * Registers a user and its device for the application appId.
     */
    @POST("users")
    Observable<PetSolutionResult> addUser(@Header("AppId") String appId,
                                          @Body RegistrationRequest request);
}
