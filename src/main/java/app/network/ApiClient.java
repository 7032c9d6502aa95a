/*
 * Builds Retrofit service implementations. The constructor runs initRetrofit, which prepares a
 * fresh OkHttp client builder and a Retrofit builder using an RxJava2 call adapter, a scalars
 * converter and the Gson-based string converter. applyClient and setRetrofitBuilder swap those
 * builders, and createService assembles both into a service.
 */
package app.network;

import okhttp3.OkHttpClient;

import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Class to create a Request Client.
 */
public class ApiClient {

    private OkHttpClient.Builder clientBuilder;

    private GsonProvider gsonProvider;

    private Retrofit.Builder retrofitBuilder;

    private Map<String, okhttp3.Interceptor> interceptors
            = new LinkedHashMap<String, okhttp3.Interceptor>();

    public ApiClient() {
        initRetrofit();
    }

    public void addInterceptors(OkHttpClient.Builder builder) {
        for (okhttp3.Interceptor interceptor : interceptors.values()) {
            builder.addInterceptor(interceptor);
        }
    }

    /**
     * Replaces the builder from initRetrofit with one copied from client, then appends this
     * class's interceptors after the client's own. Call it before createService for the change to
     * take effect.
     */
    public void applyClient(OkHttpClient client) {
        this.clientBuilder = client.newBuilder();
        addInterceptors(this.clientBuilder);
    }

    public void initRetrofit() {
        gsonProvider = new GsonProvider();

        clientBuilder = new OkHttpClient.Builder();
        String host = "https://api.service.example";
        String basePath = host + "/";
        // Retrofit offers each type to converter factories in the order they were added, so the
        // scalars factory sees a type before the Gson-based one.
        retrofitBuilder = new Retrofit.Builder()
                .baseUrl(basePath)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonStringConverterFactory.create(gsonProvider.getGson()));
    }

    /**
     * Builds a new OkHttpClient and Retrofit from the current builders on every call. Later
     * builder changes therefore affect only services created after them.
     */
    public <S> S createService(Class<S> type) {
        return retrofitBuilder
                .client(clientBuilder.build())
                .build()
                .create(type);
    }

    public ApiClient setRetrofitBuilder(Retrofit.Builder retrofitBuilder) {
        this.retrofitBuilder = retrofitBuilder;
        return this;
    }
}
