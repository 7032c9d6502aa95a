/*
 * Wires ten actions of the flow activity, each to one use-case class and one LiveData. The
 * constructor builds an ActionRegistry per action from its use case and binds it to a LiveData
 * through a mapper that returns its input unchanged; onRegisterCommands then hands all ten
 * registries to the base class. Eight registries carry an @ActionTrigger name that matches an
 * @ActionParams method building that action's Bundle. onRetrieveAppData and onPostFNOLRequest have
 * no such method in this class. Results reach the view through the getters.
 */
package cra.sysdata.com.craapp.viewmodel;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.model.AddressList;
import cra.sysdata.com.craapp.model.AttachmentEmpty;
import cra.sysdata.com.craapp.model.AttachmentParcel;
import cra.sysdata.com.craapp.model.CodeParcel;
import cra.sysdata.com.craapp.model.CountedLong;
import cra.sysdata.com.craapp.model.EmptyScreen;
import cra.sysdata.com.craapp.model.EmptyUiRecord;
import cra.sysdata.com.craapp.model.EntryData;
import cra.sysdata.com.craapp.model.NetworkNull;
import cra.sysdata.com.craapp.model.SessionInfo;
import cra.sysdata.com.craapp.usecase.GetSessionUserUseCase;
import cra.sysdata.com.craapp.fnol.CallWfActAssistanceServiceUseCase;
import cra.sysdata.com.craapp.fnol.DeleteDraftUseCase;
import cra.sysdata.com.craapp.fnol.DownloadFileUseCase;
import cra.sysdata.com.craapp.fnol.DraftLoadUseCase;
import cra.sysdata.com.craapp.fnol.GeocoderUseCase;
import cra.sysdata.com.craapp.fnol.LoadWorkflowUseCase;
import cra.sysdata.com.craapp.fnol.UpdateWorkflowUseCase;
import cra.sysdata.com.craapp.fnol.UpdateWorkflowUseCase2;
import cra.sysdata.com.craapp.fnol.UploadFnolUseCase;

import app.session.store.UserInput;

import mvvm.arch.core.action.ActionRegistry;
import app.data.resource.Resource;
import mvvm.arch.core.viewmodel.ActionParams;
import mvvm.arch.core.viewmodel.ActionTrigger;
import mvvm.arch.core.viewmodel.BaseViewModel;

/**
 * Holds one LiveData per action, and each is bound to exactly one registry in the constructor.
 */
public class FlowActivityViewModel extends BaseViewModel {

    /**
     * Fed by GetSessionUserUseCase through passStateZ.
     */
    private final MutableLiveData<Resource<AppData>> appDataLiveData = new MutableLiveData<>();
    @ActionTrigger(actions = "onRetrieveAppData")
    private final ActionRegistry retrieveAppDataCommand;

    private final MutableLiveData<Resource<EmptyUiRecord>> postFnolLiveData = new MutableLiveData<>();
    @ActionTrigger(actions = "onPostFNOLRequest")
    private final ActionRegistry postFnolCommand;

    private final MutableLiveData<Resource<AddressList>> geoLocationLiveData = new MutableLiveData<>();
    @ActionTrigger(actions = "onRetrieveLocationUsingGeoCoder")
    private final ActionRegistry geoLocationCommand;

    /**
     * Typed AttachmentParcel and carries whatever LoadWorkflowUseCase produces, forwarded by
     * passStateC.
     */
    private final MutableLiveData<Resource<AttachmentParcel>> workflowLiveData = new MutableLiveData<>();
    @ActionTrigger(actions = "onRetrieveWorkflow")
    private final ActionRegistry retrieveWorkflowCommand;

    private final MutableLiveData<Resource<CodeParcel>> workflowDraftLiveData = new MutableLiveData<>();
    @ActionTrigger(actions = "onRetrieveWorkflowDraft")
    private final ActionRegistry retrieveWorkflowDraftCommand;

    /**
     * Fed by UpdateWorkflowUseCase2, which is a separate class from the UpdateWorkflowUseCase that
     * backs ACT_ASSISTANCE_EMAIL.
     */
    private final MutableLiveData<Resource<EntryData>> updateWorkflowLiveData = new MutableLiveData<>();
    @ActionTrigger(actions = "onUpdateWorkflow")
    private final ActionRegistry updateWorkflowCommand;

    private final MutableLiveData<Resource<AttachmentEmpty>> removeWorkflowLiveData = new MutableLiveData<>();
    @ActionTrigger(actions = "onRemoveWorkflow")
    private final ActionRegistry removeWorkflowCommand;

    /**
     * The PDF download result is typed SessionInfo, and passStateG forwards it as it is.
     */
    private final MutableLiveData<Resource<SessionInfo>> pdfDownloadLiveData = new MutableLiveData<>();
    @ActionTrigger(actions = "DOWNLOAD_PDF_DOCUMENT")
    private final ActionRegistry pdfDownloadCommand;

    private final MutableLiveData<Resource<NetworkNull>> assistanceLiveData = new MutableLiveData<>();
    @ActionTrigger(actions = "ACT_ASSISTANCE")
    private final ActionRegistry assistanceCommand;

    private final MutableLiveData<Resource<EmptyScreen>> assistanceEmailLiveData = new MutableLiveData<>();
    @ActionTrigger(actions = "ACT_ASSISTANCE_EMAIL")
    private final ActionRegistry assistanceEmailCommand;

    /**
     * Each block follows the same three steps: forUseCase picks the use-case class, bind pairs the
     * target LiveData with its mapper, and build yields the registry for the final field. Java
     * requires every final field to be assigned by the end of the constructor, so all ten
     * registries must be built here rather than in onRegisterCommands.
     */
    public FlowActivityViewModel() {

        ActionRegistry.Builder retrieveAppDataCommandbuilder =
                ActionRegistry.forUseCase(GetSessionUserUseCase.class);
        retrieveAppDataCommandbuilder.bind(appDataLiveData, this::passStateZ);
        retrieveAppDataCommand = retrieveAppDataCommandbuilder.build();

        ActionRegistry.Builder postFnolCommandbuilder =
                ActionRegistry.forUseCase(UploadFnolUseCase.class);
        postFnolCommandbuilder.bind(postFnolLiveData, this::passStateA);
        postFnolCommand = postFnolCommandbuilder.build();

        ActionRegistry.Builder geoLocationCommandbuilder =
                ActionRegistry.forUseCase(GeocoderUseCase.class);
        geoLocationCommandbuilder.bind(geoLocationLiveData, this::passStateB);
        geoLocationCommand = geoLocationCommandbuilder.build();

        ActionRegistry.Builder retrieveWorkflowCommandbuilder =
                ActionRegistry.forUseCase(LoadWorkflowUseCase.class);
        retrieveWorkflowCommandbuilder.bind(workflowLiveData, this::passStateC);
        retrieveWorkflowCommand = retrieveWorkflowCommandbuilder.build();

        ActionRegistry.Builder retrieveWorkflowDraftCommandbuilder =
                ActionRegistry.forUseCase(DraftLoadUseCase.class);
        retrieveWorkflowDraftCommandbuilder.bind(workflowDraftLiveData, this::passStateD);
        retrieveWorkflowDraftCommand = retrieveWorkflowDraftCommandbuilder.build();

        // The builder variable is called register, but it produces updateWorkflowCommand for the
        // onUpdateWorkflow action.
        ActionRegistry.Builder registerCommandbuilder =
                ActionRegistry.forUseCase(UpdateWorkflowUseCase2.class);
        registerCommandbuilder.bind(updateWorkflowLiveData, this::passStateE);
        updateWorkflowCommand = registerCommandbuilder.build();

        ActionRegistry.Builder removeWorkflowCommandBuilder =
                ActionRegistry.forUseCase(DeleteDraftUseCase.class);
        removeWorkflowCommandBuilder.bind(removeWorkflowLiveData, this::passStateF);
        removeWorkflowCommand = removeWorkflowCommandBuilder.build();

        ActionRegistry.Builder pdfDownloadCommandbuilder =
                ActionRegistry.forUseCase(DownloadFileUseCase.class);
        pdfDownloadCommandbuilder.bind(pdfDownloadLiveData, this::passStateG);
        pdfDownloadCommand = pdfDownloadCommandbuilder.build();

        ActionRegistry.Builder assistanceCommandbuilder =
                ActionRegistry.forUseCase(CallWfActAssistanceServiceUseCase.class);
        assistanceCommandbuilder.bind(assistanceLiveData, this::passStateH);
        assistanceCommand = assistanceCommandbuilder.build();

        // Takes the same five parameters as ACT_ASSISTANCE but is backed by UpdateWorkflowUseCase.
        ActionRegistry.Builder assistanceEmailCommandBuilder =
                ActionRegistry.forUseCase(UpdateWorkflowUseCase.class);
        assistanceEmailCommandBuilder.bind(assistanceEmailLiveData, this::passStateI);
        assistanceEmailCommand = assistanceEmailCommandBuilder.build();
    }

    /**
     * Passes all ten registries in one call; a registry left out of this list would be built but
     * never handed to registerCommands.
     */
    @Override
    protected void onRegisterCommands() {
        registerCommands(retrieveAppDataCommand, postFnolCommand, retrieveWorkflowCommand, retrieveWorkflowDraftCommand,
                updateWorkflowCommand, removeWorkflowCommand, geoLocationCommand, pdfDownloadCommand,
                assistanceCommand, assistanceEmailCommand);
    }

    /**
     * Forwards the five values unchanged to LoadWorkflowUseCase.buildArguments; the coordinates
     * arrive as strings, not numbers.
     */
    @ActionParams(actionName = "onRetrieveWorkflow")
    public Bundle prepareRetrieveWorkflowAction(String solutionType, String locationLat, String locationLon, String imei, String moduleRef) {
        return LoadWorkflowUseCase.buildArguments(solutionType, locationLat, locationLon, imei, moduleRef);
    }

    /**
     * Only imei.getTimeout() is read from the CountedLong, so imei must be non-null. The second
     * argument is always 0.
     */
    @ActionParams(actionName = "onRetrieveWorkflowDraft")
    public Bundle prepareRetrieveWorkflowDraftAction(CountedLong imei) {
        return DraftLoadUseCase.createArguments(imei.getTimeout(), 0);
    }

    /**
     * Builds the Bundle here instead of through a use-case helper. The UserInput is the only
     * entry, stored as a Parcelable under workflow.user.input, so whatever reads this Bundle must
     * use that exact key.
     */
    @ActionParams(actionName = "onUpdateWorkflow")
    public Bundle prepareUpdateWorkflowAction(UserInput userInput) {

        Bundle bundle = new Bundle();
        bundle.putParcelable("workflow.user.input", userInput);
        return bundle;
    }

    /**
     * Wraps the single long through DeleteDraftUseCase.createBundle.
     */
    @ActionParams(actionName = "onRemoveWorkflow")
    public Bundle prepareRemoveWorkflowAction(long solutionType) {
        return DeleteDraftUseCase.createBundle(solutionType);
    }

    /**
     * Shares its Java name with the onRemoveWorkflow preparer. The compiler tells the two apart by
     * their parameter types, and the annotation ties this one to the geocoder action.
     */
    @ActionParams(actionName = "onRetrieveLocationUsingGeoCoder")
    public Bundle prepareRemoveWorkflowAction(String key, int maxResults) {
        return GeocoderUseCase.createBundle(key, maxResults);
    }

    /**
     * documentId, documentDescription and the deleteFile flag go to
     * DownloadFileUseCase.createBundle in that order.
     */
    @ActionParams(actionName = "DOWNLOAD_PDF_DOCUMENT")
    public Bundle preparePdfDownloadAction(String documentId, String documentDescription, boolean deleteFile) {
        return DownloadFileUseCase.createBundle(documentId, documentDescription, deleteFile);
    }

    @ActionParams(actionName = "ACT_ASSISTANCE")
    public Bundle prepareActAssistanceAction(String workflowName, double latitude, double longitude, String uoc, String language) {

        // Coordinates stay doubles here, unlike the string coordinates passed for
        // onRetrieveWorkflow.
        return CallWfActAssistanceServiceUseCase.createBundle(workflowName, latitude, longitude, uoc, language);
    }

    /**
     * The parameters are the same as for ACT_ASSISTANCE, but the Bundle comes from
     * UpdateWorkflowUseCase.createBundle, which matches the use case bound to this action in the
     * constructor.
     */
    @ActionParams(actionName = "ACT_ASSISTANCE_EMAIL")
    public Bundle prepareActAssistanceEmailAction(String workflowName, double latitude, double longitude, String uoc, String language) {

        return UpdateWorkflowUseCase.createBundle(workflowName, latitude, longitude, uoc, language);
    }

    /**
     * The getters in this class return the MutableLiveData itself, so a caller can set values on
     * it as well as observe it.
     */
    public MutableLiveData<Resource<SessionInfo>> getPdfDownloadLiveData() {
        return pdfDownloadLiveData;
    }

    public MutableLiveData<Resource<NetworkNull>> getAssistanceLiveData() {
        return assistanceLiveData;
    }

    public MutableLiveData<Resource<EmptyScreen>> getAssistanceEmailLiveData() {
        return assistanceEmailLiveData;
    }

    public MutableLiveData<Resource<EmptyUiRecord>> getPostFnolLiveData() {
        return postFnolLiveData;
    }

    public MutableLiveData<Resource<AppData>> getAppDataLiveData() { return appDataLiveData; }

    public MutableLiveData<Resource<AddressList>> getGeoLocationLiveData() {
        return geoLocationLiveData;
    }

    public MutableLiveData<Resource<CodeParcel>> getWorkflowDraftLiveData() {
        return workflowDraftLiveData;
    }

    public MutableLiveData<Resource<AttachmentParcel>> getWorkflowLiveData() {
        return workflowLiveData;
    }

    public MutableLiveData<Resource<EntryData>> getUpdateWorkflowLiveData() {
        return updateWorkflowLiveData;
    }

    // Pass-through mappers: each use-case result is published unchanged.
    private Resource<EmptyUiRecord> passStateA(Resource<EmptyUiRecord> s) {
        return s;
    }

    private Resource<AddressList> passStateB(Resource<AddressList> s) {
        return s;
    }

    private Resource<AttachmentParcel> passStateC(Resource<AttachmentParcel> s) {
        return s;
    }
    private Resource<CodeParcel> passStateD(Resource<CodeParcel> s) {
        return s;
    }
    private Resource<EntryData> passStateE(Resource<EntryData> s) {
        return s;
    }

    private Resource<AttachmentEmpty> passStateF(Resource<AttachmentEmpty> s) {
        return s;
    }

    private Resource<SessionInfo> passStateG(Resource<SessionInfo> s) {
        return s;
    }

    private Resource<NetworkNull> passStateH(Resource<NetworkNull> s) {
        return s;
    }

    private Resource<EmptyScreen> passStateI(Resource<EmptyScreen> s) {
        return s;
    }

    private Resource<AppData> passStateZ(Resource<AppData> s) {
        return s;
    }
}
