/*
 * Gson deserializer that reads integers sent as JSON numbers, numeric strings or booleans: true
 * becomes 1 and false 0, a string such as "42" is parsed with Integer.parseInt, and any element
 * that is not a primitive yields 0. A non-numeric string throws NumberFormatException instead of
 * falling back to 0.
 */
package cra.sysdata.com.craapp.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

public class IntegerDeserializer implements JsonDeserializer<Integer> {

    @Override
    public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        Integer result = 0;

        if (json.isJsonPrimitive()) {
            JsonPrimitive jsonPrimitive = json.getAsJsonPrimitive();
            if (jsonPrimitive.isBoolean()) {
                result = json.getAsBoolean() ? 1 : 0;
            } else if (jsonPrimitive.isString()) {
                result = Integer.parseInt(json.getAsString());
            } else if (jsonPrimitive.isNumber()) {
                result = json.getAsInt();
            }
        }

        return result;
    }
}
