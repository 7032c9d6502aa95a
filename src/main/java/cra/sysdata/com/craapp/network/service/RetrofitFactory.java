/*
 * Builds OkHttp clients and Retrofit services from static, shared configuration. baseClientBuilder
 * sets 60-second timeouts, adds the auth and response interceptors, adds debug logging and
 * attaches the shared disk cache when asked. pinnedClientBuilder adds certificate pins and a
 * custom trust manager on top of that; systemTrustClientBuilder uses the platform trust store
 * instead. newRetrofitBuilder chooses between them through the static pinningEnabled switch.
 * retrofitBuilderFor then adds a network interceptor that re-encodes query values, plus Gson
 * conversion and RxJava2 adapters. createService installs the security provider before every
 * build. The interceptor instances, the switch and the disk cache are shared by every client made
 * here.
 */
package cra.sysdata.com.craapp.network.service;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.android.gms.security.ProviderInstaller;
import com.zennevia.extmodule_network_aznow.api.client.notification.engine.NotificationEngineService;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.network.PinnedTrustManager;
import cra.sysdata.com.craapp.network.interceptor.AuthInterceptor;
import cra.sysdata.com.craapp.network.interceptor.ResponseLoggingInterceptor;
import cra.sysdata.com.craapp.utils.AddressUtils;
import cra.sysdata.com.craapp.utils.CrashReporter;
import cra.sysdata.com.craapp.utils.GsonFactory;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.OkHttpClient;

import it.allianz.mycare.R;

import java.io.File;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {
    /**
     * One Gson converter instance is shared by every Retrofit built here.
     */
    public static final Converter.Factory gsonConverterFactory = GsonConverterFactory.create(GsonFactory.createGson(true));
    /**
     * Sends HTTP log lines to the slf4j logger; the lambda reads log only when a line is written,
     * after static initialisation has finished, so declaring log below it is not a problem.
     */
    public static final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(s -> RetrofitFactory.log.info(s));
    private static final Logger log = LoggerFactory.getLogger(RetrofitFactory.class);
    /**
     * Despite the field name, this is the AuthInterceptor; one instance is added to every client.
     */
    private static AuthInterceptor networkConfig = AuthInterceptor.create();
    /**
     * Despite the field name, this is the ResponseLoggingInterceptor, shared by all clients.
     */
    private static ResponseLoggingInterceptor sessionManager = ResponseLoggingInterceptor.create();
    /**
     * While true, clients get the pinning-capable builder and no debug logging; if false, they use
     * system trust, full body logging and Stetho.
     */
    private static boolean pinningEnabled = true;
    /**
     * Created lazily the first time a client asks for a disk cache, then shared by every such
     * client.
     */
    private static okhttp3.Cache diskCache;

    /**
     * Private constructor: the class only has static members.
     */
    private RetrofitFactory() {
    }

    /**
     * The level is set on the shared interceptor, so it affects every client that already holds
     * it; BODY logs complete request and response bodies.
     */
    private static void addLoggingInterceptor(OkHttpClient.Builder builder) {
        if (!pinningEnabled) {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(loggingInterceptor);
            builder.addNetworkInterceptor(new StethoInterceptor());
        }
    }

    /**
     * Updates the platform security provider through Google Play services using the application
     * context; any exception is reported as non-fatal and swallowed, so building the service goes
     * on.
     */
    public static void installSecurityProvider() {
        try {
            ProviderInstaller.installIfNeeded(MainApplication.getInstance());
        } catch (Exception e) {
            CrashReporter.logNonFatal(e);
        }
    }

    /**
     * local=true means attach the disk cache. Application interceptors run in the order they are
     * added, so auth runs before the response interceptor.
     */
    public static OkHttpClient.Builder baseClientBuilder(Context context, boolean local) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.addInterceptor(networkConfig);
        builder.addInterceptor(sessionManager);

        addLoggingInterceptor(builder);

        if (local) {
            enableDiskCache(context, builder);
        }

        return builder;
    }

    /**
     * Uses the global switch as the pinned flag.
     */
    public static OkHttpClient.Builder defaultClientBuilder(Context context, boolean local) {
        return pinnedClientBuilder(context, local, pinningEnabled);
    }

    /**
     * When pinned, four SHA-256 pins are registered for the host pattern read from resources;
     * OkHttp accepts a connection when any one of them matches a certificate in the chain.
     */
    public static OkHttpClient.Builder pinnedClientBuilder(Context context, boolean local, boolean pinned) {
        OkHttpClient.Builder builder = baseClientBuilder(context, local);

        if (pinned) {
            try {
                PinnedTrustManager pinnedTrustManager = new PinnedTrustManager();
                // A TLSv1.2 socket factory that trusts only through PinnedTrustManager.
                SSLSocketFactory sslSocketFactory = createSslSocketFactory(pinnedTrustManager);
                okhttp3.CertificatePinner.Builder certificatePinner = new okhttp3.CertificatePinner.Builder();
                certificatePinner.add(
                        context.getString(R.string.certificate_pin_pattern),
                        "sha256/ochAFuWeQOdXhs956icZCgbNQbs8lKJ0oIpbtMSCxzc=");
                certificatePinner.add(
                        context.getString(R.string.certificate_pin_pattern),
                        "sha256/Ph6k8isoXnmX4Lku8ns5XwG9EJn7LDUGkYVZQaVCjLo=");
                certificatePinner.add(
                        context.getString(R.string.certificate_pin_pattern),
                        "sha256/WkWVWx1+X3CuwtFGJvDjdr5hOX8PeMryJG2Va7Y6cj8=");
                certificatePinner.add(
                        context.getString(R.string.certificate_pin_pattern),
                        "sha256/SkntvS+PgjC9VZKzE1c/4cFypF+pgBHMHt27Nq3j/OU=");
                builder.certificatePinner(certificatePinner.build());
                builder.sslSocketFactory(sslSocketFactory, pinnedTrustManager);
                // Sets OkHttp's own hostname verifier explicitly next to the custom socket
                // factory.
                builder.hostnameVerifier(okhttp3.internal.tls.OkHostnameVerifier.INSTANCE);
            } catch (Exception e) {
                log.error("could not create safe client properly ", e);
            }
        }

        return builder;
    }

    /**
     * Trusts the platform's default CAs; any failure here is rethrown as a RuntimeException, so
     * the caller fails at once.
     */
    public static OkHttpClient.Builder systemTrustClientBuilder(Context context, boolean local) {
        try {
            // platform default trust store
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system default trust store.
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            sslContext.init(null, trustManagers, new SecureRandom());

            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            OkHttpClient.Builder builder = baseClientBuilder(context, local);
            // Uses the first trust manager returned, cast to X509TrustManager, as the one OkHttp
            // checks with.
            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0]);
            return builder;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The pinned flag comes from the global switch.
     */
    public static NotificationEngineService createApi(Context context, String endPoint, boolean local) {
        return createApiWithPinning(context, endPoint, local, pinningEnabled);
    }

    public static NotificationEngineService createApiWithPinning(Context context, String endPoint, boolean local, boolean pinned) {
        return createService(context, endPoint, local, NotificationEngineService.class, pinned);
    }

    public static <T> T createService(Context context, String endPoint, boolean local, Class<T> entity) {
        return createService(context, endPoint, local, entity, pinningEnabled);
    }

    /**
     * Installs the security provider before each client is built, then lets Retrofit generate the
     * interface implementation.
     */
    public static <T> T createService(Context context, String endPoint, boolean local, Class<T> serviceClass, boolean pinned) {
        installSecurityProvider();
        Retrofit retrofit = newRetrofitBuilder(context, endPoint, local, pinned).build();
        return retrofit.create(serviceClass);
    }

    /**
     * Sends pinned=false; this only matters while pinningEnabled is true, because otherwise the
     * system-trust builder is used anyway.
     */
    public static NotificationEngineService createApiWithoutPinning(Context context, String endPoint, boolean local) {
        return createService(context, endPoint, local, NotificationEngineService.class, false);
    }

    public static Retrofit.Builder newRetrofitBuilder(Context context, String endPoint, boolean local, boolean pinned) {
        // The caller's pinned flag is honoured only when pinningEnabled is true; otherwise it is
        // ignored.
        OkHttpClient.Builder client = pinningEnabled ? pinnedClientBuilder(context, local, pinned) : systemTrustClientBuilder(context, local);
        return retrofitBuilderFor(endPoint, client);
    }

    private static Retrofit.Builder retrofitBuilderFor(String apiBaseUrl, OkHttpClient.Builder clientBuilder) {
        Retrofit.Builder adapter = new Retrofit.Builder()
                .baseUrl(apiBaseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(gsonConverterFactory);

        // As a network interceptor this runs for every request that goes on the wire, redirects
        // included. Each non-empty query value goes through AddressUtils.normalize and is added
        // back, and OkHttp percent-encodes it again. Example: ?a=1&b=&a=2 becomes
        // ?b=&a=<normalised 1>. queryParameter returns only the first value, removal drops all
        // copies, and re-adding moves the parameter to the end.
        clientBuilder.addNetworkInterceptor(chain -> {
            Request request = chain.request();

            Request network;
            okhttp3.HttpUrl url = request.url();

            if (url != null) {
                okhttp3.HttpUrl.Builder newBuilder = url.newBuilder();

                // re-encode every non-empty query parameter value
                Set<String> names = url.queryParameterNames();
                if (names != null && names.size() > 0) {
                    for (String name : names) {
                        String value = url.queryParameter(name);
                        if (!TextUtils.isEmpty(value)) {
                            String encodedValue = AddressUtils.normalize(value);
                            newBuilder.removeAllQueryParameters(name);
                            newBuilder.addQueryParameter(name, encodedValue);
                        }
                    }
                }

                String requestValue = newBuilder.build().toString();

                Request.Builder newReq = request.newBuilder();
                newReq.url(requestValue);
                network = newReq.build();
            } else {
                network = request;
            }

            // The response is given back the original request, so interceptors above this one and
            // callers see the URL before rewriting.
            Response.Builder aRet = chain.proceed(network).newBuilder();
            aRet.request(request);

            return aRet.build();
        });

        // The client is built here, so the interceptor must be added before this point; the
        // builder passed in is changed too.
        return adapter.client(clientBuilder.build());
    }

    /**
     * TLSv1.2 context with no key managers, only the given trust manager and the default random
     * source.
     */
    private static SSLSocketFactory createSslSocketFactory(X509TrustManager manager) throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
        sslContext.init(null, new TrustManager[]{manager}, null);
        return sslContext.getSocketFactory();
    }

    /**
     * Synchronized so that two first callers at the same time create only one Cache. The first
     * caller's context fixes the folder, cacheDir/okhttp, and the limit is 10 × 1024 × 1024 =
     * 10,485,760 bytes.
     */
    private static synchronized void enableDiskCache(Context context, OkHttpClient.Builder builder) {
        if (diskCache == null) {
            File cacheDirectory = new File(context.getCacheDir(), "okhttp");
            diskCache = new okhttp3.Cache(cacheDirectory, 10 * 1024 * 1024);
        }
        builder.cache(diskCache);
    }

}
