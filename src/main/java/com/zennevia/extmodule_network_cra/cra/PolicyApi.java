/*
 * Declares the Retrofit endpoints for a party's policy details and for a module's custom property
 * name. Each call is returned as an RxJava Observable. Every call sends the same four headers
 * (authorization, os, version and language) and fills its URL placeholders from the partyId,
 * contractId or moduleId arguments.
 */
package com.zennevia.extmodule_network_cra.cra;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The two property calls share one path and differ only in HTTP method. The POST sends a
 * CustomName body and yields Void, while the GET parses its answer as NameCustom.
 */
public interface PolicyApi {
  // Fetches the details of a contract's policy.
  @GET("policies/party/{partyId}/contract/{contractId}")
  Observable<PolicyDetails> getPolicyDetails(
      @Header("Authorization") String authorization,
      @Header("os") String os,
      @Header("version") String version,
      @Header("language") String language,
      @Path("partyId") String partyId,
      @Path("contractId") String contractId);

  // Sends the custom name of a module's property.
  @POST("photo/party/{partyId}/module/{moduleId}/property")
  Observable<Void> addPetProperty(
      @Header("Authorization") String authorization,
      @Header("os") String os,
      @Header("version") String version,
      @Header("language") String language,
      @Path("partyId") String partyId,
      @Path("moduleId") String moduleId,
      @Body CustomName customName);

  // Fetches the custom name of a module's property.
  @GET("photo/party/{partyId}/module/{moduleId}/property")
  Observable<NameCustom> getPetProperty(
      @Header("Authorization") String authorization,
      @Header("os") String os,
      @Header("version") String version,
      @Header("language") String language,
      @Path("partyId") String partyId,
      @Path("moduleId") String moduleId);
}
