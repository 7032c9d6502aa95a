package json.config;

import com.google.gson.GsonBuilder;

/**
 * Gives the GsonBuilder the application's Gson instances start from.
 */
public class BuilderProvider {

    public GsonBuilder createBuilder() {
        return new GsonBuilder();
    }
}
