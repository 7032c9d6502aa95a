package app.session.store;

/**
 * Stores session values by int key.
 */
public interface SessionStore<T> {


    T get(int key);


    void put(int key, T value);

    /**
     * Clean target in order to memory release
     */
    void close();

    /**
     * load may return null. FormContext then falls back to an empty SessionState.
     */
    interface SessionSerializer<M extends SessionStore> {

        M load(FormContext context);

        boolean save(FormContext context, M serialized);

        void release();
    }
}
