/*
 * Abstract holder of one form's state. The session, input map, workflow and data source are each
 * built lazily on first access, through a serializer or loader that must be set beforehand with
 * the setters. Subclasses supply three resolver factories, and resolvers are kept by string key.
 * The save and delete methods pass already loaded stores back to their serializers. release closes
 * every store, releases the loaders and serializers, and drops every reference.
 */
package app.session.store;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import app.workflow.engine.core.impl.session.SessionState;
import app.session.store.DataSourceStore.DataSourceLoader;
import app.session.store.InputMap.InputMapSerializer;
import app.session.store.SessionStore.SessionSerializer;
import app.session.store.WorkflowStore.WorkflowLoader;

import com.zennevia.extmodule_network_aznow.model.DetailStep;
import com.zennevia.extmodule_network_aznow.model.HelpQuestion;
import com.zennevia.extmodule_network_aznow.model.Usecase;
import com.zennevia.extmodule_network_aznow.wizard.page.viewholder.ViewProperties;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Base context holding session values, user input, workflow and data source stores.
 */
abstract public class FormContext implements Parcelable {
    public static final String TAG = FormContext.class.getSimpleName();

    private DataSourceStore dataSource;

    private InputMapSerializer inputMapSerializer;

    private SessionSerializer sessionSerializer;

    private DataSourceLoader dataSourceLoader;

    private WorkflowLoader workflowLoader;

    private InputMap inputMap;

    private WorkflowStore workflow;

    private ViewProperties store;

    private Map<String, InputResolver> resolvers
            = new HashMap<String, InputResolver>();

    private SessionStore session;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, so none of this context's state survives parceling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * Return sessionStored values.
     * If session not exists yet create a instance to assert initialized state
     *
     * @return A reference of SessionStored.
     * @see FormContext#loadSession()
     */
    private final SessionStore getSession() {
        // Whatever loadSession returns is cached, including the empty fallback. A serializer set
        // after the first access is therefore not used for loading until release clears the cache.
        if (session == null) {
            session = loadSession();
        }
        return session;
    }

    /**
     * Hand the UserInput map to the {@link InputMapSerializer} in order to save it.
     *
     * @param userInput The reference from state.
     */
    protected void serializeInputMap(InputMap userInput) {
        // Not finding a serializer is only logged, and the map is not saved.
        if (inputMapSerializer != null) {
            Log.d(TAG, "Serializing User Input Map ");
            inputMapSerializer.save(this, userInput);
        } else {
            Log.w(TAG, "You need to setup a serializer in order to save user input state!");
        }
    }

    public abstract InputResolver<ViewProperties, Usecase> createItemResolver(String key);

    public abstract InputResolver<ViewProperties, HelpQuestion> createFieldResolver(String key);

    public abstract InputResolver<ViewProperties, DetailStep> createPageResolver(String key);

    /**
     * Replaces any resolver already under key. Throws NullPointerException after release(),
     * because resolvers is then null.
     */
    public void putResolver(String key, InputResolver resolver) {
        resolvers.put(key, resolver);
    }

    /**
     * Put in session a value to a key.
     *
     * @param key   The int key of the value.
     * @param value Target object.
     */
    public void setSessionValue(int key, Object value) {
        getSession().put(key, value);
    }

    public void setInput(int key, UserInput input) {
        getInputMap().putInput(key, input);
    }


    /**
     * Clear all stores (cache) e release memory
     */
    public void release() {
        if (workflow != null) {
            workflow.close();
            workflow = null;
        }

        if (dataSource != null) {
            dataSource.close();
            dataSource = null;
        }

        if (store != null) {
            store.close();
            store = null;
        }

        if (inputMap != null) {
            inputMap.close();
            inputMap = null;
        }

        if (workflowLoader != null) {
            workflowLoader.release();
            workflowLoader = null;
        }

        if (dataSourceLoader != null) {
            dataSourceLoader.release();
            dataSourceLoader = null;
        }

        if (inputMapSerializer != null) {
            inputMapSerializer.release();
            inputMapSerializer = null;
        }

        if (session != null) {
            session.close();
            session = null;
        }

        if (sessionSerializer != null) {
            sessionSerializer.release();
            sessionSerializer = null;
        }

        if (resolvers != null) {
            // Repeatedly removes the first key of the live key set until the map is empty. Reading
            // the key set again after each removal avoids iterating while the map changes.
            Set<String> keys = resolvers.keySet();
            while (keys != null && keys.iterator().hasNext()) {
                String current = keys.iterator().next();
                resolvers.remove(current);
                keys = resolvers.keySet();
            }
            // Nulling the map makes any later putResolver or getResolver throw
            // NullPointerException.
            resolvers = null;
        }
    }

    public void removeInput(int input) {
        getInputMap().remove(input);
    }

    /**
     * Saves only a session that was already loaded. If nothing was read or written through this
     * context, no save happens.
     */
    public final void saveSession() {
        if (session != null) {
            serializeSession(session);
        }
    }

    public final void saveInputMap() {
        if (inputMap != null) {
            serializeInputMap(inputMap);
        }
    }

    public final void deleteInputMap() {
        if (inputMap != null) {
            deleteInputMapState(inputMap);
        }
    }

    public void setInputMapSerializer(InputMapSerializer inputMapSerializer) {
        this.inputMapSerializer = inputMapSerializer;
    }

    public void setSessionSerializer(SessionSerializer sessionSerializer) {
        this.sessionSerializer = sessionSerializer;
    }

    public void setDataSourceLoader(DataSourceLoader loader) {
        this.dataSourceLoader = loader;
    }

    public void setWorkflowLoader(WorkflowLoader workflowLoader) {
        this.workflowLoader = workflowLoader;
    }

    public ViewProperties getStore() {
        return this.store;
    }

    public void setStore(ViewProperties store) {
        this.store = store;
    }

    public InputResolver getResolver(String key) {
        // Returns null both for a missing key and for a key stored with a null resolver.
        return resolvers.containsKey(key) ? resolvers.get(key) : null;
    }


    /**
     * Return the user input map.
     * If map not exists yet it is loaded to assert initialized state
     */
    public final InputMap getInputMap() {
        // A null result from loadInputMap is not cached, so each call retries. Callers such as
        // setInput, getInput and removeInput then throw NullPointerException.
        if (inputMap == null) {
            inputMap = loadInputMap();
        }
        return inputMap;
    }

    public UserInput getInput(int key) {
        return getInputMap().get(key);
    }

    public <T> T getValue(int key, Class<T> clazz) {
        return getValueOr(key, clazz, null);
    }

    /**
     * Numeric targets go through the value's text, parsed as a Double and then narrowed. A stored
     * "3.7" requested as Integer gives 3, and a stored Integer 5 requested as Long gives 5L. Text
     * that is not numeric throws NumberFormatException. A missing key returns defaultValue.
     */
    public <T> T getValueOr(int key, Class<T> clazz, T defaultValue) {
        Object item = getSession().get(key);

        if (item != null) {
            if (Long.class.isAssignableFrom(clazz)) {
                return clazz.cast(Double.valueOf(String.valueOf(item)).longValue());
            } else if (Integer.class.isAssignableFrom(clazz)) {
                return clazz.cast(Double.valueOf(String.valueOf(item)).intValue());
            } else if (Float.class.isAssignableFrom(clazz)) {
                return clazz.cast(Double.valueOf(String.valueOf(item)).floatValue());
            } else {
                // For other classes the value is returned uncast, so a mismatch fails only at the
                // caller's assignment, with a ClassCastException.
                return (T) item;
            }
        }
        return defaultValue;
    }

    public final WorkflowStore getWorkflow() {
        // Without a loader this returns null and logs an error on every call, because null is not
        // cached.
        if (workflow == null) {
            workflow = loadWorkflow();
        }
        return workflow;
    }

    public final DataSourceStore getDataSource() {
        if (dataSource == null) {
            dataSource = loadDataSource();
        }
        return dataSource;
    }

    /**
     * The loader receives this context, so it can read session values and input while building the
     * store.
     */
    protected DataSourceStore loadDataSource() {
        DataSourceStore result;
        if (dataSourceLoader != null) {
            result = dataSourceLoader.load(this);
        } else {
            result = null;
            Log.e(TAG, "You MUST set a datasourceloader in context in order to load datasource! ");
        }

        return result;
    }


    /**
     * Load the session through the serializer, falling back to an empty store.
     *
     * @return A reference to new session
     */
    protected SessionStore loadSession() {
        // Starts from an empty SessionState (the type the workflow's serializer saves) so callers
        // never get null.
        SessionStore result = new SessionState();

        // A serializer that returns null leaves the empty SessionState in place.
        if (sessionSerializer != null) {
            Log.d(TAG, "Loading Session ");
            SessionStore sessionStore = sessionSerializer.load(this);
            if (sessionStore != null && sessionStore instanceof SessionStore) {
                result = sessionStore;
            }
        } else {
            Log.w(TAG, "You need to setup a serializer in order to load session!");
        }

        return result;
    }

    /**
     * Load the state of userinput from storage.
     * {@link InputMapSerializer} MUST be initialized on invocation
     *
     * @return A reference of InputMap deserialized.
     */
    protected InputMap loadInputMap() {
        InputMap result = null;

        if (inputMapSerializer != null) {
            Log.d(TAG, "Loading User Input Map ");
            // createMap provides the default for when nothing is stored. A non-null loaded map
            // replaces it. With no serializer, the result is null.
            result = inputMapSerializer.createMap();
            InputMap inputMap = inputMapSerializer.load(this);
            if (inputMap != null && inputMap instanceof InputMap) {
                result = inputMap;
            }
        } else {
            Log.w(TAG, "You need to setup a serializer in order to load user input state!");
        }

        return result;
    }

    protected WorkflowStore loadWorkflow() {
        WorkflowStore result;
        if (workflowLoader != null) {
            result = workflowLoader.load(this);
        } else {
            result = null;
            Log.e(TAG, "You MUST set a Workflow loader in context in order to load workflow! ");
        }

        return result;
    }

    protected void serializeSession(SessionStore serialized) {
        if (sessionSerializer != null) {
            Log.d(TAG, "Serializing Session ");
            sessionSerializer.save(this, serialized);
        } else {
            Log.w(TAG, "You need to setup a serializer in order to save session state!");
        }
    }

    /**
     * Remove the state of userinput stored.
     * {@link InputMapSerializer} MUST be initialized on invocation
     *
     * @see FormContext#serializeInputMap(InputMap)
     */
    protected void deleteInputMapState(InputMap inputMap) {
        if (inputMapSerializer != null) {
            Log.d(TAG, "Deleting User Input Map ");
            // The serializer receives the in-memory map, and the field is left loaded. To forget
            // the map in memory as well, a caller has to clear it separately.
            inputMapSerializer.delete(this, inputMap);
        } else {
            Log.w(TAG, "You need to setup a serializer in order to delete user input state!");
        }
    }
}
