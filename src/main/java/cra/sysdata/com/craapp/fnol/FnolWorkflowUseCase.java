/*
 * Fetches the workflow for one report id and turns its nodes into a single FnolAction that holds
 * UI action view models. createObservable registers builders keyed by node type. It then fetches
 * from either the orchestrator endpoint or the report-details endpoint; the orchestrator reply is
 * reshaped into a WritableDataWrapper holding a UserProfile2 parsed from JSON. processResult sends
 * successful data through FnolResponseMapper, which calls the matching builder for each node. The
 * builder map is instance state: createObservable fills it, and processResult uses it and then
 * drops it. FnolWorkflowState carries the mapped result across Parcel boundaries.
 */
package cra.sysdata.com.craapp.fnol;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Pair;

import com.zennevia.extmodule_network_aznow.api.rest.data.dto.WritableDataWrapper;
import com.zennevia.extmodule_network_aznow.model.AgencyOfficeItem;
import com.zennevia.extmodule_network_aznow.model.Accident;
import com.zennevia.extmodule_network_aznow.model.Attachment;
import com.zennevia.extmodule_network_aznow.model.ClaimReport;
import com.zennevia.extmodule_network_aznow.model.DamageReport;
import com.zennevia.extmodule_network_aznow.model.InsuredVehicle;
import com.zennevia.extmodule_network_aznow.model.InvolvedVehicle;
import com.zennevia.extmodule_network_aznow.model.Location2;
import com.zennevia.extmodule_network_aznow.model.Node;
import com.zennevia.extmodule_network_aznow.model.Note;
import com.zennevia.extmodule_network_aznow.api.message.payload.claim.Owner;
import com.zennevia.extmodule_network_aznow.api.message.payload.claim.Person;
import com.zennevia.extmodule_network_aznow.model.UserProfile2;
import com.zennevia.extmodule_network_aznow.api.message.payload.claim.Witness;
import com.zennevia.extmodule_network_aznow.viewholder.ChoosePhotoViewPropertyHolder;
import com.zennevia.extmodule_network_aznow.api.workflow.viewholder.GeolocalizationViewPropertyHolder;
import com.zennevia.extmodule_network_aznow.api.workflow.viewholder.GeolocatorViewPropertyHolder;
import com.zennevia.extmodule_network_aznow.api.workflow.viewholder.NoModuloCaiViewPropertyHolder;
import com.zennevia.extmodule_network_aznow.api.workflow.viewholder.ViewPropertyInfo;
import com.zennevia.extmodule_network_aznow.api.workflow.viewholder.ViewPropertyResult;
import com.zennevia.extmodule_network_cra.cra.AwpFnolWorkflowResponse;
import com.zennevia.extmodule_network_cra.cra.AwpFnolWorkflowResponseData;

import cra.sysdata.com.craapp.prefs.AppPreferences;
import cra.sysdata.com.craapp.repository.ClaimRepository;
import cra.sysdata.com.craapp.repository.FnolRepository;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.utils.DateUtils;
import cra.sysdata.com.craapp.utils.GsonFactory;

import app.incident.model.TestimonyInput;
import app.incident.model.Party;

import app.uikit.action.model.CoverageAction;
import app.uikit.action.model.FnolAction;
import app.uikit.action.model.TestimonyAction;

import app.model.parcel.OperationStatus;
import app.data.resource.Resource;

import app.arch.core.usecase.UseCase;

import io.reactivex.Observable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FnolWorkflowUseCase extends UseCase<Resource<FnolWorkflowUseCase.FnolWorkflowState>> {

    private static final Logger LOG = LoggerFactory.getLogger(FnolWorkflowUseCase.class);

    /**
     * This map is keyed by the strings returned by Node.getType. It is rebuilt on each
     * createObservable call, and processResult clears and nulls it after a success or failure
     * result.
     */
    private Map<String, ActionBuilder> actionBuilders;

    public FnolWorkflowUseCase(io.reactivex.Scheduler subscribeScheduler, io.reactivex.Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    /**
     * The capacity of 1 is only a hint; the Bundle grows to hold the second key. useOrchestrator
     * selects which endpoint createObservable uses.
     */
    public static Bundle newArguments(String idFnol, boolean useOrchestrator) {
        Bundle b = new Bundle(1);
        b.putString("bundle.idfnol.identifier", idFnol);
        b.putBoolean("bundle.useorchestrator", useOrchestrator);
        return b;
    }

    /**
     * La response deserializzata viene mappata. Nel caso di esito positivo, l'array di oggetti
     * UI Toolkit Action viene inserito nella response finale.
     */
    private Resource processResult(Resource result) throws Exception {

        // Only a SUCCESS with non-null data is mapped. The cast relies on both sources emitting a
        // WritableDataWrapper, which the orchestrator branch builds explicitly.
        if (result.status == Resource.ResourceStatus.SUCCESS && result.data != null) {
            WritableDataWrapper data = (WritableDataWrapper) result.data;
            Map<String, ActionBuilder> workerMaps = actionBuilders;
            ViewPropertyResult response = FnolResponseMapper.buildResponse(workerMaps, data.getData());

            FnolWorkflowState wrapper = OperationStatus.createOk(FnolWorkflowState.class);
            wrapper.setResult(response);
            // The builders are cleared only after mapping has finished, because buildResponse
            // reads them. The next createObservable call registers a fresh set.
            if (workerMaps != null) {
                workerMaps.clear();
                actionBuilders = null;
            }
            return Resource.success(wrapper);
        } else if (result.status == Resource.ResourceStatus.FAILED) {
            // The failure path also discards the builders. It keeps the original message and
            // throwable, wrapped around an empty failed state.
            Map<String, ActionBuilder> workerMaps = actionBuilders;
            if (workerMaps != null) {
                workerMaps.clear();
                actionBuilders = null;
            }

            FnolWorkflowState wrapper = OperationStatus.createFailed(FnolWorkflowState.class);

            Resource<FnolWorkflowState> completedResponse = Resource.errorWithData(result.message, wrapper,
                    result.throwable);

            return completedResponse;
        }

        // Any other status, such as a success with null data, passes through copyWith with its
        // data set to null.
        return Resource.copyWith(result, null);
    }

    @Override
    protected Observable<Resource<FnolWorkflowState>> createObservable(Bundle arguments) {
        // Without the id key, the error is delivered through Observable.error instead of being
        // thrown to the caller.
        if (arguments != null && arguments.containsKey("bundle.idfnol.identifier")) {
            // Session loading
            String userId = SessionHolder.getInstance().getSession()
                    .getUserId();

            String idFnol = arguments.getString("bundle.idfnol.identifier");

            // The flag defaults to false, which selects the report-details endpoint.
            boolean useOrchestrator = arguments.getBoolean("bundle.useorchestrator", false);

            // Both photo builders receive the same base URL, report id and user id, captured here
            // for this call.
            final String baseUrl = AppPreferences.getBaseUrl();
            actionBuilders = new HashMap<>();
            // Node types with no entry here are skipped by the mapper. Both photo keys use the
            // same builder type, so both produce an ACT_CHOOSE_PHOTO action.
            actionBuilders.put("ACT_GEOLOCALIZATION", new GeolocalizationActionBuilder());
            actionBuilders.put("ACT_NO_MODULO_CAI", new NoModuloCaiActionBuilder());
            actionBuilders.put("ACT_COVERAGE", new CoverageActionBuilder());
            actionBuilders.put("ACT_TESTIMONE", new TestimonyActionBuilder());
            actionBuilders.put("ACT_GEOLOCATOR", new GeolocatorActionBuilder());
            actionBuilders.put("ACT_CHOOSE_PHOTO", new ChoosePhotoActionBuilder(baseUrl, idFnol, userId));
            actionBuilders.put("ACT_CHOOSE_PHOTO_ONLY", new ChoosePhotoActionBuilder(baseUrl, idFnol, userId));

            Observable<? extends Resource> observable = useOrchestrator ?
                        // trasformo AwpFnolWorkflowResponse -> WritableDataWrapper e
                        // AwpFnolWorkflowResponseData -> UserProfile2
                        ClaimRepository.getInstance().getFnolWorkflow(userId, idFnol)
                                .map(response -> {
                                    // A response with no payload yields null data. A payload with
                                    // no inner data yields a wrapper with a null profile, which
                                    // buildResponse turns into a result with no property holder.
                                    AwpFnolWorkflowResponse awpResponse = response.data;
                                    Object data = null;
                                    WritableDataWrapper wrapper = null;
                                    UserProfile2 actualValue = null;
                                    if (awpResponse != null) {
                                        AwpFnolWorkflowResponseData responseData = awpResponse.getData();
                                        wrapper = new WritableDataWrapper();
                                        if (responseData != null) {
                                            // The workflow JSON string inside the reply is
                                            // deserialized into the same UserProfile2 type that
                                            // the other endpoint supplies.
                                            actualValue = GsonFactory.createGson(true)
                                                    .fromJson(awpResponse.getData().getWorkflowJson(), UserProfile2.class);
                                        }
                                        wrapper.setData(actualValue);
                                        data = wrapper;
                                    }
                                    // copyWith keeps the response's status and message and swaps
                                    // in the converted data.
                                    return Resource.copyWith(response, data);
                                })
                    : FnolRepository.getInstance().fetchReportDetails(userId, idFnol);
            // observeOn moves processResult and all builder work onto the io scheduler, whichever
            // thread emitted the response.
            return observable
                    .observeOn(io.reactivex.schedulers.Schedulers.io())
                    .map(result -> processResult(result));
        }
        return Observable.error(new IllegalArgumentException("Error during reading Bundle. It cannot be null!"));
    }

    /**
     * La risposta ottenuta viene trasformata in array di oggetti UI Toolkit Action, di appropriate
     * viewholder
     */
    public static final class FnolResponseMapper {

        /**
         * Costruisce un oggetto UI Toolkit Action, utilizzando i worker
         */
        public static ViewPropertyResult buildResponse(Map<String, ActionBuilder> workers, UserProfile2 userProfile) {
            // A null profile returns a result with no property holder.
            ViewPropertyResult finalResult = new ViewPropertyResult();
            if (userProfile != null) {
                List<Pair<ViewPropertyResult, Node>> items = new ArrayList<>();
                List<Node> nodes = userProfile.getNodes();
                if (nodes != null && !nodes.isEmpty()) {
                    ViewPropertyResult result = null;
                    Pair<ViewPropertyResult, Node> item;
                    // Each node's type selects a builder. A null node, an empty type, an
                    // unregistered type or a null build result skips that node, so source order is
                    // kept but the list can be shorter. For example, the nodes ACT_COVERAGE, "X"
                    // and null give one item.
                    for (int i = 0; i < nodes.size(); i++) {
                        result = null;
                        item = null;
                        Node node = nodes.get(i);
                        String actionName = node != null
                                ? node.getType()
                                    : null;

                        if (!TextUtils.isEmpty(actionName)) {
                            ActionBuilder actionBuilder = workers.get(actionName);
                            if (actionBuilder != null) {
                                result = actionBuilder.build(node);
                            }
                        }
                        if (result != null) {
                            // The second element of the Pair is left null, so the node itself is
                            // not carried into the list.
                            item = new Pair<>(result, null);
                            items.add(item);
                        }
                    }
                }
                // A FnolAction is set even when there are no nodes, in which case its list is
                // empty.
                FnolAction fnolAction = new FnolAction();
                fnolAction.setAction("ACT_FNOL");
                fnolAction.setActions(items);
                finalResult.setPropertyHolder(fnolAction);
            }
            return finalResult;
        }
    }

    /**
     * Copies a testimony node's witness block into a TestimonyInput made of five lists.
     */
    private static final class TestimonyActionBuilder implements ActionBuilder<ViewPropertyResult> {

        @Override
        public ViewPropertyResult build(Node value) {
            // A null node gives a null result, which the mapper skips.
            ViewPropertyResult finalResult = null;
            if (value != null) {
                ViewPropertyInfo info = new ViewPropertyInfo();
                info.setTitle(value.getTitle());

                ClaimReport userInputs = value.getUserInputs();
                TestimonyAction action = null;
                // With no user inputs, the result still carries the title info, but its holder is
                // null.
                if (userInputs != null) {
                    action = new TestimonyAction();
                    action.setAction("ACT_TESTIMONE");

                    Accident witness = userInputs.getWitness();
                    TestimonyInput input = new TestimonyInput();
                    // With no witness block, the action gets a TestimonyInput whose lists are
                    // never set.
                    if (witness != null) {

                        // Events

                        List<Note> events = witness.getEvent();
                        // Items from getEvents are appended to the list returned by getEvent, so
                        // events from getEvent come first in the merged list.
                        List<Note> events2 = witness.getEvents();
                        if (events2 != null) {
                            events.addAll(events2);
                        }

                        List<TestimonyInput.Event> inputEvents = new ArrayList<>();
                        int sz = events.size();
                        // Each Note becomes an Event carrying its notes and order. The order value
                        // is copied, but the list is not sorted by it.
                        for (int i = 0; i < sz; i++) {
                            Note e = events.get(i);

                            TestimonyInput.Event inputEvent = new TestimonyInput.Event();
                            inputEvent.setNotes(e.getNotes());
                            inputEvent.setOrder(e.getOrder());

                            inputEvents.add(inputEvent);
                        }
                        input.setEvents(inputEvents);
                        // Owners
                        List<Owner> owners = witness.getOwners();
                        // Owners, people, vehicles and witnesses follow the same pattern, copied
                        // field by field in source order.
                        List<TestimonyInput.Owner> inputOwners = new ArrayList<>();
                            for (int i = 0; i < owners.size(); i++) {
                                Owner rawInput = owners.get(i);
                                TestimonyInput.Owner o = new TestimonyInput.Owner();
                                o.setNotes(rawInput.getNotes());
                                o.setOrder(rawInput.getOrder());
                                o.setName(rawInput.getName());
                                o.setPhoneNumber(rawInput.getPhoneNumber());
                                inputOwners.add(o);
                            }
                        input.setOwners(inputOwners);

                        List<Person> people = witness.getPeople();
                        List<TestimonyInput.Person> inputPeople = new ArrayList<>();
                        for (int i = 0; i < people.size(); i++) {
                            Person rawInput = people.get(i);
                            TestimonyInput.Person person = new TestimonyInput.Person();
                            person.setNotes(rawInput.getNotes());
                            person.setOrder(rawInput.getOrder());
                            person.setName(rawInput.getName());
                            person.setPhoneNumber(rawInput.getPhoneNumber());

                            inputPeople.add(person);
                        }
                        input.setPeople(inputPeople);

                        List<InvolvedVehicle> vehicles = witness.getVehicles();
                        List<TestimonyInput.Vehicle> inputVehicles = new ArrayList<>();
                        for (int i = 0; i < vehicles.size(); i++) {
                            InvolvedVehicle rawInput = vehicles.get(i);
                            TestimonyInput.Vehicle v = new TestimonyInput.Vehicle();
                            v.setInsuranceCompany(rawInput.getInsuranceCompany());
                            v.setModel(rawInput.getModel());
                            v.setNationality(rawInput.getNationality());
                            v.setOrder(rawInput.getOrder());
                            v.setRegistrationNumber(rawInput.getRegistrationNumber());

                            inputVehicles.add(v);
                        }
                        input.setVehicles(inputVehicles);

                        List<Witness> witnesses = witness.getWitnesses();
                        List<TestimonyInput.Witness> inputWitnesses = new ArrayList<>();
                        for (int i = 0; i < witnesses.size(); i++) {
                            Witness rawInput = witnesses.get(i);
                            TestimonyInput.Witness w = new TestimonyInput.Witness();
                            w.setNotes(rawInput.getNotes());
                            w.setOrder(rawInput.getOrder());
                            w.setName(rawInput.getName());
                            w.setPhoneNumber(rawInput.getPhoneNumber());

                            inputWitnesses.add(w);
                        }
                        input.setWitnesses(inputWitnesses);
                    }

                    // The input is attached even when the witness block was null.
                    action.setInput(input);
                }

                // Every non-null node produces a result that carries its title.
                finalResult = new ViewPropertyResult();
                finalResult.setPropertyHolder(action);
                finalResult.setPropertyInfo(info);
            }
            return finalResult;
        }
    }

    /**
     * Turns the node's coverage list into Party entries for a coverage action.
     */
    private static final class CoverageActionBuilder implements ActionBuilder<ViewPropertyResult> {

        @Override
        public ViewPropertyResult build(Node value) {
            ViewPropertyResult finalResult = null;
            if (value != null) {
                ViewPropertyInfo info = new ViewPropertyInfo();
                info.setTitle(value.getTitle());

                ClaimReport userInputs = value.getUserInputs();
                CoverageAction c = null;
                if (userInputs != null) {
                    List<InsuredVehicle> coverage = userInputs.getCoverage();
                    List<Party> parties = new ArrayList<>();
                    // A coverage value of 1 marks the party as covered; any other value, such as 0
                    // or 2, marks it as not covered.
                    for (int i = 0; i < coverage.size(); i++) {
                        InsuredVehicle rawInput = coverage.get(i);
                        Party p = new Party();
                        p.setCovered(rawInput.getCoverage() == 1);
                        p.setMake(rawInput.getMake());
                        p.setModel(rawInput.getModel());
                        p.setPlate(rawInput.getPlate());

                        parties.add(p);
                    }

                    c = new CoverageAction();
                    c.setAction("ACT_COVERAGE");
                    c.setParties(parties);
                }

                finalResult = new ViewPropertyResult();
                finalResult.setPropertyHolder(c);
                finalResult.setPropertyInfo(info);
            }
            return finalResult;
        }
    }

    /**
     * Copies the geolocator office record field by field into a holder tagged ACT_GEOLOCATOR.
     */
    private static final class GeolocatorActionBuilder implements ActionBuilder<ViewPropertyResult> {

        @Override
        public ViewPropertyResult build(Node value) {
            ViewPropertyResult finalResult = null;
            if (value != null) {
                ViewPropertyInfo info = new ViewPropertyInfo();
                info.setTitle(value.getTitle());

                ClaimReport userInputs = value.getUserInputs();
                GeolocatorViewPropertyHolder g = null;
                if (userInputs != null) {
                    AgencyOfficeItem office = userInputs.getGeolocator();

                    g = new GeolocatorViewPropertyHolder();
                    g.setAction("ACT_GEOLOCATOR");
                    g.setUuid(office.getUuid());
                    g.setCode(office.getCode());
                    g.setType(office.getType());
                    g.setDescription(office.getDescription());
                    g.setRoute(office.getRoute());
                    g.setPostalCode(office.getPostalCode());
                    g.setMunicipality(office.getMunicipality());
                    g.setProvince(office.getProvince());
                    g.setTelephone(office.getTelephone());
                    g.setFax(office.getFax());
                    g.setEmail(office.getEmail());
                    g.setWebsite(office.getWebsite());
                    g.setFacebook(office.getFacebook());
                    g.setDistance(office.getDistance());
                    g.setLongitude(office.getLongitude());
                    g.setLatitude(office.getLatitude());
                }

                finalResult = new ViewPropertyResult();
                finalResult.setPropertyHolder(g);
                finalResult.setPropertyInfo(info);
            }
            return finalResult;
        }
    }

    /**
     * Copies five fields of the node's damage report into a holder tagged ACT_NO_MODULO_CAI.
     */
    private static final class NoModuloCaiActionBuilder implements ActionBuilder<ViewPropertyResult> {

        @Override
        public ViewPropertyResult build(Node value) {
            ViewPropertyResult finalResult = null;
            if (value != null) {
                ViewPropertyInfo info = new ViewPropertyInfo();
                info.setTitle(value.getTitle());

                ClaimReport userInputs = value.getUserInputs();
                NoModuloCaiViewPropertyHolder n = null;
                if (userInputs != null) {
                    DamageReport damageReport = userInputs.getNoModuloCai();
                    n = new NoModuloCaiViewPropertyHolder();
                    n.setAction("ACT_NO_MODULO_CAI");
                    n.setAuthorities(damageReport.getAuthorities());
                    n.setCircumstances(damageReport.getCircumstances());
                    n.setInjuries(damageReport.getInjuries());
                    n.setMaterialDamages(damageReport.getMaterialDamages());
                    n.setPolicyNumber(damageReport.getPolicyNumber());
                }

                finalResult = new ViewPropertyResult();
                finalResult.setPropertyHolder(n);
                finalResult.setPropertyInfo(info);
            }
            return finalResult;
        }
    }

    /**
     * Copies a location into a holder and derives presence flags from its fields.
     */
    private static final class GeolocalizationActionBuilder implements ActionBuilder<ViewPropertyResult> {

        @Override
        public ViewPropertyResult build(Node value) {
            ViewPropertyResult finalResult = null;
            if (value != null) {
                ViewPropertyInfo info = new ViewPropertyInfo();
                info.setTitle(value.getTitle());

                ClaimReport userInputs = value.getUserInputs();
                GeolocalizationViewPropertyHolder g = null;
                if (userInputs != null) {
                    Location2 loc = userInputs.getGeolocalization();
                    g = new GeolocalizationViewPropertyHolder();
                    g.setAction("ACT_GEOLOCALIZATION");
                    g.setLongitude(loc.getLongitude());
                    g.setLatitude(loc.getLatitude());
                    g.setAddress(loc.getAddress());
                    g.setPhoneNumber(loc.getPhoneNumber());

                    // The has-flags are true only for non-empty strings. hasCoordinates is false
                    // only when both values are exactly 0.0, so latitude 45.0 with longitude 0.0
                    // gives true.
                    g.setHasAddress(!TextUtils.isEmpty(loc.getAddress()));
                    g.setHasNotes(!TextUtils.isEmpty(loc.getNotes()));
                    g.setHasPhone(!TextUtils.isEmpty(loc.getPhoneNumber()));
                    g.setHasCoordinates(loc.getLatitude() != 0.0 || loc.getLongitude() != 0.0);
                    // hasDate starts false and becomes true only for a parsed time after the
                    // epoch. dateMillis is set whenever parsing succeeds, so a parsed 0 ms gives
                    // hasDate false with dateMillis 0.
                    Date parse = DateUtils.parseServerDate(loc.getDate());
                    g.setHasDate(false);
                    if (parse != null) {
                        g.setHasDate(parse.getTime() > 0);
                        g.setDateMillis(parse.getTime());
                    }
                    g.setNotes(loc.getNotes());
                }

                finalResult = new ViewPropertyResult();
                finalResult.setPropertyHolder(g);
                finalResult.setPropertyInfo(info);
            }
            return finalResult;
        }
    }

    private static final class ChoosePhotoActionBuilder implements ActionBuilder<ViewPropertyResult> {

        /**
         * These values are captured when createObservable builds the map and are used for every
         * photo URL.
         */
        String baseUrl, idFnol, userId;

        public ChoosePhotoActionBuilder(String baseUrl, String idFnol, String userId) {
            this.baseUrl = baseUrl;
            this.idFnol = idFnol;
            this.userId = userId;
        }

        @Override
        public ViewPropertyResult build(Node value) {
            ViewPropertyResult finalResult = null;
            if (value != null) {
                ViewPropertyInfo info = new ViewPropertyInfo();
                info.setTitle(value.getTitle());

                ClaimReport userInputs = value.getUserInputs();
                ChoosePhotoViewPropertyHolder c = null;
                if (userInputs != null) {
                    List<Attachment> photos = userInputs.getPhotos();
                    List<String> photoUrls = new ArrayList<>();
                    // Each attachment becomes a URL of the form base URL +
                    // "user/workflow/fnol_image/idfnol/" + encoded id + "/filename/" + encoded
                    // name. For example, id "A B" and file "p 1.jpg" give
                    // ".../idfnol/A+B/filename/p+1.jpg". The base URL is concatenated as-is, so it
                    // must end with a slash.
                    for (int i = 0; i < photos.size(); i++) {
                        String fileName = photos.get(i).getFileName();
                        String encodedFnol = "";
                            String encodedFileName = "";
                            try {
                                // A null or empty id or file name becomes an empty path segment.
                                encodedFnol = !TextUtils.isEmpty(idFnol)
                                        ? URLEncoder.encode(idFnol, "UTF-8")
                                        : "";
                                encodedFileName = !TextUtils.isEmpty(fileName)
                                        ? URLEncoder.encode(fileName, "UTF-8")
                                        : "";
                        } catch (UnsupportedEncodingException encodingEx) {
                            LOG.error("Error in url encoding " + encodingEx);
                        }
                        String photoUrl = baseUrl
                                + "user/workflow/fnol_image/idfnol/" + (encodedFnol) + "/filename/" + (encodedFileName);
                        photoUrls.add(photoUrl);
                    }

                    c = new ChoosePhotoViewPropertyHolder();
                    c.setAction("ACT_CHOOSE_PHOTO");
                    c.setPhotoStrings(photoUrls);
                    c.setSelectedPhoto(userId);
                }

                finalResult = new ViewPropertyResult();
                finalResult.setPropertyHolder(c);
                finalResult.setPropertyInfo(info);
            }
            return finalResult;
        }
    }

    /**
     * Builders in this file return null for a null node, and the mapper drops null results.
     */
    public interface ActionBuilder<T extends ViewPropertyResult> {
        T build(Node value);
    }

    /**
     * writeToParcel writes only result, and the Parcel constructor reads only result, so the two
     * must change together.
     */
    public static class FnolWorkflowState extends OperationStatus implements Parcelable{

        private ViewPropertyResult result;

        public FnolWorkflowState() {

        }

        @Override
        public int describeContents() {
            // Returns 0 because nothing in this object is a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.result, flags);
        }

        public ViewPropertyResult getResult() {
            return result;
        }

        public void setResult(ViewPropertyResult result) {
            this.result = result;
        }

        protected FnolWorkflowState(Parcel in) {
            // The Parcel is read in the order it was written, using the class loader of
            // ViewPropertyResult so its type can be resolved.
            this.result = in.readParcelable(ViewPropertyResult.class.getClassLoader());
        }

        /**
         * The Parcelable contract requires this creator to rebuild instances and arrays from a
         * Parcel.
         */
        public static final Creator<FnolWorkflowState> CREATOR
                = new Creator<FnolWorkflowState>() {
            @Override
            public FnolWorkflowState createFromParcel(Parcel source) {
                return new FnolWorkflowState(source);
            }

            @Override
            public FnolWorkflowState[] newArray(int size) {
                return new FnolWorkflowState[size];
            }
        };
    }
}
