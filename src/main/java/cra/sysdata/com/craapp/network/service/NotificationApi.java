/*
 * Declares the calls the app makes to a push-notification service: searching messages, registering
 * a user and device (addUser), changing and removing a user, and sending a delivery receipt and a
 * technical report. Each method returns an RxJava Observable of a typed result. The app works with
 * this interface and not with the HTTP layer. NotificationApiImpl in this package decides per call
 * whether to reach the network or replay a bundled sample.
 */
package cra.sysdata.com.craapp.network.service;

import com.zennevia.extmodule_network_aznow.api.rest.data.dto.EmptyResponse;
import com.zennevia.extmodule_network_aznow.api.rest.data.dto.SearchResponse;
import com.zennevia.extmodule_network_aznow.api.message.payload.variant.ExtendedPayload;
import com.zennevia.extmodule_network_aznow.api.message.payload.variant.PetSolutionResult;
import com.zennevia.extmodule_network_aznow.api.message.payload.variant.PlainPayload;
import com.zennevia.extmodule_network_aznow.api.message.payload.variant.ReplyPayload;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Path;

public interface NotificationApi {

    /**
     * Looks up notification messages for one policy number and company code, authorised by the
     * bearer token.
     */
    Observable<SearchResponse> searchNotificationMessages(final String bearerToken,
                                                   final String policyNumber,
                                                   final String companyCode);

    /**
     * Wraps the payload in a Retrofit Response, so callers can read the HTTP status as well as the
     * body; the implementation normalises fiscalCode before sending it.
     */
    Observable<Response<ReplyPayload>> removeUser(final String bearerToken,
                                           final String fiscalCode,
                                           final String companyCode);

    Observable<EmptyResponse> sendTechnicalReport(@Path(value = "AppId", encoded = true) String app_id,
                                           @Path(value = "sendId", encoded = true) String send_id,
                                           @Path("status") String status,
                                           @Path("deviceToken") String device_token);

    /**
     * Moves the registration identified by pnRequestId to another account; the implementation
     * sends accountId and a normalised fiscalCode together in one token object.
     */
    Observable<PlainPayload> changeUser(final String bearerToken,
                                 final String pnRequestId,
                                 final String accountId,
                                 final String fiscalCode);

    /**
     * Reports that a push message was received; timestamp is passed as a long and stored unchanged
     * in the receipt.
     */
    Observable<ExtendedPayload> sendMobileReceiveClientReport(final String bearerToken,
                                                       final String sendId,
                                                       final String status,
                                                       final long timestamp,
                                                       final String accountId,
                                                       final String pnRequestId,
                                                       final String deviceToken);

    /**
     * The flat argument list is grouped by the inline comments; the implementation packs each
     * group into its own nested part of a single registration request.
     */
    Observable<PetSolutionResult> addUser(final String appId,
                                   final String accountId,
                                   final String productId,
                                   final String deviceToken,
                                   final String providerId,
                                   // device detail
                                   final String type,
                                   final String brand,
                                   final String model,
                                   final String firmware,
                                   // user detail
                                   final String insuranceExpiration,
                                   final String taxCode,
                                   final String licensePlate,
                                   final String birthDate,
                                   // sms fall back
                                   final String mobilePhone,
                                   final String carrier);

}
