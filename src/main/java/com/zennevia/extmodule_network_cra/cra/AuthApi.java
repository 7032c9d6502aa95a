/*
 * Declares the authentication calls as Retrofit POST requests, each sending a Gson-mapped body.
 * Login, reset and change also pass the client's os, version and language as headers, while
 * register sends only the body.
 */
package com.zennevia.extmodule_network_cra.cra;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Retrofit endpoints for authentication. Each call yields an Observable of the typed response
 * body.
 */
public interface AuthApi {

    /**
     * Paths are relative and resolve against the base URL that the Retrofit instance is built
     * with; adding a leading slash would discard any path that base URL carries.
     */
    @POST("auth/login")
    Observable<UserLogged> login(@Header("os") String os,
                          @Header("version") String version,
                          @Header("language") String language,
                          @Body UserLogin loginRequest);

    @POST("auth/user")
    Observable<UserRegistered> register(@Body User user);

    @POST("auth/reset")
    Observable<UserResetted> resetPassword(@Header("os") String os,
                                    @Header("version") String version,
                                    @Header("language") String language,
                                    @Body UserReset loginRequest);

    @POST("auth/change")
    Observable<PwdChanged> changePassword(@Header("os") String os,
                                    @Header("version") String version,
                                    @Header("language") String language,
                                    @Body UserPwdChange loginRequest);

}
