package cra.sysdata.com.craapp.network.interceptor;

import android.text.TextUtils;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.SessionHolder;

import i.a0;
import i.c0;
import i.u;
import i.v;

import java.io.IOException;

import k.e.c_2;
import k.e.d_2;

public class AuthInterceptor implements u {
    private static final c_2 logger = d_2.i(AuthInterceptor.class);

    /**
     * A non-empty "Authorization" value in the reply replaces the session's user id. Without a
     * session the value is dropped. The same response is returned.
     */
    private c0 storeAuthToken(final c0 response) {

        if (null != response) {
            final String authorization = response.s("Authorization");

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
    public c0 intercept(final u.a chain) throws IOException {
        final a0 originalRequest = chain.request();
        final a0.a builder = originalRequest.h();

        // Stays null when no session exists, and then no "Authorization" value is added.
        String userId = null;
        final AppData appData = SessionHolder.getInstance().getSession();

        if (appData != null) {
            userId = appData.getUserId();
        }

        if (!TextUtils.isEmpty(userId)) {
            // A stored "abc" is sent as "Bearer abc". A stored value that already begins with
            // "Bearer" is sent unchanged.
            if (!userId.startsWith("Bearer")) {
                builder.d("Authorization", "Bearer " + userId);
            } else {
                builder.d("Authorization", userId);
            }
        }

        if (originalRequest.a() != null && originalRequest.a().contentType() != null) {
            final v contentType = originalRequest.a().contentType();

            // Multipart bodies are compared case-insensitively and keep their own content type, so
            // they skip the JSON "Content-Type" step below.
            if (contentType != null && "multipart".equalsIgnoreCase(contentType.e())) {
                final c0 response = chain.c(builder.b());
                storeAuthToken(response);
                return response;
            }
        }

        builder.a("Content-Type", "application/json");

        final c0 response = chain.c(builder.b());
        storeAuthToken(response);
        return response;
    }
}
