/*
 * Gson adapter that writes a Uri as its string form and reads it back with Uri.parse.
 */
package cra.sysdata.com.craapp.utils;

import android.net.Uri;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

public class UriTypeAdapter implements JsonDeserializer<Uri>, JsonSerializer<Uri> {

    @Override
    public Uri deserialize(JsonElement json, java.lang.reflect.Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Only a JSON string becomes a Uri; numbers, booleans, objects, arrays and JSON null all
        // give null instead of an error.
        return ((json.isJsonPrimitive()) && json.getAsJsonPrimitive().isString()) ? Uri.parse(json.getAsString()) : null;
    }

    @Override
    public JsonElement serialize(Uri src, java.lang.reflect.Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.toString());
    }
}
