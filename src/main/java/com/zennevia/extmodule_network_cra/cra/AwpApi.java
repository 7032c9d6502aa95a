/*
 * Declares the Retrofit calls under the awp/ path: claim lists and claim detail, tracking, fnol
 * lists and workflows, and creating an assistance request from an AwpRequest body. Each call
 * places its identifiers in URL path segments and sends os, language and version headers. All
 * calls except getTracking also send an Authorization header.
 */
package com.zennevia.extmodule_network_cra.cra;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AwpApi {

    @GET("awp/claim/list/company/{company}/contract/{contract}")
    Observable<AwpClaimsResponse> getClaims(
            @Header("Authorization") String tokenApp,
            @Header("os") String os,
            @Header("language") String lang,
            @Header("version") String version,
            @Path("company") String company,
            @Path("contract") String contract
    );


    @GET("awp/claim/detail/party/{party}/company/{company}/contract/{contract}/accident/{accident}/date/{date}/status/{status}/object/{object}")
    Observable<AwpClaimDetailResponse> getClaimDetail(
        @Header("Authorization") String token,
        @Header("os") String os,
        @Header("language") String language,
        @Header("version") String version,
        @Path("party") String party,
        @Path("company") String company,
        @Path("contract") String contract,
        @Path("accident") String accident,
        @Path("date") String date,
        @Path("status") String status,
        @Path("object") String object);

    /**
     * Retrofit binds each argument by its annotation, so putting the path values first changes
     * nothing on the wire. This call carries no Authorization header.
     */
    @GET("awp/tracking/party/{partyId}/contract/{contract}/modules/{modules}/from/{from}")
    Observable<AwpTrackingResponse> getTracking(
            @Path("partyId") String partyId,
            @Path("contract") String contract,
            @Path("modules") String modules,
            @Path("from") String from,
            @Header("os") String os,
            @Header("version") String version,
            @Header("language") String lang
    );

    @GET("awp/fnol/list/party/{party}")
    Observable<AwpFnolListResponse> getFnolList(
            @Header("Authorization") String token,
            @Header("os") String os,
            @Header("language") String language,
            @Header("version") String version,
            @Path("party") String party);

    @GET("awp/fnol/workflow/{idfnol}")
    Observable<AwpFnolWorkflowResponse> getFnolWorkflow(
            @Header("Authorization") String token,
            @Header("os") String os,
            @Header("language") String language,
            @Header("version") String version,
            @Path("idfnol") String fnolId);

    /**
     * The body's own partyId and contractNumber fields are serialized independently of these path
     * values.
     */
    @POST("awp/assistance/party/{partyId}/contract/{contractId}")
    Observable<AwpResponseComplete> createAssistance(
            @Header("Authorization") String token,
            @Header("os") String os,
            @Header("version") String version,
            @Header("language") String language,
            @Path("partyId") String partyId,
            @Path("contractId") String contractId,
            @Body AwpRequest assistanceRequest);
}
