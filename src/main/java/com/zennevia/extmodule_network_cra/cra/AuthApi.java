package com.zennevia.extmodule_network_cra.cra;

import reactive.source.ResultSource;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Retrofit endpoints for authentication. Each call yields a ResultSource of the typed response
 * body.
 */
public interface AuthApi {

    @POST("auth/login")
    ResultSource<UserLogged> login(@Header("os") String os,
                          @Header("version") String version,
                          @Header("language") String language,
                          @Body UserLogin loginRequest);

    /**
     * Takes only the body. No os, version or language headers are declared for registration.
     */
    @POST("auth/user")
    ResultSource<UserRegistered> register(@Body User user);

    @POST("auth/reset")
    ResultSource<UserResetted> resetPassword(@Header("os") String os,
                                    @Header("version") String version,
                                    @Header("language") String language,
                                    @Body UserReset loginRequest);

    @POST("auth/change")
    ResultSource<PwdChanged> changePassword(@Header("os") String os,
                                    @Header("version") String version,
                                    @Header("language") String language,
                                    @Body UserPwdChange loginRequest);

}
