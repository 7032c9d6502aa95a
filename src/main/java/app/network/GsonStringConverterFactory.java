/*
 * Retrofit converter factory that delegates to GsonConverterFactory for all request bodies and for
 * every response type except String. Responses declared exactly as String are decoded by
 * StringResponseConverter. That converter first tries Gson and falls back to the raw body text.
 */
package app.network;

import com.google.gson.Gson;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Objects;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

class GsonStringConverterFactory extends Converter.Factory {
    private final Gson gson;
    private final GsonConverterFactory delegate;

    /**
     * The constructor is private so that instances come only from create. Both the String path and
     * the delegate share the same non-null Gson.
     */
    private GsonStringConverterFactory(Gson gson) {
        Objects.requireNonNull(gson, "gson == null");
        this.gson = gson;
        this.delegate = GsonConverterFactory.create(gson);
    }

    public static GsonStringConverterFactory create(Gson gson) {
        return new GsonStringConverterFactory(gson);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(
            Type type,
            Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations,
            Retrofit retrofit) {
        return this.delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        // equals matches only String itself. Any other type, including generic wrappers around
        // String, goes to the delegate.
        if (type.equals(String.class)) {
            return (new StringResponseConverter<>(gson, type));
        } else {
            return (this.delegate.responseBodyConverter(type, annotations, retrofit));
        }
    }


}
