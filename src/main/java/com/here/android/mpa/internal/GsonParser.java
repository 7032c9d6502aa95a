package com.here.android.mpa.internal;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;

import java.lang.reflect.Type;

/**
 * Singleton holder for GSON parser.GSON instance initialization is done once and it is later used
 * for parsing of all responses.
 */
public final class GsonParser {
    private static volatile GsonParser instance;
    private Gson gson;

    /**
     * Gson calls these creators to instantiate the adapter types instead of constructing them
     * reflectively itself. Every response is parsed with this one configured instance.
     */
    private GsonParser() {
        GsonBuilder builder = new GsonBuilder()
                .registerTypeAdapter(EditorialCollectionAdapter.class,
                        new EditorialCollectionCreator())
                .registerTypeAdapter(ImageCollectionAdapter.class,
                        new ImageCollectionCreator())
                .registerTypeAdapter(ReviewCollectionAdapter.class,
                        new ReviewCollectionCreator())
                .registerTypeAdapter(MediaCollectionAdapter.class,
                        new MediaCollectionCreator())
                .registerTypeAdapter(PlaceAdapter.class,
                        new PlaceAdapterCreator())
                .registerTypeAdapter(AutoSuggestAdapter.class,
                        new AutoSuggestAdapterCreator());
        gson = builder.create();
    }

    /**
     * Returns singleton instance of GsonParser.
     *
     * @return Instance of GsonParser.
     */
    public static synchronized GsonParser getInstance() {
        // The parser is created once; later calls return the same object.
        if (instance == null) {
            synchronized (GsonParser.class) {
                if (instance == null) {
                    instance = new GsonParser();
                }
            }
        }
        return instance;
    }

    /**
     * Parses JSON string into object of specified type.
     *
     * @param json     String representing serialized Java object of specific type.
     * @param classOfT Class type to parse the JSON string into.
     * @return The object instance of genericized type.
     */
    public synchronized <T> T fromJson(final String json, final Class<T> classOfT) {
        // All calls share one Gson instance and are serialised on this object's lock. A long parse
        // therefore blocks other callers, including toJson.
        return gson.fromJson(json, classOfT);
    }

    /**
     * Provides JSON string for provided object.
     *
     * @param src Object to transform into JSON representation.
     * @return String of representing passed Java object.
     */
    public synchronized String toJson(final Object src) {
        return gson.toJson(src);
    }

    /**
     * Gson asks this for a fresh adapter on each deserialisation; the type argument is ignored.
     * The other creators below follow the same pattern.
     */
    static class EditorialCollectionCreator implements InstanceCreator {
        @Override
        public EditorialCollectionAdapter createInstance(Type type) {
            return new EditorialCollectionAdapter();
        }
    }

    static class ImageCollectionCreator implements InstanceCreator {
        @Override
        public ImageCollectionAdapter createInstance(Type type) {
            return new ImageCollectionAdapter();
        }
    }

    static class ReviewCollectionCreator implements InstanceCreator {
        @Override
        public ReviewCollectionAdapter createInstance(Type type) {
            return new ReviewCollectionAdapter();
        }
    }

    static class MediaCollectionCreator implements InstanceCreator {
        @Override
        public MediaCollectionAdapter createInstance(Type type) {
            return new MediaCollectionAdapter();
        }
    }

    static class PlaceAdapterCreator implements InstanceCreator {
        @Override
        public PlaceAdapter createInstance(Type type) {
            return new PlaceAdapter();
        }
    }

    static class AutoSuggestAdapterCreator implements InstanceCreator {
        @Override
        public AutoSuggestAdapter createInstance(Type type) {
            return new AutoSuggestAdapter();
        }
    }

}
