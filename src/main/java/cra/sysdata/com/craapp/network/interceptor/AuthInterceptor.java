/*
 * OkHttp interceptor that puts the session's stored user id into every outgoing request as a
 * bearer Authorization header, and copies any Authorization header the server returns back into
 * the session. intercept reads AppData from SessionHolder and builds the headers. It then either
 * forwards multipart bodies without a JSON Content-Type or adds one before proceeding; both paths
 * pass the response through storeAuthToken. The SessionHolder singleton is therefore both the
 * source and the sink of the token, so a token received on one call is sent on the next.
 */
package cra.sysdata.com.craapp.network.interceptor;

import android.text.TextUtils;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.SessionHolder;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;
import okhttp3.MediaType;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AuthInterceptor implements Interceptor {
    private static final Logger logger = LoggerFactory.getLogger(AuthInterceptor.class);

    /**
     * Copies a non-empty response Authorization header into the current session's user id and
     * stores the session back in SessionHolder. With no session (null AppData) the token is
     * dropped. The same response is returned unchanged.
     */
    private Response storeAuthToken(final Response response) {

        if (null != response) {
            final String authorization = response.header("Authorization");

            if (!TextUtils.isEmpty(authorization)) {
                logger.info("Received Authorization token from header");
                final AppData appData = SessionHolder.getInstance().getSession();

                if (null != appData) {
                    logger.info("Update Authorization token from header");
                    appData.setUserId(authorization);
                    SessionHolder.getInstance().setSession(appData);
                }
            }
        }

        return response;
    }

    /**
     * Factory method.
     *
     * @return new instance.
     */
    public static AuthInterceptor create() {
        return new AuthInterceptor();
    }

    @Override
    public Response intercept(final Interceptor.Chain chain) throws IOException {
        final Request originalRequest = chain.request();
        final Request.Builder builder = originalRequest.newBuilder();

        // userId stays null when there is no session, so the request goes out without an
        // Authorization header.
        String userId = null;
        final AppData appData = SessionHolder.getInstance().getSession();

        if (appData != null) {
            userId = appData.getUserId();
        }

        if (!TextUtils.isEmpty(userId)) {
            // A value already starting with "Bearer", such as one saved by storeAuthToken from a
            // "Bearer abc" header, is sent as is. A raw "abc" is sent as "Bearer abc".
            if (!userId.startsWith("Bearer")) {
                builder.header("Authorization", "Bearer " + userId);
            } else {
                builder.header("Authorization", userId);
            }
        }

        if (originalRequest.body() != null && originalRequest.body().contentType() != null) {
            final MediaType contentType = originalRequest.body().contentType();

            // Multipart requests keep their own Content-Type, which carries the part boundary, so
            // they return here before the JSON header below is added.
            if (contentType != null && "multipart".equalsIgnoreCase(contentType.type())) {
                final Response response = chain.proceed(builder.build());
                storeAuthToken(response);
                return response;
            }
        }

        // Every non-multipart request is marked as JSON, including requests that have no body at
        // all.
        builder.addHeader("Content-Type", "application/json");

        final Response response = chain.proceed(builder.build());
        storeAuthToken(response);
        return response;
    }
}
