package app.session.store;

import java.util.List;

/**
 * Save all userInput states identified by key
 */
public interface InputMap<T extends UserInput> {

    public List<Integer> getKeys();

    /**
     * Store the userInput identified by key in memory.
     *
     * @param key   The int key of the userInput
     * @param value The target userinput
     */
    public void putInput(int key, T value);

    /**
     * Retrieve the userInput identified by key.
     *
     * @param key   The int key of the userInput
     */
    public T get(int key);

    public int getCurrentKey();

    public void setCurrentKey(int key);

    public int getPreviousKey();

    public int size();

    public void remove(int key);

    /**
     * Clean target in order to memory release
     */
    public void close();

    /**
     * load may return null, and FormContext then uses createMap.
     */
    interface InputMapSerializer<M extends InputMap> {

        M load(FormContext context);

        void delete(FormContext context, InputMap inputMap);

        InputMap createMap();

        boolean save(FormContext context, M inputMap);

        void release();
    }
}
