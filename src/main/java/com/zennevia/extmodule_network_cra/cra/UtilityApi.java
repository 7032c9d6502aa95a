/*
 * Retrofit interface for three monitor calls: a version check, an error catalogue and a system
 * check. Only checkVersion sends headers, and none of the three takes Authorization.
 */
package com.zennevia.extmodule_network_cra.cra;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;

public interface UtilityApi {

    @GET("monitor/checkVersion")
    public Observable<CheckVersion> checkVersion(
            @Header("os") String os, @Header("version") String version
    );

    @GET("monitor/errors")
    public Observable<Messages> getErrors();

    @GET("monitor/systemCheck")
    public Observable<SystemCheck> getSystemCheck();


}
