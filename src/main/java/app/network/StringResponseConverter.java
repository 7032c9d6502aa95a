/*
 * Converts a response body by reading all of it as text and parsing it with Gson into the
 * requested type. If Gson rejects the text, the text itself is returned. For example, the body
 * "abc" with quotes yields abc, while text that Gson fails on with a JsonParseException comes back
 * as received.
 */
package app.network;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit2.Converter;

class StringResponseConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final Type type;

    StringResponseConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        String response = value.string();
        try {
            return (gson.fromJson(response, type));
        } catch (JsonParseException e) {
            // The unchecked cast only holds when T is String, which is the only type
            // GsonStringConverterFactory uses here.
            return ((T) response);
        }
    }
}
