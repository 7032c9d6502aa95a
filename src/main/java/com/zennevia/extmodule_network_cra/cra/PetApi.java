/*
 * Declares the pet-device HTTP calls that Retrofit implements at runtime. They read status,
 * configuration, location, calories and power-save state; change the configuration and power save;
 * start tracking or a locate request; and create, update and delete geofences. Each call returns
 * an RxJava 2 Observable of the decoded response, and with Retrofit's RxJava adapter each
 * subscription sends its own request. Most paths need a deviceId and a contractId, but
 * getPetConfiguration takes a voucherId instead and getPetStatus uses only the device id.
 */
package com.zennevia.extmodule_network_cra.cra;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PetApi {
    
    @GET("pet/{deviceId}/geofence/contract/{contractId}")
    Observable<GeofenceComplete> getGeofence(
             @Path("deviceId") String deviceId, @Header("Authorization") String authorization,
             @Path("contractId") String contractId);
    
    @GET("pet/{deviceId}/currentStatus")
    Observable<PetStatusRichiestaComplete> getPetStatus(
             @Header("Authorization") String authorization, @Path("deviceId") String deviceId);
    
    /**
     * The body and the three String path values come in a different order than in deleteGeofence.
     * Callers must follow each signature, because swapped ids still compile.
     */
    @PUT("pet/{deviceId}/geofence/{geofenceId}/contract/{contractId}")
    Observable<GeoFencePutResponseComplete> updateGeofence(
             @Header("Authorization") String authorization, @Body GeofenceRequest body,
             @Path("deviceId") String deviceId, @Path("geofenceId") String geofenceId,
             @Path("contractId") String contractId);
    
    @POST("pet/{deviceId}/tracking/contract/{contractId}")
    Observable<TrackingCommandResponseComplete> startTracking(
             @Path("deviceId") String deviceId, @Header("Authorization") String authorization,
             @Path("contractId") String contractId);
    
    @POST("pet/{deviceId}/find/contract/{contractId}")
    Observable<PositionResponseComplete> locatePet(
             @Header("Authorization") String authorization, @Path("deviceId") String deviceId,
             @Path("contractId") String contractId);
    
    @GET("pet/{deviceId}/powersave/contract/{contractId}")
    Observable<PowersaveRequestComplete> getPowersaveStatus(
             @Path("deviceId") String deviceId, @Header("authorization") String authorization,
             @Path("contractId") String contractId);
    
    /**
     * Same path as getGeofence but sent as a POST, with the GeofenceRequest serialized as the
     * body. Retrofit rejects a null body with an exception when the request is built.
     */
    @POST("pet/{deviceId}/geofence/contract/{contractId}")
    Observable<GeoFencePutResponseComplete> createGeofence(
             @Path("deviceId") String deviceId, @Header("Authorization") String authorization,
             @Path("contractId") String contractId, @Body GeofenceRequest geofenceRequest);
    
    @PUT("pet/{deviceId}/modify/contract/{contractId}")
    Observable<PutConfigurationComplete> updatePetConfiguration(
             @Header("Authorization") String authorization, @Body PutConfiguration body,
             @Path("deviceId") String deviceId, @Path("contractId") String contractId);
    
    /**
     * endDate comes before startDate in the signature, and both are Strings, so swapping them
     * still compiles. Retrofit leaves out any query parameter whose value is null.
     */
    @GET("pet/{deviceId}/calories/contract/{contractId}")
    Observable<CaloriesDefinitionComplete> getCalories(
             @Header("Authorization") String authorization, @Path("deviceId") String deviceId,
             @Path("contractId") String contractId, @Query("endDate") String endDate,
            @Query("startDate") String startDate);
    
    @GET("pet/{deviceId}/location/contract/{contractId}")
    Observable<LocationResponseComplete> getLocation(
             @Path("deviceId") String deviceId, @Header("authorization") String authorization,
             @Path("contractId") String contractId);
    
    @POST("pet/{deviceId}/powersave/contract/{contractId}")
    Observable<PowersaveCommandResponseComplete> setPowersave(
             @Body PowersaveRequest powersaveRequest, @Header("authorization") String authorization,
             @Path("deviceId") String deviceId, @Path("contractId") String contractId);
    
    /**
     * The first path segment here is a voucherId, not a deviceId, even though the URL has the same
     * shape as the device-based calls.
     */
    @GET("pet/{voucherId}/contract/{contractId}")
    Observable<PetConfigurationComplete> getPetConfiguration(
             @Header("authorization") String authorization, @Path("voucherId") String voucherId,
             @Path("contractId") String contractId);
    
    @DELETE("pet/{deviceId}/geofence/{geofenceId}/contract/{contractId}")
    Observable<GeoFencePutResponseComplete> deleteGeofence(
             @Header("Authorization") String authorization, @Path("geofenceId") String geofenceId,
             @Path("deviceId") String deviceId, @Path("contractId") String contractId);
}
