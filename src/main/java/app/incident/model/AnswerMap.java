/*
 * Keeps answers keyed by int in insertion order, plus a selected key that starts at 0. close
 * clears the entries and resets that key to 0. getPreviousKey walks the key order to find the key
 * before the selected one.
 */
package app.incident.model;

import android.util.Log;

import app.session.store.InputMap;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class AnswerMap extends LinkedHashMap<Integer, AnswerItem> implements InputMap<AnswerItem>{

    private int selectedIndex = 0;
    private static final String LOG_TAG = AnswerMap.class.getName();

    @Override
    public void close() {

        Log.d(LOG_TAG, "Releasing resources ... ");

        if (!isEmpty()) {
            clear();
        }
        selectedIndex = 0;
    }


    @Override
    public List<Integer> getKeys() {
        List<Integer> keys = new ArrayList<>();
        keys.addAll(this.keySet());
        return keys;
    }

    @Override
    public int getCurrentKey() {
        return selectedIndex;
    }

    @Override
    public void setCurrentKey(int idx) {
        selectedIndex = idx;
    }

    @Override
    public void putInput(int key, AnswerItem item) {
        // Putting a key that is already present replaces its value but keeps its first position in
        // the order.
        put(key, item);
    }

    /**
     * Scorre le chiavi in ordine di inserimento e restituisce quella che precede la chiave selezionata, 0 se questa manca
     */
    @Override
    public int getPreviousKey() {
        List<Integer> keys = getKeys();
        int current = 0;
        int previous = 0;

        int foundIdx = 0;

        // Example: with keys 3, 5, 8 and selected key 8 the result is 5. Selected key 3 gives 0,
        // and a selected key not in the map also gives 0.
        while (current != selectedIndex && foundIdx < keys.size()) {
            int next = keys.get(foundIdx).intValue();
            previous = current;
            current = next;
            foundIdx++;
        }
        return current == selectedIndex ? previous : 0;
    }

    @Override
    public AnswerItem get(int index) {
        // Boxing makes overload resolution pick the map's get(Object); an int argument would call
        // this method again.
        return get(Integer.valueOf(index));
    }

    @Override
    public void remove(int index) {
        // The same boxing reaches the map's remove(Object) instead of this method.
        this.remove(Integer.valueOf(index));
    }
}
