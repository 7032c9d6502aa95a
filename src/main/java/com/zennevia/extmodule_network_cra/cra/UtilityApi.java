package com.zennevia.extmodule_network_cra.cra;

import network.call.ApiCall;

import retrofit2.http.GET;
import retrofit2.http.Header;

/**
 * Monitoring endpoints. Unlike those in UserApi, none sends an Authorization header.
 */
public interface UtilityApi {

    @GET("monitor/checkVersion")
    public ApiCall<CheckVersion> checkVersion(
            @Header("os") String os, @Header("version") String version
    );

    @GET("monitor/errors")
    public ApiCall<Messages> getErrors();

    @GET("monitor/systemCheck")
    public ApiCall<SystemCheck> getSystemCheck();


}
