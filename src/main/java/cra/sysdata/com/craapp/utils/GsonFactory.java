/*
 * Builds a configured Gson instance. The flag adds lenient deserializers for booleans and
 * integers, and a Uri type adapter is registered in every case.
 */
package cra.sysdata.com.craapp.utils;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonFactory {

  public static Gson createGson(boolean useLenientTypeAdapters) {
    GsonBuilder gsonBuilder = new GsonBuilder();
    if (useLenientTypeAdapters) {
      LenientBooleanDeserializer lenientBooleanDeserializer = new LenientBooleanDeserializer();
      // Gson treats boxed and primitive types as separate keys. Registering both lets fields
      // declared either way use the lenient parsing.
      gsonBuilder.registerTypeAdapter(Boolean.class, lenientBooleanDeserializer);
      gsonBuilder.registerTypeAdapter(boolean.class, lenientBooleanDeserializer);

      IntegerDeserializer integerDeserializer = new IntegerDeserializer();
      gsonBuilder.registerTypeAdapter(Integer.class, integerDeserializer);
      gsonBuilder.registerTypeAdapter(int.class, integerDeserializer);
    }
    // Sits outside the flag check, so Uri handling is present whether or not lenient parsing is
    // on.
    gsonBuilder.registerTypeAdapter(Uri.class, new UriTypeAdapter());
    return gsonBuilder.create();
  }
}
