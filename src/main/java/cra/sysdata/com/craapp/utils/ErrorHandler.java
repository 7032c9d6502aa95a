/*
 * Turns a throwable from a network call into a failed OperationStatus of the requested subtype and
 * logs the error first. The bootstrap error message is always set. The code comes from the HTTP
 * status, or is -100 when the host lookup failed and the device reports no network.
 */
package cra.sysdata.com.craapp.utils;

import cra.sysdata.com.craapp.AppBootstrap;
import cra.sysdata.com.craapp.MainApplication;

import bus.api.EventBus;

import java.net.HttpURLConnection;
import java.net.UnknownHostException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.HttpException;

public class ErrorHandler {

    private static final Logger logger = LoggerFactory.getLogger(ErrorHandler.class);

    /**
     * Always returns a new opStatusType instance with the bootstrap error message passed to setMessage. A
     * null error adds nothing else.
     */
    public static <T extends app.model.parcel.OperationStatus> T handleError(Throwable error, Class<T> opStatusType) {
        logger.error("error in BaseMyAllianzCoordinator::handleError : ", error);

        app.model.parcel.OperationStatus opStatus = app.model.parcel.OperationStatus.createFailed(opStatusType);

        opStatus.setMessage(AppBootstrap.getInstance().getErrorMessage());

        if (error != null) {
            if (error instanceof HttpException) {
                // The HTTP code goes to setCode; a 401 also passes a TokenExpiredEvent to EventBus.post.
                int code = ((HttpException) error).code();
                opStatus.setCode(code);
                if (HttpURLConnection.HTTP_UNAUTHORIZED == code) {
                    logger.warn("Token expired!");
                    EventBus.post(new TokenExpirationController.TokenExpiredEvent());
                }
            } else if (error instanceof UnknownHostException) {
                // The code stays unset when the device reports a connection or when the
                // connectivity check itself throws.
                try {
                    boolean isConnected = DeviceUtils.isNetworkConnected(MainApplication.getInstance().getApplicationContext());
                    if (!isConnected) opStatus.setCode(-100);
                } catch (Exception ignore) {
                }
            }
        }
        // Unchecked cast that relies on createFailed having built an instance of opStatusType.
        return (T) opStatus;
    }
}
