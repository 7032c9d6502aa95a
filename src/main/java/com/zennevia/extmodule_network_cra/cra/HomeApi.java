/*
 * Declares the home-device HTTP calls that Retrofit turns into an implementation: three writes
 * that send a body for a device module or one of its sensors, and one read of a configuration by
 * voucher and module. Each call returns an RxJava 2 Observable that emits the decoded response.
 * Every call carries the same Authorization, os, language, version and ratio headers, and Retrofit
 * rejects a null path value with an exception.
 */
package com.zennevia.extmodule_network_cra.cra;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface HomeApi {
    
    @POST("home/device/{deviceId}/module/{moduleId}/sensor")
    Observable<UpdateSensoreStateComplete> updateSensorState(
            @Header("Authorization") String authorization, @Header("os") String os,
            @Header("language") String language, @Header("version") String version,
            @Path("deviceId") String deviceId, @Path("moduleId") String moduleId,
            @Body SensorStateRequest body, @Header("ratio") String ratio);
    
    @PUT("home/device/{deviceId}/module/{moduleId}")
    Observable<UpdateRoomComplete> updateHomeBoxConfig(
            @Header("Authorization") String authorization, @Header("os") String os,
            @Header("language") String language, @Header("version") String version,
            @Path("deviceId") String deviceId, @Path("moduleId") String moduleId,
            @Body HomeBoxConfigData body, @Header("ratio") String ratio);
    
    /**
     * sensorId comes first here, while the other methods start with authorization. All the
     * parameters are Strings, so passing arguments in another method's order still compiles but
     * sends values to the wrong path segment or header.
     */
    @PUT("home/device/{deviceId}/module/{moduleId}/sensor/{sensorId}")
    Observable<UpdateRoomComplete> updateSensorConfig(
            @Path("sensorId") String sensorId, @Header("Authorization") String authorization,
            @Header("os") String os, @Header("language") String language,
            @Header("version") String version, @Path("deviceId") String deviceId,
            @Path("moduleId") String moduleId, @Body SensorConfigData body,
            @Header("ratio") String ratio);
    
    @GET("home/voucher/{voucherId}/module/{moduleId}")
    Observable<HomeBoxConfigurationComplete> getHomeBoxConfiguration(
            @Header("Authorization") String authorization, @Header("os") String os,
            @Header("language") String language, @Header("version") String version,
            @Path("voucherId") String voucherId, @Path("moduleId") String moduleId,
            @Header("ratio") String ratio);
}
