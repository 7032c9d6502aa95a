/*
 * Builds a single Gson instance for the network layer. It starts from the preconfigured builder
 * that BuilderProvider supplies and adds type adapters for java.util.Date and java.sql.Date. Each
 * adapter formats and parses with its own DateFormat when that field is non-null. Otherwise both
 * adapters read ISO 8601, DateAdapter writes ISO 8601 with milliseconds, and SqlDateAdapter writes
 * java.sql.Date.toString. ApiClient hands getGson to its converter factory.
 */
package app.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.util.ISO8601Utils;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;

import json.config.BuilderProvider;

public class GsonProvider {
    private GsonProvider.DateAdapter dateAdapter;
    private GsonProvider.SqlDateAdapter sqlDateAdapter;
    private Gson gson;

    /**
     * The adapters are registered on top of the preconfigured builder before create(), because a
     * Gson instance cannot take new adapters once it is built.
     */
    public GsonProvider() {
        dateAdapter = new GsonProvider.DateAdapter();
        sqlDateAdapter = new GsonProvider.SqlDateAdapter();
        GsonBuilder gsonBuilder = createGsonBuilder();
        gsonBuilder.registerTypeAdapter(java.util.Date.class, dateAdapter);
        gsonBuilder.registerTypeAdapter(java.sql.Date.class, sqlDateAdapter);
        gson = gsonBuilder.create();
    }

    /**
     * <p>Create a preconfigured GsonBuilder.</p>
     *
     * @return a reference to {@link GsonBuilder}
     */
    public static GsonBuilder createGsonBuilder() {
        return new BuilderProvider()
                .createBuilder();
    }

    /**
     * Return the configured {@link com.google.gson.Gson} instance.
     *
     * @return a reference to {@link Gson}
     */
    public Gson getGson() {
        return gson;
    }

    /**
     * Handles java.util.Date, as registered in the constructor. A null DateFormat selects the ISO
     * 8601 path in both write and read.
     */
    public static class DateAdapter extends TypeAdapter<java.util.Date> {
        private DateFormat dateFormat;

        @Override
        public void write(JsonWriter out, java.util.Date value) throws IOException {
            if (value == null) {
                out.nullValue();
                return;
            }
            String dateString = null;
            if (dateFormat != null) {
                dateString = dateFormat.format(value);
            } else {
                // Formats in UTC with milliseconds. For example, epoch millisecond 0 is written as
                // 1970-01-01T00:00:00.000Z.
                dateString = ISO8601Utils.format(value, true);
            }
            out.value(dateString);
        }

        @Override
        public java.util.Date read(JsonReader in) throws IOException {
            try {
                // The NULL token must be consumed with nextNull so the reader advances past it
                // before null is returned.
                switch (in.peek()) {
                    case NULL:
                        in.nextNull();
                        return null;
                    default:
                        String date = in.nextString();
                        try {
                            if (dateFormat != null) {
                                return dateFormat.parse(date);
                            } else {
                                return ISO8601Utils.parse(date, new ParsePosition(0));
                            }
                        } catch (ParseException e) {
                            throw new JsonParseException(e);
                        }
                }
            } catch (IllegalArgumentException e) {
                throw new JsonParseException(e);
            }
        }
    }

    /**
     * Handles java.sql.Date. The unqualified Date in this class is java.sql.Date because of the
     * import.
     */
    public static class SqlDateAdapter extends TypeAdapter<java.sql.Date> {
        private DateFormat dateFormat;

        @Override
        public Date read(JsonReader in) throws IOException {
            switch (in.peek()) {
                case NULL:
                    in.nextNull();
                    return null;
                default:
                    String date = in.nextString();
                    try {
                        if (dateFormat != null) {
                            // The parsed java.util.Date is converted through its millisecond
                            // value, because the adapter must return a java.sql.Date. Only
                            // ParseException is wrapped here.
                            return new Date(dateFormat.parse(date).getTime());
                        } else {
                            return new Date(ISO8601Utils.parse(date, new ParsePosition(0)).getTime());
                        }
                    } catch (ParseException e) {
                        throw new JsonParseException(e);
                    }
            }
        }

        @Override
        public void write(JsonWriter out, Date value) throws IOException {
            if (value == null) {
                out.nullValue();
                return;
            }
            String dateString = null;
            if (dateFormat != null) {
                dateString = dateFormat.format(value);
            } else {
                // java.sql.Date.toString gives the yyyy-mm-dd form with no time part, which the
                // read path's ISO8601Utils.parse accepts.
                dateString = value.toString();
            }
            out.value(dateString);
        }
    }
}
