package cra.sysdata.com.craapp.utils;

import cra.sysdata.com.craapp.AppBootstrap;
import cra.sysdata.com.craapp.MainApplication;

import bus.api.b_2;

import java.net.HttpURLConnection;
import java.net.UnknownHostException;

import k.e.c_2;
import k.e.d_2;

import retrofit2.HttpException;

public class ErrorHandler {

    private static final c_2 logger = d_2.i(ErrorHandler.class);

    /**
     * Always returns a new opStatusType instance with the bootstrap error message passed to u. A
     * null error adds nothing else.
     */
    public static <T extends m.a.a.a.c_2> T handleError(Throwable error, Class<T> opStatusType) {
        logger.a("error in BaseMyAllianzCoordinator::handleError : ", error);

        m.a.a.a.c_2 opStatus = m.a.a.a.c_2.q(opStatusType);

        opStatus.u(AppBootstrap.getInstance().getErrorMessage());

        if (error != null) {
            if (error instanceof HttpException) {
                // The HTTP code goes to t; a 401 also passes a TokenExpiredEvent to b_2.b.
                int code = ((HttpException) error).code();
                opStatus.t(code);
                if (HttpURLConnection.HTTP_UNAUTHORIZED == code) {
                    logger.warn("Token expired!");
                    b_2.b(new TokenExpirationController.TokenExpiredEvent());
                }
            } else if (error instanceof UnknownHostException) {
                try {
                    // -100 is set only when the host lookup failed and the device reports no
                    // network. An exception from that check leaves no code set.
                    boolean isConnected = DeviceUtils.isNetworkConnected(MainApplication.getInstance().getApplicationContext());
                    if (!isConnected) opStatus.t(-100);
                } catch (Exception ignore) {
                }
            }
        }
        return (T) opStatus;
    }
}
