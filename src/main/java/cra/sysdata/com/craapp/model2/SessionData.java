package cra.sysdata.com.craapp.model2;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Class used to define a map of data stored in cache for a single session.
 */
public class SessionData {

    /**
     * Values are kept as stored; get() converts to Long, Integer or Float on every read.
     */
    private Map<String, Object> entries = new HashMap<>(0);

    /**
     * A session field.
     */
    public static final class SessionEntry<T> {

        /**
         * The field key.
         */
        private String key;

        /**
         * The field value.
         */
        private T value;

        /**
         * Default constructor.
         */
        public SessionEntry() {
        }

        /**
         * Constructor with parameters.
         *
         * @param key   the field key.
         * @param value the field value.
         */
        public SessionEntry(String key, T value) {
            this.key = key;
            this.value = value;
        }

        /**
         * Return the field key.
         *
         * @return the field key.
         */
        public String getKey() {
            return key;
        }

        /**
         * Return the field value.
         *
         * @return the field value.
         */
        public T getValue() {
            return value;
        }

        @Override
        public boolean equals(Object object) {
            boolean result;
            if (object == this) {
                result = true;
            } else if (object == null || SessionEntry.class != object.getClass()) {
                result = false;
            } else {
                SessionEntry that = (SessionEntry) object;
                // Equality and hashCode use only the key, so two entries with the same key and
                // different values are equal.
                result = (this.key != null ? this.key.equals(that.key) : that.key == null);
            }
            return result;
        }

        @Override
        public int hashCode() {
            return (key != null ? key.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "SessionEntry{" +
                    "key='" + key + '\'' +
                    ", value=" + value +
                    '}';
        }
    }

    /**
     * Return a session data field.
     *
     * @param key  the field key.
     * @param type the field type.
     * @return a {@link SessionEntry} object with the data requested, or <code>null</code> if the key is empty.
     */
    public <T> SessionEntry get(String key, Class<T> type) {
        // The result is null only for a null or empty key; a missing key gives an entry whose
        // value is null.
        SessionEntry result = null;
        if (!TextUtils.isEmpty(key)) {
            Object value = null;
            Object stored = this.entries.get(key);
            if (stored != null) {
                try {
                    if (Long.class.isAssignableFrom(type)) {
                        // Going through String and Double accepts any stored number or numeric
                        // text, e.g. stored "12.9" read as Long gives 12, with the fraction
                        // truncated.
                        value = Double.valueOf(String.valueOf(stored)).longValue();
                    } else if (Integer.class.isAssignableFrom(type)) {
                        value = Double.valueOf(String.valueOf(stored)).intValue();
                    } else if (Float.class.isAssignableFrom(type)) {
                        value = Double.valueOf(String.valueOf(stored)).floatValue();
                    } else {
                        // Other types are returned as stored with no check against type, so a
                        // mismatch only shows when the caller casts.
                        value = stored;
                    }
                } catch (Exception e) {
                    // Text that does not parse, e.g. "abc" requested as Integer, is logged and the
                    // entry carries a null value instead of throwing.
                    Log.w("SessionData", "Error during getting value from session with key " + key, e);
                }
            }
            result = new SessionEntry(key, value);
        }
        return result;
    }

    /**
     * Store a value in a session data map.
     *
     * @param item a {@link SessionEntry} object with the data to store.
     * @return the previous stored value, or <code>null</code> if none was stored for the key.
     */
    public Object put(SessionEntry item) {
        Object result = null;
        // A null item or empty key is ignored and returns null, as does a key with no previous
        // value; a null value is stored as given.
        if (item != null && !TextUtils.isEmpty(item.getKey())) {
            result = this.entries.put(item.getKey(), item.getValue());
        }
        return result;
    }
}
