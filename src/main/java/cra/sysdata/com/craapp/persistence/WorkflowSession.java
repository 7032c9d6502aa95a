/*
 * Builds a form context that maps view-type ids to input resolvers and attaches four loaders: one
 * that opens a graph cursor over the session, one that parses the workflow definition JSON into a
 * graph manager, one that stores user answers, and one that stores session state. Only create
 * produces a fully wired instance; the parcel constructor registers nothing and attaches no
 * loaders. Answers and session state are each read first from a repository record keyed by the
 * draft name, and from an app-private file holding a Java-serialized string when that record has
 * no content. Both are written back as JSON through the repository.
 */
package cra.sysdata.com.craapp.persistence;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.zennevia.extmodule_network_aznow.wizard.page.viewholder.ViewProperties;
import com.zennevia.extmodule_network_aznow.model.DetailStep;
import com.zennevia.extmodule_network_aznow.model.HelpQuestion;
import com.zennevia.extmodule_network_aznow.model.Usecase;
import com.zennevia.extmodule_network_aznow.api.rest.data.dto.AnnotatedDataWrapper;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.repository.FnolRepository;
import cra.sysdata.com.craapp.utils.GsonFactory;
import cra.sysdata.com.craapp.models.DraftSessionFileItem;
import cra.sysdata.com.craapp.models.UserInputFileItem;

import app.session.store.FormContext;
import app.session.store.InputResolver;
import app.session.store.DataSourceStore;
import app.session.store.WorkflowStore;
import app.session.store.SessionStore;
import app.session.store.InputMap;
import app.session.store.UserInput;
import app.incident.model.AnswerItem;
import app.incident.model.AnswerMap;
import app.workflow.graph.GraphManager;
import app.workflow.graph.GraphCursor;
import app.workflow.engine.core.impl.session.SessionState;

import app.action.mapper.AddressMapper;
import app.action.mapper.AlternateLocationMapper;
import app.action.mapper.BasicInfoMapper;
import app.action.mapper.CheckMapper;
import app.action.mapper.ChoiceListMapper;
import app.action.mapper.ActionMapper2;
import app.action.mapper.DataSelectMapper;
import app.action.mapper.DetailMapper;
import app.action.mapper.ExtendedInfoMapper;
import app.action.mapper.ToggleMapper2;
import app.action.mapper.ImageMapper;
import app.action.mapper.ItemListMapper;
import app.action.mapper.LinkMapper;
import app.action.mapper.ListSelectionMapper;
import app.action.mapper.LocationMapper;
import app.action.mapper.MediaUriMapper;
import app.action.mapper.NoteMapper;
import app.action.mapper.OptionListMapper;
import app.action.mapper.PlaylistMapper;
import app.action.mapper.ProfileMapper;
import app.action.mapper.RatingMapper;
import app.action.mapper.ScoreListMapper;
import app.action.mapper.SelectionListMapper;
import app.action.mapper.SimpleFlagMapper;
import app.action.mapper.SimpleTypeMapper;
import app.action.mapper.SimpleValueMapper;
import app.action.mapper.SortedItemMapper;
import app.action.mapper.StatusMapper;
import app.action.mapper.SummaryMapper;
import app.action.mapper.TextMapper;
import app.action.mapper.TextPairMapper;
import app.action.mapper.TimeRangeMapper;
import app.action.mapper.ToggleMapper;
import app.action.mapper.ValueMapper;

import logging.api.AppLogger;
import logging.api.AppLoggerFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Resolver registry and loader wiring for a claim workflow session; the three create*Resolver
 * methods fall back to per-instance default resolvers for ids that registerActions does not cover.
 */
public final class WorkflowSession extends FormContext {

    private static final AppLogger LOG = AppLoggerFactory.getLogger(WorkflowSession.class);

    /**
     * dataFile is not opened as a file: WorkflowDataSource hands it straight to Gson, so it must
     * be the JSON text of the workflow definition. sessionDraftFile is used as a name, both as the
     * repository identifier and as the private file name for the answers.
     */
    public static FormContext create(String dataFile, String sessionDraftFile) {
        WorkflowSession workflowSession = new WorkflowSession();
        // Resolvers are registered before any loader is attached, so the registry is filled by the
        // time anything built from the loaders asks a create*Resolver method for a resolver.
        registerActions(workflowSession);
        workflowSession.setWorkflowLoader(StateSourceFactory.create());
        workflowSession.setDataSourceLoader(WorkflowDataSource.create(dataFile));
        workflowSession.setInputMapSerializer(InputDataSource.create(sessionDraftFile));
        // the session state is kept apart from the user input, under the same name with a ".session" suffix
        workflowSession.setSessionSerializer(SessionDataSource.create(sessionDraftFile + ".session"));
        return workflowSession;
    }

    /**
     * Binds each view id used in workflow definitions to the resolver that turns that view's user
     * input into data. Several ids map to the same resolver class, and each id gets its own new
     * instance.
     */
    private static void registerActions(WorkflowSession workflowSession) {
        // /////////////////////////////
        // /////// ACTIONS /////////////
        // /////////////////////////////
        workflowSession.putResolver("ACT_FNOL", new PlaylistMapper());
        workflowSession.putResolver("ACT_ASSISTENCE", new LocationMapper());
        workflowSession.putResolver("ACT_ASSISTENCE_EMAIL", new AlternateLocationMapper());
        workflowSession.putResolver("ACT_CHECKLIST", new SimpleValueMapper());
        workflowSession.putResolver("ACT_CHECKGARANZIE", new ValueMapper());
        workflowSession.putResolver("ACT_COLLEGAMENTO_APP_BONUS_DRIVE", new SimpleTypeMapper());

        workflowSession.putResolver("ACT_COVERAGE", new ActionMapper2());
        workflowSession.putResolver("ACT_CHOOSE_PHOTO", new StatusMapper());
        workflowSession.putResolver("ACT_CONDIVIDI_PRODOTTO", new AddressMapper());
        workflowSession.putResolver("ACT_EMAIL", new NoteMapper());
        workflowSession.putResolver("ACT_EMAIL_CON_SCHERMATA", new TextPairMapper());
        workflowSession.putResolver("ACT_EMERGENZA_ESTERO", new CheckMapper());
        workflowSession.putResolver("ACT_FINE", new ToggleMapper2());
        workflowSession.putResolver("ACT_GEOLOCALIZATION", new DetailMapper());
        workflowSession.putResolver("ACT_GEOLOCATOR", new ImageMapper());
        workflowSession.putResolver("ACT_LINK_WEBVIEW", new RatingMapper());
        workflowSession.putResolver("ACT_MULTIACCORDION", new ScoreListMapper());
        workflowSession.putResolver("ACT_NO_MODULO_CAI", new ProfileMapper());
        workflowSession.putResolver("ACT_OGGETTO_GRAFICO", new SortedItemMapper());
        workflowSession.putResolver("ACT_TELEPHONE_2", new SummaryMapper());
        workflowSession.putResolver("ACT_TESTIMONE", new DataSelectMapper());
        workflowSession.putResolver("ACT_TESTO_ACCORDION", new TimeRangeMapper());
        workflowSession.putResolver("ACT_VISUALIZZA_DOCUMENTO", new TextMapper());
        workflowSession.putResolver("ACT_CONDIVIDI_PRODOTTO_ACCORDION", new ExtendedInfoMapper());

        workflowSession.putResolver("ACT_CHOOSE_PHOTO_ONLY", new ToggleMapper());
        workflowSession.putResolver("ACT_CHOOSE_PHOTO_RESUME", new MediaUriMapper());


        // QUESTION CONTROLS
        workflowSession.putResolver("QUE_DOMANDA_SI_NO", new ChoiceListMapper());
        workflowSession.putResolver("QUE_DOMANDA_NORMALE", new OptionListMapper());
        workflowSession.putResolver("QUE_DOMANDA_NUMERO_VEICOLI", new SelectionListMapper());
        workflowSession.putResolver("QUE_DOMANDA_HTML", new ItemListMapper());


        // These five ids share SimpleFlagMapper, and each registration creates a separate instance
        // of it.
        workflowSession.putResolver("ACT_LISTA_VIAGGI", new SimpleFlagMapper());
        workflowSession.putResolver("ACT_DISABILITAZIONE_TEMPORANEA_NOTIFICA_FURTO", new SimpleFlagMapper());
        workflowSession.putResolver("ACT_GEOFENCING", new SimpleFlagMapper());
        workflowSession.putResolver("ACT_TROVA_LA_MIA_AUTO", new SimpleFlagMapper());
        workflowSession.putResolver("ACT_GEOLOCAL_OBU", new SimpleFlagMapper());
    }


    // used when no resolver is registered for an id
    private InputResolver<ViewProperties, DetailStep> defaultDataSource = new LinkMapper();
    private InputResolver<ViewProperties, HelpQuestion> defaultActionSource = new ListSelectionMapper();
    private InputResolver<ViewProperties, Usecase> defaultQuestionSource = new BasicInfoMapper();

    public WorkflowSession() {
    }

    @Override
    public InputResolver<ViewProperties, DetailStep> createPageResolver(String id) {
        // Returns the resolver registered under id in registerActions; an id that was never
        // registered comes back null and is served by the shared LinkMapper default.
        InputResolver<ViewProperties, DetailStep> resolver = getResolver(id);
        if (resolver == null) resolver = defaultDataSource;
        return resolver;
    }

    @Override
    public InputResolver<ViewProperties, HelpQuestion> createFieldResolver(String id) {
        // Same lookup as createPageResolver; an unregistered id falls back to the
        // ListSelectionMapper instance held by this session.
        InputResolver<ViewProperties, HelpQuestion> resolver = getResolver(id);
        if (resolver == null) resolver = defaultActionSource;
        return resolver;
    }

    @Override
    public InputResolver<ViewProperties, Usecase> createItemResolver(String id) {
        // Same lookup again; an unregistered id falls back to the BasicInfoMapper instance held by
        // this session.
        InputResolver<ViewProperties, Usecase> resolver = getResolver(id);
        if (resolver == null) resolver = defaultQuestionSource;
        return resolver;
    }


    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // Adds no fields of its own to the parcel; only what the superclass writes is stored.
        super.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds through the parcel constructor, which reads nothing back, so the resulting instance
     * has neither the registered resolvers nor the loaders that create sets up.
     */
    public static final Parcelable.Creator<WorkflowSession> CREATOR = new Parcelable.Creator<WorkflowSession>() {
        @Override
        public WorkflowSession createFromParcel(Parcel dest) {
            return new WorkflowSession(dest);
        }

        @Override
        public WorkflowSession[] newArray(int size) {
            return new WorkflowSession[size];
        }
    };

    /**
     * Reads nothing from the parcel and does not call registerActions, so only the three default
     * resolvers are present on an instance built this way.
     */
    protected WorkflowSession(Parcel in) {
    }

    /**
     * Stateless loader: every load call returns a new GraphCursor bound to the given session, so
     * release has nothing to free.
     */
    private static final class StateSourceFactory implements WorkflowStore.WorkflowLoader<WorkflowStore> {

        public static StateSourceFactory create() {
            StateSourceFactory applicationContent = new StateSourceFactory();

            return applicationContent;
        }

        @Override
        public WorkflowStore load(FormContext session) {
            return new GraphCursor(session);
        }

        @Override
        public void release() {
        }
    }

    /**
     * Holds the workflow definition JSON in key and turns it into a GraphManager on each load.
     */
    private static final class WorkflowDataSource implements DataSourceStore.DataSourceLoader<DataSourceStore> {

        String key;

        public static DataSourceStore.DataSourceLoader create(String data) {
            WorkflowDataSource source = new WorkflowDataSource();
            source.setKey(data);
            return source;
        }

        @Override
        public void release() {
            // Drops the reference to the JSON text; load reads key again, so release is meant to
            // come after the last load.
            if (key != null)
                key = null;
        }

        @Override
        public DataSourceStore load(FormContext session) {
            LOG.debug("WFDataSource loaded ");

            Gson gson = GsonFactory.createGson(false);
            // Parses the whole definition into AnnotatedDataWrapper and passes only its data
            // payload to GraphManager.
            AnnotatedDataWrapper dataWrapper = gson.fromJson(key, AnnotatedDataWrapper.class);

            return new GraphManager(dataWrapper.getData());
        }

        void setKey(String key) {
            this.key = key;
        }
    }

    /**
     * Persists the answer map under key, which is the draft name passed to create.
     */
    private static final class InputDataSource implements InputMap.InputMapSerializer<InputMap> {
        String key;

        InputDataSource(String key) {
            this.key = key;

        }

        public static InputDataSource create(String key) {
            return new InputDataSource(key);
        }

        @Override
        public void release() {
            if (key != null)
                key = null;
        }

        @Override
        public InputMap load(FormContext session) {

            // Stays null when neither the repository nor the file yields content, so callers get
            // null rather than an empty map when there is no draft.
            InputMap<AnswerItem> input = null;
            try {
                String json = null;

                // The repository record takes priority; the file is read only when this record is
                // missing or its content is empty.
                UserInputFileItem document = FnolRepository.getInstance().loadItem(key);
                if (document != null)
                    json = document.getContent();

                // falls back to the serialized file when the database holds no content
                if (TextUtils.isEmpty(json))
                    json = readInputFile(key);

                if (!TextUtils.isEmpty(json)) {
                    LOG.error("De-Serialized input json : " + json);
                    Gson g = GsonFactory.createGson(false);
                    // Stored layout is {"a": currentKey, "b": [{"a": index, "b": answer}, ...]},
                    // following the SerializedName keys on InputSnapshot and InputEntry.
                    InputSnapshot inputSnapshot = g.fromJson(json, InputSnapshot.class);

                    if (inputSnapshot != null) {
                        input = createMap();
                        // Restores the counter that save took from getCurrentKey, before the
                        // entries are put back.
                        input.setCurrentKey(inputSnapshot.size);
                        if (inputSnapshot.entries != null && !inputSnapshot.entries.isEmpty()) {
                            for (int i = 0; i < inputSnapshot.entries.size(); i++) {
                                InputEntry entry = inputSnapshot.entries.get(i);
                                // Entries are put back under their saved indexes rather than
                                // renumbered; entry.input can be null for inputs that save could
                                // not store as AnswerItem. Example: a snapshot with size 4 and
                                // entries at 0 and 3 rebuilds a map holding keys 0 and 3 with
                                // current key 4.
                                input.putInput(entry.index, entry.input);
                            }
                        }
                    }
                }

            } catch (Exception e) {
                // Any failure in lookup, file reading or parsing ends up here. If it happens
                // inside the entry loop, the map already created is returned with only the entries
                // put so far.
                LOG.error("Error in deserialize input object : ", e);
            }
            return input;
        }

        @Override
        public void delete(FormContext session, InputMap object) {
            try {
                LOG.error("Deleting serialized input json : " + key);
                MainApplication.getInstance().deleteFile(key);
            } catch (Exception e) {
                LOG.error("Error in deleting input object : ", e);
            }
            try {
                LOG.error("Deleting serialized user input in db : " + key);
                FnolRepository.getInstance().clearDrafts(key);
            } catch (Exception e) {
                LOG.error("Error in deleting user input in db : ", e);
            }
        }

        @Override
        public boolean save(FormContext session, InputMap object) {

            try {
                Gson gson = GsonFactory.createGson(false);

                List<InputEntry> targetInput = new ArrayList<>();
                // getKeys is a raw list; each key is cast to Integer, so a non-Integer key throws
                // ClassCastException, which the IOException catch below does not handle.
                List keys = object.getKeys();
                for (int i = 0; i < keys.size(); i++) {
                    int index = (Integer) keys.get(i);
                    UserInput inputItem = object.get(index);
                    String className = inputItem.getClass().getName();
                    InputEntry entry = new InputEntry();
                    entry.index = index;
                    // Only AnswerItem inputs can be stored. For any other type the entry is still
                    // added with its index but with input left null, so its answer is dropped
                    // while its slot survives.
                    if (inputItem instanceof AnswerItem) {
                        entry.input = (AnswerItem) inputItem;
                    } else {
                        LOG.warn("Warning in serialize Object: object is not of type SerializedUserInput and can't be saved!");
                    }
                    targetInput.add(entry);
                }

                InputSnapshot saveObject = new InputSnapshot();

                // Checked after the entries are built; throwing here routes to the catch below, so
                // save returns false and nothing is written.
                if (session.getWorkflow() == null) {
                    throw new IOException("the Workflow is null");
                }

                // Stores the map's current key, not the number of entries.
                saveObject.size = object.getCurrentKey();
                saveObject.entries = targetInput;

                String json = gson.toJson(saveObject);
                LOG.error("Serialized input json : " + json);

                if (!TextUtils.isEmpty(json)) {

                    // Reuses the existing record for key when there is one; otherwise a new record
                    // is created and given key as its identifier.
                    UserInputFileItem item = FnolRepository.getInstance().loadItem(key);
                    if (item == null) {
                        item = new UserInputFileItem();
                        item.setIdentifier(key);
                    }

                    item.setContent(json);
                    // the file copy is deleted once the content is stored in the database
                    if (FnolRepository.getInstance().hasItem(item)) {
                        if (MainApplication.getInstance().deleteFile(key)) {
                            LOG.error("Error deleting serialized file with name " + key);
                        }
                    }
                }

            } catch (IOException e) {
                // Only IOException becomes a false result; other exceptions propagate to the
                // caller.
                LOG.error("Error in serialize input Object: File " + key + " NOT saved", e);
                return false;
            }
            LOG.info("Serialized object in input File " + key + " saved to Internal Storage at: " + key);
            return true;
        }

        @Override
        public InputMap createMap() {
            // Both load and the framework get an AnswerMap, which matches the AnswerItem entries
            // that save keeps.
            return new AnswerMap();
        }

        /**
         * The file holds a Java-serialized String object, not raw JSON text, so it is read through
         * ObjectInputStream and cast. Any failure, including a missing file, gives null, and load
         * then treats that as no draft.
         */
        private static String readInputFile(String key) {

            String input = null;
            try {
                LOG.error("De-Serializing session from json : " + key + " ... ");
                // try-with-resources closes both streams even when readObject or the cast throws.
                try (FileInputStream fis = MainApplication.getInstance().openFileInput(key);
                     ObjectInputStream oos = new ObjectInputStream(fis)) {
                    input = (String) oos.readObject();
                }

            } catch (Exception e) {
                LOG.error("Error De-Serializing session from jsons : " + key);
            }
            return input;
        }
    }


    // JSON keys of the stored input snapshot
    private static final class InputEntry {
        /**
         * index is the key the answer had in the InputMap, stored as "a".
         */
        @SerializedName("a")
        int index;
        @SerializedName("b")
        AnswerItem input;
    }

    /**
     * size holds the map's current key, which can differ from the number of entries. For example,
     * keys 0 and 3 with current key 4 give size 4 and two entries.
     */
    private static final class InputSnapshot {
        @SerializedName("a")
        int size;
        @SerializedName("b")
        List<InputEntry> entries;
    }


    /**
     * Persists the SessionState under the draft name plus ".session", kept separate from the
     * answers stored by InputDataSource.
     */
    private static final class SessionDataSource implements SessionStore.SessionSerializer<SessionState> {
        String key;

        SessionDataSource(String key) {
            this.key = key;
        }

        public static SessionDataSource create(String key) {
            return new SessionDataSource(key);
        }

        @Override
        public void release() {
            if (key != null)
                key = null;
        }

        @Override
        public SessionState load(FormContext session) {

            // Stays null when no content is found or anything fails, so a missing session draft
            // and an unreadable one look the same to the caller.
            SessionState state = null;
            try {
                String json = null;

                // As with the answers, the repository record is checked first and the file is read
                // only when its content is empty.
                DraftSessionFileItem document = FnolRepository.getInstance().loadDocument(key);
                if (document != null)
                    json = document.getContent();

                // falls back to the serialized file when the database holds no content
                if (TextUtils.isEmpty(json))
                    json = readSessionFile(key);

                if (!TextUtils.isEmpty(json)) {
                    LOG.error("De-Serialized session from " + key + ", content : " + json);
                    Gson gson = GsonFactory.createGson(false);
                    // The whole SessionState is mapped by Gson, so its field names make up the
                    // stored JSON format; renaming a field stops older drafts from restoring it.
                    state = gson.fromJson(json, SessionState.class);
                }
            } catch (Exception e) {
                LOG.error("Error in deserializing session object : ", e);
            }
            return state;
        }

        /**
         * Same format as readInputFile: a Java-serialized String in a private file named by key,
         * with null returned on any failure.
         */
        private static String readSessionFile(String key) {

            String input = null;
            try {
                LOG.error("De-Serializing session from json : " + key + " ... ");
                try (FileInputStream fis = MainApplication.getInstance().openFileInput(key);
                     ObjectInputStream oos = new ObjectInputStream(fis)) {
                    input = (String) oos.readObject();
                }

            } catch (Exception e) {
                LOG.error("Error De-Serializing session from jsons : " + key);
            }
            return input;
        }

        @Override
        public boolean save(FormContext session, SessionState state) {

            try {
                Gson gson = GsonFactory.createGson(false);

                String json = gson.toJson(state);
                LOG.error("Serializing session in " + key + " , content : " + json);
                if (!TextUtils.isEmpty(json)) {

                    // Reuses the stored record for key if there is one; otherwise a new record is
                    // created with key as its identifier before the content is set.
                    DraftSessionFileItem item = FnolRepository.getInstance().loadDocument(key);
                    if (item == null) {
                        item = new DraftSessionFileItem();
                        item.setIdentifier(key);
                    }

                    item.setContent(json);
                    // the file copy is deleted once the content is stored in the database
                    if (FnolRepository.getInstance().removeDocument(item)) {
                        if (MainApplication.getInstance().deleteFile(key)) {
                            LOG.error("Error deleting serialized file with name " + key);
                        }
                    }
                }

            } catch (Exception e) {
                LOG.error("Error in serializing session object : ", e);
                return false;
            }
            return true;
        }
    }

}
