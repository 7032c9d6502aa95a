/*
 * Interceptor that passes each response back unchanged after inspecting it. It first hands the
 * response to TokenExpirationController. It then peeks at the body text and parses it into a
 * WsResponse to look at its result's warning. readBody reads a copy of the buffered bytes, so code
 * further up the chain can still read the body. Any Exception thrown during inspection is
 * swallowed, so once proceed returns, its response is what the caller receives.
 */
package cra.sysdata.com.craapp.network.interceptor;

import android.text.TextUtils;

import com.zennevia.extmodule_network_aznow.response.WsResponse;
import com.zennevia.extmodule_network_aznow.response.WsResult2;

import cra.sysdata.com.craapp.utils.GsonFactory;
import cra.sysdata.com.craapp.utils.TokenExpirationController;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

import okio.BufferedSource;

import java.io.IOException;
import java.nio.charset.Charset;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ResponseLoggingInterceptor implements Interceptor {
    /**
     * Charset used to decode the peeked body bytes.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Logger logger = LoggerFactory.getLogger(ResponseLoggingInterceptor.class);

    public static ResponseLoggingInterceptor create() {
        return new ResponseLoggingInterceptor();
    }

    /**
     * Returns the whole body as a UTF-8 string without consuming it. Returns null when there is no
     * response, no body, or reading fails with an IOException.
     */
    private String readBody(final Response response) {
        String result = null;

        if (null != response && null != response.body()) {

            try {
                final BufferedSource source = response.body().source();

                // Requesting Long.MAX_VALUE bytes makes the source buffer the entire body, so the
                // buffer holds the complete payload before it is decoded.
                source.request(Long.MAX_VALUE);
                final okio.Buffer buf = source.buffer();

                // Decoding a clone leaves the original buffer's bytes in place for whoever reads
                // the response body next.
                result = buf.clone().readString(UTF8).toString();
                buf.close();

            } catch (final IOException ignored) {
                logger.error("Error during execute getStringBody", ignored);
            }
        }

        return result;
    }

    @Override
    public Response intercept(final Interceptor.Chain chain) throws IOException {

        final Request originalRequest = chain.request();

        final Response response = chain.proceed(originalRequest);

        if (null != response) {

            try {
                // Runs before any body parsing, so the expiration check sees every non-null
                // response, even one whose body is empty or not JSON.
                TokenExpirationController.getInstance().checkResponse(response);

                if (null != response.body()) {

                    WsResponse wsResponse = null;
                    final String body = readBody(response);

                    if (!TextUtils.isEmpty(body)) {
                        // JSON that Gson cannot parse throws here; the exception is caught below
                        // and the response is still returned untouched.
                        wsResponse = GsonFactory.createGson(true).fromJson(body, WsResponse.class);
                    }

                    if (null != wsResponse) {
                        final WsResult2 wsResult = wsResponse.getWsResult();

                        if (null != wsResult) {
                            if (!TextUtils.isEmpty(wsResult.getWarning())) {

                            }
                        }
                    }
                }

            } catch (final Exception ignored) {
            }
        }

        return response;
    }
}
