/*
 * Drives the injuries claim tracking screen through eight use case actions: GetSessionUserUseCase,
 * draft list loading, claim and report lists, draft deletion, session writes, report selection and
 * single draft loading. The constructor builds one ActionRegistry per use case and binds it to a
 * dedicated LiveData through a pass-through mapper singleton. registerActions hands all eight
 * registries to the base class. Four @ActionParams methods turn caller objects into Bundles for
 * the actions that take input. A plain selectedId field holds a caller-set id outside the LiveData
 * flow.
 */
package cra.sysdata.com.craapp.viewmodel.trackingsinistri;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.model.AttachmentEmpty;
import cra.sysdata.com.craapp.model.CodeParcel;
import cra.sysdata.com.craapp.model.CountData;
import cra.sysdata.com.craapp.model.CountedLong;
import cra.sysdata.com.craapp.model.FlagData;
import cra.sysdata.com.craapp.model.ItemListResponse;
import cra.sysdata.com.craapp.model.ItemSet;
import cra.sysdata.com.craapp.model.TargetCount;
import cra.sysdata.com.craapp.model.TypedValue2;
import cra.sysdata.com.craapp.usecase.GetSessionUserUseCase;
import cra.sysdata.com.craapp.usecase.claims.RetrieveClaimsUseCase;
import cra.sysdata.com.craapp.usecase.claims.RetrieveFnolListUseCase;
import cra.sysdata.com.craapp.usecase.claims.SelectReportUseCase;
import cra.sysdata.com.craapp.usecase.session.PutSessionAction;
import cra.sysdata.com.craapp.fnol.DeleteDraftUseCase;
import cra.sysdata.com.craapp.fnol.DraftLoadUseCase;
import cra.sysdata.com.craapp.fnol.LoadDraftsUseCase;

import app.data.resource.Resource;
import mvvm.arch.core.action.ActionRegistry;
import mvvm.arch.core.viewmodel.ActionParams;
import mvvm.arch.core.viewmodel.ActionTrigger;
import mvvm.arch.core.viewmodel.BaseViewModel;

public class InjuriesViewModel extends BaseViewModel {

    /**
     * All eight LiveData fields are assigned by initializers, which run before the constructor
     * body, so every bind call there receives a non-null object.
     */
    private final MutableLiveData<Resource<AppData>> appDataLiveData = new MutableLiveData<>();

    /**
     * Carries the LoadDraftsUseCase result, typed by its nested DraftList.
     */
    private final MutableLiveData<Resource<LoadDraftsUseCase.DraftList>> workflowDraftsLiveData = new MutableLiveData<>();

    private final MutableLiveData<Resource<ItemSet>> listaSinistriLiveData = new MutableLiveData<>();

    private final MutableLiveData<Resource<ItemListResponse>> listaSegnalazioniLiveData = new MutableLiveData<>();

    /**
     * Bound only to PutSessionAction, whose result it carries as FlagData.
     */
    private final MutableLiveData<Resource<FlagData>> sessionLiveData = new MutableLiveData<>();

    private final MutableLiveData<Resource<AttachmentEmpty>> removeWorkflowLiveData = new MutableLiveData<>();

    private final MutableLiveData<Resource<CodeParcel>> workflowDraftLiveData = new MutableLiveData<>();

    private final MutableLiveData<Resource<CountData>> selectedSegnalazioneLiveData = new MutableLiveData<>();

    @ActionTrigger(actions = "ON_RETRIEVE_APP_DATA")
    private final ActionRegistry appDataAction;

    @ActionTrigger(actions = "DATA_RETRIEVE_WORKFLOW_DRAFTS_LIST")
    private final ActionRegistry workflowDraftsAction;

    @ActionTrigger(actions = "DATA_GET_LISTA_SINISTRI")
    private final ActionRegistry listaSinistriAction;

    @ActionTrigger(actions = "DATA_GET_LISTA_SEGNALAZIONI")
    private final ActionRegistry listaSegnalazioniAction;

    /**
     * This name is onRemoveWorkflow, unlike the upper-case names elsewhere, so callers and
     * prepareRemoveWorkflowAction must use this exact string.
     */
    @ActionTrigger(actions = "onRemoveWorkflow")
    private final ActionRegistry removeWorkflowAction;

    @ActionTrigger(actions = "PUT_SESSION_DATA")
    private final ActionRegistry putSessionAction;

    @ActionTrigger(actions = "SAVE_SELECTED_SEGNALAZIONE_DATA_OBJECT")
    private final ActionRegistry saveSelectedSegnalazioneAction;

    @ActionTrigger(actions = "RETRIEVE_WORKFLOW_DRAFT")
    private final ActionRegistry retrieveWorkflowDraftAction;

    /**
     * Each block repeats three steps: a builder for one use case class, a bind of that use case's
     * LiveData with its mapper singleton, then build. Adding an action takes a new LiveData,
     * mapper, unwrap helper, registry field and an entry in registerActions.
     */
    public InjuriesViewModel() {
        ActionRegistry.Builder appDataBuilder = ActionRegistry.builder(GetSessionUserUseCase.class);
        appDataBuilder.bind(appDataLiveData, InjuriesAppDataTransformer.INSTANCE);
        appDataAction = appDataBuilder.build();

        ActionRegistry.Builder workflowDraftsBuilder = ActionRegistry.builder(LoadDraftsUseCase.class);
        workflowDraftsBuilder.bind(workflowDraftsLiveData, InjuriesWorkflowDraftsTransformer.INSTANCE);
        workflowDraftsAction = workflowDraftsBuilder.build();

        ActionRegistry.Builder listaSinistriBuilder = ActionRegistry.builder(RetrieveClaimsUseCase.class);
        listaSinistriBuilder.bind(listaSinistriLiveData, InjuriesListaSinistriTransformer.INSTANCE);
        listaSinistriAction = listaSinistriBuilder.build();

        ActionRegistry.Builder listaSegnalazioniBuilder = ActionRegistry.builder(RetrieveFnolListUseCase.class);
        listaSegnalazioniBuilder.bind(listaSegnalazioniLiveData, InjuriesListaSegnalazioniTransformer.INSTANCE);
        listaSegnalazioniAction = listaSegnalazioniBuilder.build();

        ActionRegistry.Builder removeWorkflowBuilder = ActionRegistry.builder(DeleteDraftUseCase.class);
        removeWorkflowBuilder.bind(removeWorkflowLiveData, InjuriesRemoveWorkflowTransformer.INSTANCE);
        removeWorkflowAction = removeWorkflowBuilder.build();

        ActionRegistry.Builder putSessionBuilder = ActionRegistry.builder(PutSessionAction.class);
        putSessionBuilder.bind(sessionLiveData, InjuriesSessionTransformer.INSTANCE);
        putSessionAction = putSessionBuilder.build();

        ActionRegistry.Builder saveSelectedSegnalazioneBuilder = ActionRegistry.builder(SelectReportUseCase.class);
        saveSelectedSegnalazioneBuilder.bind(selectedSegnalazioneLiveData, InjuriesSelectedSegnalazioneTransformer.INSTANCE);
        saveSelectedSegnalazioneAction = saveSelectedSegnalazioneBuilder.build();

        ActionRegistry.Builder retrieveWorkflowDraftBuilder = ActionRegistry.builder(DraftLoadUseCase.class);
        retrieveWorkflowDraftBuilder.bind(workflowDraftLiveData, InjuriesWorkflowDraftTransformer.INSTANCE);
        retrieveWorkflowDraftAction = retrieveWorkflowDraftBuilder.build();
    }

    /**
     * A registry that is built but not listed here is never handed to the base class.
     */
    @Override
    protected void registerActions() {
        addActions(appDataAction, workflowDraftsAction, listaSinistriAction, removeWorkflowAction,
                listaSegnalazioniAction, putSessionAction, saveSelectedSegnalazioneAction, retrieveWorkflowDraftAction);
    }


    /**
     * Splits the pair into label, value and value type for PutSessionAction.createBundle; a null
     * pair throws NullPointerException.
     */
    @ActionParams(actionName = "PUT_SESSION_DATA")
    public Bundle preparePutSessionAction(TypedValue2 pair) {
        return PutSessionAction.createBundle(pair.getLabel(), pair.getValue(), pair.getValueType());
    }

    /**
     * Takes a primitive long, so callers cannot pass null; the id goes straight into
     * DeleteDraftUseCase.createBundle.
     */
    @ActionParams(actionName = "onRemoveWorkflow")
    public Bundle prepareRemoveWorkflowAction(long id) {
        return DeleteDraftUseCase.createBundle(id);
    }

    /**
     * Forwards getTimeout and then getRetries from countedLong to
     * DraftLoadUseCase.createArguments, in that order; a null argument throws
     * NullPointerException.
     */
    @ActionParams(actionName = "RETRIEVE_WORKFLOW_DRAFT")
    public Bundle prepareRetrieveWorkflowDraftAction(CountedLong countedLong) {
        return DraftLoadUseCase.createArguments(countedLong.getTimeout(), countedLong.getRetries());
    }

    /**
     * Forwards the target and count to SelectReportUseCase.createBundle for the action bound to
     * selectedSegnalazioneLiveData.
     */
    @ActionParams(actionName = "SAVE_SELECTED_SEGNALAZIONE_DATA_OBJECT")
    public Bundle preparePutSelectedSegnalazioneAction(TargetCount count) {
        return SelectReportUseCase.createBundle(count.getTarget(), count.getCount());
    }

    /**
     * Identity helpers, one per mapper class, that return their argument unchanged and only give
     * the raw Resource from each mapper its element type.
     */
    static Resource<LoadDraftsUseCase.DraftList> unwrapWorkflowDrafts(Resource<LoadDraftsUseCase.DraftList> x) {
        return x;
    }

    static Resource<ItemSet> unwrapListaSinistri(Resource<ItemSet> x) {
        return x;
    }

    static Resource<ItemListResponse> unwrapListaSegnalazioni(Resource<ItemListResponse> x) {
        return x;
    }

    static Resource<AttachmentEmpty> unwrapRemoveWorkflow(Resource<AttachmentEmpty> x) {
        return x;
    }

    static Resource<FlagData> unwrapSession(Resource<FlagData> x) {
        return x;
    }

    static Resource<CountData> unwrapSelectedSegnalazione(Resource<CountData> x) {
        return x;
    }

    static Resource<CodeParcel> unwrapWorkflowDraft(Resource<CodeParcel> x) {
        return x;
    }

    static Resource<AppData> unwrapAppData(Resource<AppData> x) {
        return x;
    }

    /**
     * Getters return the mutable LiveData itself, so observers and any caller that sets a value
     * share the same instance as the bindings.
     */
    public MutableLiveData<Resource<LoadDraftsUseCase.DraftList>> getWorkflowDraftsLiveData() {
        return workflowDraftsLiveData;
    }

    public MutableLiveData<Resource<ItemSet>> getListaSinistriLiveData() {
        return listaSinistriLiveData;
    }

    public MutableLiveData<Resource<FlagData>> getSessionLiveData() {
        return sessionLiveData;
    }

    public MutableLiveData<Resource<CodeParcel>> getWorkflowDraftLiveData() {
        return workflowDraftLiveData;
    }

    public MutableLiveData<Resource<CountData>> getSelectedSegnalazioneLiveData() {
        return selectedSegnalazioneLiveData;
    }

    public MutableLiveData<Resource<ItemListResponse>> getListaSegnalazioniLiveData() {
        return listaSegnalazioniLiveData;
    }

    public MutableLiveData<Resource<AppData>> getAppDataLiveData() {
        return appDataLiveData;
    }

    /**
     * Kept as a plain field rather than LiveData, so changes are not observed; it is null until
     * setSelectedId runs, and passing null resets it.
     */
    private Long selectedId = null;

    public void setSelectedId(Long id) {
        this.selectedId = id;
    }

    /**
     * Returns the boxed value, so unboxing it into a long before any id is set throws
     * NullPointerException.
     */
    public Long getSelectedId() {
        return selectedId;
    }
}
