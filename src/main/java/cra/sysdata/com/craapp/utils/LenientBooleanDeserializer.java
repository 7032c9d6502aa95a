/*
 * Gson deserializer that turns booleans, strings and numbers into a Boolean without throwing. A
 * string counts as true only when it reads "true", ignoring case, and a number only when its int
 * value is 1. Arrays, objects and JSON null give false.
 */
package cra.sysdata.com.craapp.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

public class LenientBooleanDeserializer implements JsonDeserializer<Boolean> {
    @Override
    public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        boolean result = false;
        if (json.isJsonPrimitive()) {
            JsonPrimitive primitive = json.getAsJsonPrimitive();
            if (primitive.isBoolean()) {
                result = json.getAsBoolean();
            } else if (primitive.isString()) {
                result = Boolean.parseBoolean(json.getAsString());
            } else if (primitive.isNumber()) {
                // So 1 gives true, while 0 and 2 give false.
                result = (json.getAsInt() == 1);
            }
        }
        return result;
    }
}
