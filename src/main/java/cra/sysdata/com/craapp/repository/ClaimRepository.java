/*
 * Reads claim, FNOL and assistance-request data as RxJava Observables of Resource. Each public
 * getter sets up a NetworkBoundResource builder with two sources. One is a private fetch method
 * that calls the AWP API through the inherited api field. The other is a fallback that parses a
 * bundled JSON asset after an AssetReader delay. The fetch methods produce Resource.success only
 * when the response's result code equals WsResult.ResultEnum.OK, and Resource.errorWithData
 * otherwise. The class is a lazily created singleton, so all callers share one instance and its
 * api provider.
 */
package cra.sysdata.com.craapp.repository;

import com.zennevia.extmodule_network_cra.cra.AwpClaimDetailResponse;
import com.zennevia.extmodule_network_cra.cra.AwpClaimsResponse;
import com.zennevia.extmodule_network_cra.cra.AwpFnolListResponse;
import com.zennevia.extmodule_network_cra.cra.AwpFnolWorkflowResponse;
import com.zennevia.extmodule_network_cra.cra.AwpRichiesta;
import com.zennevia.extmodule_network_cra.cra.AwpTrackingResponse;
import com.zennevia.extmodule_network_cra.cra.WsResult;

import cra.sysdata.com.craapp.network.RetrofitApiProvider;
import cra.sysdata.com.craapp.utils.AssetReader;

import app.data.resource.NetworkBoundResource;
import app.data.resource.Resource;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * Extends BaseRepository only to inherit the api field that the private fetch methods call
 * through.
 */
public class ClaimRepository
        extends BaseRepository {

    /**
     * Single shared instance, set on the first getInstance call and never cleared.
     */
    private static ClaimRepository instance;

    /**
     * The empty body still runs the BaseRepository constructor implicitly, so api is set before
     * any fetch method is used.
     */
    private ClaimRepository() {

    }

    /**
     * Fetches one assistance request by id and unwraps it: on success the Resource holds only the
     * AwpRichiesta, not the surrounding tracking response.
     */
    private Observable<Resource<AwpRichiesta>> requestAwpRichiesta(String sessionId, String partyId,
                                                                   String contractNumber,
                                                                   String requestId) {

        // Arguments are positional: session, party, contract and request ids, then platform, app
        // version and the current locale from RetrofitApiProvider.
        return api.awpApi().getTracking(
                sessionId, partyId, contractNumber, requestId,
                "android",
                "1.9.4",
                RetrofitApiProvider.locale
        ).map(new Function<AwpTrackingResponse, Resource<AwpRichiesta>>() {
            @Override
            public Resource<AwpRichiesta> apply(AwpTrackingResponse awpTrackingResponse) throws Exception {

                // isValid guards every later dereference of the response; when it is false, the
                // error branch below still builds a Resource without touching the body.
                boolean isValid = awpTrackingResponse != null;
                // A null response, a missing result or code, or any code other than OK leads to
                // the error branch; for example a result whose code is not OK and whose message is
                // "denied" yields errorWithData("denied", richiesta, Exception("denied")).
                if (!(isValid &&
                        awpTrackingResponse.getResult() != null &&
                        awpTrackingResponse.getResult().getCode() != null &&
                        awpTrackingResponse.getResult().getCode().equals(WsResult.ResultEnum.OK))) {
                    AwpTrackingResponse body = awpTrackingResponse;
                    WsResult result = isValid ? body.getResult() : null;
                    // A missing result gives an empty message, so the error Resource and its
                    // Exception both carry "" rather than failing here.
                    String message = result != null ? result.getMessage() : "";
                    // Unlike the other fetch methods in this class, the error keeps the payload
                    // that came with the failed response, so callers can still read whatever
                    // request the server returned.
                    AwpRichiesta data = isValid ? body.getRichiesta() : null;
                    // The Exception is built from the same message, so handlers that only read the
                    // throwable see the server text.
                    Resource<AwpRichiesta> resp = Resource.errorWithData(
                            message,
                            data,
                            new Exception(message)
                    );
                    return resp;
                }
                // Reached only for a non-null response whose result code equals OK.
                return Resource.success(awpTrackingResponse.getRichiesta());
            }
        });
    }

    /**
     * Lazily creates the singleton on the first call; later calls return the same object.
     */
    public static ClaimRepository getInstance() {
        if (instance == null) {
            instance = new ClaimRepository();
        }
        return instance;
    }

    /**
     * Fetches the full claim detail and returns the whole response object on success; on failure
     * the Resource carries only the server message, with null data.
     */
    private Observable<Resource<AwpClaimDetailResponse>> fetchClaimDetail(String sessionUserId, String loginPartyId, String contractNumber,
                                                                          String claimType, String claimId, String claimYear, String branchCode,
                                                                          String agencyCode) {
        // The order here is platform, locale, version, which differs from the order used in
        // FnolRepository and in getTracking. The arguments are positional, so keep the
        // sequence.
        return api.awpApi().getClaimDetail(sessionUserId, "android", RetrofitApiProvider.locale, "1.9.4",
                loginPartyId, contractNumber, claimType, claimId, claimYear, branchCode, agencyCode)
                .map(new Function<AwpClaimDetailResponse, Resource<AwpClaimDetailResponse>>() {
                    @Override
                    public Resource<AwpClaimDetailResponse> apply(AwpClaimDetailResponse awpClaimDetailResponse) throws Exception {

                        // Same validity chain as requestAwpRichiesta: a null response, null
                        // result, null code or a code other than OK all count as failure.
                        boolean isValid = awpClaimDetailResponse != null;
                        if (!(isValid &&
                                awpClaimDetailResponse.getResult() != null &&
                                awpClaimDetailResponse.getResult().getCode() != null &&
                                awpClaimDetailResponse.getResult().getCode().equals(WsResult.ResultEnum.OK))) {

                            AwpClaimDetailResponse body = awpClaimDetailResponse;
                            WsResult result = isValid ? body.getResult() : null;
                            String message = result != null ? result.getMessage() : "";

                            // Data is null here, so an error Resource from this path never exposes
                            // the rejected response body.
                            return Resource.errorWithData(
                                    message,
                                    null,
                                    new Exception(message)
                            );
                        }
                        // Success wraps the whole response, so callers read the detail through its
                        // own getters and its result stays attached.
                        return Resource.success(awpClaimDetailResponse);
                    }
                });
    }

    /**
     * Lists the claims for one contract; the OK check and error mapping match fetchClaimDetail,
     * and the whole AwpClaimsResponse is returned on success.
     */
    private Observable<Resource<AwpClaimsResponse>> fetchClaims(String sessionUserId, String loginPartyId, String contractNumber) {
        // Same positional order as getClaimDetail: session user, platform, locale, version, then
        // party and contract.
        return api.awpApi().getClaims(sessionUserId, "android", RetrofitApiProvider.locale, "1.9.4",
                loginPartyId, contractNumber)
                .map(new Function<AwpClaimsResponse, Resource<AwpClaimsResponse>>() {
                    @Override
                    public Resource<AwpClaimsResponse> apply(AwpClaimsResponse awpClaimsResponse) throws Exception {

                        boolean isValid = awpClaimsResponse != null;
                        if (!(isValid &&
                                awpClaimsResponse.getResult() != null &&
                                awpClaimsResponse.getResult().getCode() != null &&
                                awpClaimsResponse.getResult().getCode().equals(WsResult.ResultEnum.OK))) {

                            AwpClaimsResponse body = awpClaimsResponse;
                            WsResult result = isValid ? body.getResult() : null;
                            String message = result != null ? result.getMessage() : "";

                            return Resource.errorWithData(
                                    message,
                                    null,
                                    new Exception(message)
                            );
                        }
                        return Resource.success(awpClaimsResponse);
                    }
                });
    }

    /**
     * Lists the FNOL reports for one party, with the same OK-or-error mapping and null data on
     * failure.
     */
    private Observable<Resource<AwpFnolListResponse>> fetchFnolList(String sessionUserId, String loginPartyId) {
        return api.awpApi().getFnolList(sessionUserId, "android", RetrofitApiProvider.locale, "1.9.4",
                loginPartyId)
                .map(new Function<AwpFnolListResponse, Resource<AwpFnolListResponse>>() {
                    @Override
                    public Resource<AwpFnolListResponse> apply(AwpFnolListResponse awpFnolListResponse) throws Exception {

                        boolean isValid = awpFnolListResponse != null;
                        if (!(isValid &&
                                awpFnolListResponse.getResult() != null &&
                                awpFnolListResponse.getResult().getCode() != null &&
                                awpFnolListResponse.getResult().getCode().equals(WsResult.ResultEnum.OK))) {

                            AwpFnolListResponse body = awpFnolListResponse;
                            WsResult result = isValid ? body.getResult() : null;
                            String message = result != null ? result.getMessage() : "";

                            return Resource.errorWithData(
                                    message,
                                    null,
                                    new Exception(message)
                            );
                        }
                        return Resource.success(awpFnolListResponse);
                    }
                });
    }

    /**
     * Loads the workflow of a single FNOL identified by fnolUuid, mapped to success or error with
     * the same rules as the other fetch methods.
     */
    private Observable<Resource<AwpFnolWorkflowResponse>> fetchFnolWorkflow(String sessionUserId, String fnolUuid) {
        return api.awpApi().getFnolWorkflow(sessionUserId, "android", RetrofitApiProvider.locale, "1.9.4",
                fnolUuid)
                .map(new Function<AwpFnolWorkflowResponse, Resource<AwpFnolWorkflowResponse>>() {
                    @Override
                    public Resource<AwpFnolWorkflowResponse> apply(AwpFnolWorkflowResponse awpFnolWorkflowResponse) throws Exception {

                        boolean isValid = awpFnolWorkflowResponse != null;
                        if (!(isValid &&
                                awpFnolWorkflowResponse.getResult() != null &&
                                awpFnolWorkflowResponse.getResult().getCode() != null &&
                                awpFnolWorkflowResponse.getResult().getCode().equals(WsResult.ResultEnum.OK))) {

                            AwpFnolWorkflowResponse body = awpFnolWorkflowResponse;
                            WsResult result = isValid ? body.getResult() : null;
                            String message = result != null ? result.getMessage() : "";

                            return Resource.errorWithData(
                                    message,
                                    null,
                                    new Exception(message)
                            );
                        }
                        return Resource.success(awpFnolWorkflowResponse);
                    }
                });
    }

    /**
     * Configures a NetworkBoundResource builder for one claim and returns the Observable its
     * build() produces.
     */
    public Observable<Resource<AwpClaimDetailResponse>> getClaimDetail(String loginPartyId, String userType, String claimId,
                                                                       String contractNumber,
                                                                       String claimType, String claimYear, String branchCode, String agencyCode) {

        NetworkBoundResource.Builder<
                AwpClaimDetailResponse
                > b = new NetworkBoundResource.Builder<>();

        // The fetch predicate accepts every value, including null.
        b.fetchWhen(new NetworkBoundResource.Builder.Predicate<AwpClaimDetailResponse>() {
            @Override
            public boolean test(AwpClaimDetailResponse data) {
                return true;
            }
        });

        // The continue predicate rejects every value.
        b.continueWhen(new NetworkBoundResource.Builder.Predicate<AwpClaimDetailResponse>() {
            @Override
            public boolean test(AwpClaimDetailResponse data) {
                return false;
            }
        });


        // Fallback source: parses incident_detail.json into an AwpClaimDetailResponse, waits
        // AssetReader.nextDelay() milliseconds and wraps the result as success without any
        // result-code check.
        b.fromFallback(new NetworkBoundResource.Builder.NetworkSource<AwpClaimDetailResponse>() {
            @Override
            public Observable<Resource<AwpClaimDetailResponse>> load() {
                return AssetReader
                        .fromAsset("incident_detail.json", AwpClaimDetailResponse.class)
                        .delay(AssetReader.nextDelay(), TimeUnit.MILLISECONDS)
                        .map(new Function<AwpClaimDetailResponse, Resource<AwpClaimDetailResponse>>() {
                            @Override
                            public Resource<AwpClaimDetailResponse> apply(AwpClaimDetailResponse result) throws Exception {
                                return Resource.success(result);
                            }
                        });
            }
        });

        b.fromNetwork(new NetworkBoundResource.Builder.NetworkSource<AwpClaimDetailResponse>() {
            @Override
            public Observable<Resource<AwpClaimDetailResponse>> load() {
                // Arguments map by position: loginPartyId fills the sessionUserId slot of
                // fetchClaimDetail and userType fills its loginPartyId slot; claimType also comes
                // before claimId here.
                return fetchClaimDetail(loginPartyId, userType, contractNumber, claimType, claimId, claimYear, branchCode, agencyCode);
            }
        });
        return b.build();
    }

    /**
     * Same builder setup as getClaimDetail, for the claim list of one contract.
     */
    public Observable<Resource<AwpClaimsResponse>> getClaims(String loginPartyId, String userType, String contractNumber) {

        NetworkBoundResource.Builder<
                AwpClaimsResponse
                > b = new NetworkBoundResource.Builder<>();

        b.fetchWhen(new NetworkBoundResource.Builder.Predicate<AwpClaimsResponse>() {
            @Override
            public boolean test(AwpClaimsResponse data) {
                return true;
            }
        });

        b.continueWhen(new NetworkBoundResource.Builder.Predicate<AwpClaimsResponse>() {
            @Override
            public boolean test(AwpClaimsResponse data) {
                return false;
            }
        });


        // Fallback parses stato_segnalazioni_empty.json as an AwpClaimsResponse and reports it as
        // success after the AssetReader delay.
        b.fromFallback(new NetworkBoundResource.Builder.NetworkSource<AwpClaimsResponse>() {
            @Override
            public Observable<Resource<AwpClaimsResponse>> load() {
                return AssetReader
                        .fromAsset("stato_segnalazioni_empty.json", AwpClaimsResponse.class)
                        .delay(AssetReader.nextDelay(), TimeUnit.MILLISECONDS)
                        .map(new Function<AwpClaimsResponse, Resource<AwpClaimsResponse>>() {
                            @Override
                            public Resource<AwpClaimsResponse> apply(AwpClaimsResponse result) throws Exception {
                                return Resource.success(result);
                            }
                        });
            }
        });

        b.fromNetwork(new NetworkBoundResource.Builder.NetworkSource<AwpClaimsResponse>() {
            @Override
            public Observable<Resource<AwpClaimsResponse>> load() {
                // loginPartyId goes into the sessionUserId slot of fetchClaims and userType into
                // its loginPartyId slot.
                return fetchClaims(loginPartyId, userType, contractNumber);
            }
        });
        return b.build();
    }

    /**
     * Same builder setup for the FNOL list of a party; its fallback asset is stato_sinistri.json.
     */
    public Observable<Resource<AwpFnolListResponse>> getFnolList(String loginPartyId, String userType) {

        NetworkBoundResource.Builder<
                AwpFnolListResponse
                > b = new NetworkBoundResource.Builder<>();

        b.fetchWhen(new NetworkBoundResource.Builder.Predicate<AwpFnolListResponse>() {
            @Override
            public boolean test(AwpFnolListResponse data) {
                return true;
            }
        });

        b.continueWhen(new NetworkBoundResource.Builder.Predicate<AwpFnolListResponse>() {
            @Override
            public boolean test(AwpFnolListResponse data) {
                return false;
            }
        });


        b.fromFallback(new NetworkBoundResource.Builder.NetworkSource<AwpFnolListResponse>() {
            @Override
            public Observable<Resource<AwpFnolListResponse>> load() {
                return AssetReader
                        .fromAsset("stato_sinistri.json", AwpFnolListResponse.class)
                        .delay(AssetReader.nextDelay(), TimeUnit.MILLISECONDS)
                        .map(new Function<AwpFnolListResponse, Resource<AwpFnolListResponse>>() {
                            @Override
                            public Resource<AwpFnolListResponse> apply(AwpFnolListResponse result) throws Exception {
                                return Resource.success(result);
                            }
                        });
            }
        });

        b.fromNetwork(new NetworkBoundResource.Builder.NetworkSource<AwpFnolListResponse>() {
            @Override
            public Observable<Resource<AwpFnolListResponse>> load() {
                // As in getClaims, loginPartyId is sent as the session user and userType as the
                // login party.
                return fetchFnolList(loginPartyId, userType);
            }
        });
        return b.build();
    }

    /**
     * Same builder setup for a single FNOL workflow; the network call receives loginPartyId as the
     * session user and fnolUuid unchanged.
     */
    public Observable<Resource<AwpFnolWorkflowResponse>> getFnolWorkflow(String loginPartyId, String fnolUuid) {

        NetworkBoundResource.Builder<
                AwpFnolWorkflowResponse
                > b = new NetworkBoundResource.Builder<>();

        b.fetchWhen(new NetworkBoundResource.Builder.Predicate<AwpFnolWorkflowResponse>() {
            @Override
            public boolean test(AwpFnolWorkflowResponse data) {
                return true;
            }
        });

        b.continueWhen(new NetworkBoundResource.Builder.Predicate<AwpFnolWorkflowResponse>() {
            @Override
            public boolean test(AwpFnolWorkflowResponse data) {
                return false;
            }
        });


        // dettagli_segnalazione.json is also the fallback for FnolRepository.fetchReportDetails,
        // which parses it into a WritableDataWrapper instead.
        b.fromFallback(new NetworkBoundResource.Builder.NetworkSource<AwpFnolWorkflowResponse>() {
            @Override
            public Observable<Resource<AwpFnolWorkflowResponse>> load() {
                return AssetReader
                        .fromAsset("dettagli_segnalazione.json", AwpFnolWorkflowResponse.class)
                        .delay(AssetReader.nextDelay(), TimeUnit.MILLISECONDS)
                        .map(new Function<AwpFnolWorkflowResponse, Resource<AwpFnolWorkflowResponse>>() {
                            @Override
                            public Resource<AwpFnolWorkflowResponse> apply(AwpFnolWorkflowResponse result) throws Exception {
                                return Resource.success(result);
                            }
                        });
            }
        });

        b.fromNetwork(new NetworkBoundResource.Builder.NetworkSource<AwpFnolWorkflowResponse>() {
            @Override
            public Observable<Resource<AwpFnolWorkflowResponse>> load() {
                return fetchFnolWorkflow(loginPartyId, fnolUuid);
            }
        });
        return b.build();
    }

    /**
     * The only getter in this class that also sets a persist predicate; otherwise it is configured
     * like the others, with fetch true and continue false.
     */
    public Observable<Resource<AwpRichiesta>> getAwpRichiesta(String loginPartyId, String partyId, String contractNumber, String requestId) {

        NetworkBoundResource.Builder<AwpRichiesta> b = new NetworkBoundResource.Builder<>();
        b.fetchWhen(new NetworkBoundResource.Builder.Predicate<AwpRichiesta>() {
            @Override
            public boolean test(AwpRichiesta data) {
                return true;
            }
        });

        b.continueWhen(new NetworkBoundResource.Builder.Predicate<AwpRichiesta>() {
            @Override
            public boolean test(AwpRichiesta data) {
                return false;
            }
        });


        // The fallback asset is parsed straight into AwpRichiesta, the same unwrapped type that
        // requestAwpRichiesta emits on success.
        b.fromFallback(new NetworkBoundResource.Builder.NetworkSource<AwpRichiesta>() {
            @Override
            public Observable<Resource<AwpRichiesta>> load() {
                return AssetReader
                        .fromAsset("get_awp_request.json", AwpRichiesta.class)
                        .delay(AssetReader.nextDelay(), TimeUnit.MILLISECONDS)
                        .map(new Function<AwpRichiesta, Resource<AwpRichiesta>>() {
                            @Override
                            public Resource<AwpRichiesta> apply(AwpRichiesta processRequest) throws Exception {
                                return Resource.success(processRequest);
                            }
                        });
            }
        });

        b.fromNetwork(new NetworkBoundResource.Builder.NetworkSource<AwpRichiesta>() {
            @Override
            public Observable<Resource<AwpRichiesta>> load() {
                // loginPartyId is passed as the sessionId argument of requestAwpRichiesta; the
                // other three ids keep their names.
                return requestAwpRichiesta(loginPartyId, partyId, contractNumber, requestId);
            }
        });

        // The persist predicate rejects every value, including successful ones.
        b.persistWhen(new NetworkBoundResource.Builder.Predicate<AwpRichiesta>() {
            @Override
            public boolean test(AwpRichiesta data) {
                return false;
            }
        });
        return b.build();
    }
}
