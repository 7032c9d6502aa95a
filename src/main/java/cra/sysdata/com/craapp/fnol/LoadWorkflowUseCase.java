/*
 * Starts a workflow on the network for the current session and turns the final response into a
 * live workflow context. buildArguments packs five strings under keys that buildUseCaseObservable
 * reads back. The repository stream is filtered to finished resources. buildDraft turns a
 * save-requested questionnaire into a PolicyItemWrapper draft. loadWorkflow then releases any
 * previous context, rebuilds one from that draft, seeds its session values and stores it in the
 * shared SessionHolder session. Without a draft, the result is a failed AttachmentParcel carrying
 * the response label.
 */
package cra.sysdata.com.craapp.fnol;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.data.resource.Resource;
import app.model.parcel.OperationStatus;

import com.zennevia.extmodule_network_aznow.model.DetailStep;
import com.zennevia.extmodule_network_aznow.model.HelpQuestion;
import com.zennevia.extmodule_network_aznow.model.Questionnaire;
import com.zennevia.extmodule_network_aznow.model.Usecase;
import com.zennevia.extmodule_network_aznow.api.rest.data.dto.AnnotatedDataWrapper;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.models.NotificationInfo;
import cra.sysdata.com.craapp.models.PolicyItemWrapper;
import cra.sysdata.com.craapp.repository.FnolRepository;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.model.AttachmentParcel;
import cra.sysdata.com.craapp.usecase.BaseUseCase;
import cra.sysdata.com.craapp.utils.GsonFactory;

import app.session.SessionManager;
import app.incident.model.AnswerItem;
import app.incident.model.Incident;
import app.session.store.FormContext;
import app.session.store.FormItem;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.Date;
import java.util.List;

public class LoadWorkflowUseCase extends BaseUseCase<Resource<AttachmentParcel>> {

    public LoadWorkflowUseCase(Scheduler subscribeScheduler, Scheduler observerScheduler) {
        super(subscribeScheduler, observerScheduler);
    }

    /**
     * These keys must match the getString calls in buildUseCaseObservable; a mismatched key
     * reaches the use case as null.
     */
    public static Bundle buildArguments(String scope, String position, String usecaseId, String uniqueIdentifier, String npc) {
        Bundle result = new Bundle();
        result.putString("scope.usecase.name", scope);
        result.putString("position.usecase.name", position);
        result.putString("id.usecase.name", usecaseId);
        result.putString("id.policy.uniqueIdentifier", uniqueIdentifier);
        result.putString("id.policy.npc", npc);
        return result;
    }

    /**
     * Pairs the draft built from a response, which is null when no save was required, with the
     * response itself, so loadWorkflow sees both.
     */
    private static final class DraftAndInput {

        final PolicyItemWrapper draft;
        final Resource<AnnotatedDataWrapper> input;

        public DraftAndInput(PolicyItemWrapper draft, Resource<AnnotatedDataWrapper> input) {
            this.draft = draft;
            this.input = input;
        }

        public PolicyItemWrapper getDraft() {
            return draft;
        }

        public Resource<AnnotatedDataWrapper> getInput() {
            return input;
        }
    }

    @Override
    protected Observable<Resource<AttachmentParcel>> buildUseCaseObservable(final Bundle arguments) {
        Log.d(MainApplication.class.getName(), "checking...");
        final AppData session = SessionHolder.getInstance().getSession();
        final String scopeName = arguments.getString("scope.usecase.name");
        final String positionName = arguments.getString("position.usecase.name");
        final String usecaseId = arguments.getString("id.usecase.name");
        final String uniqueIdentifier = arguments.getString("id.policy.uniqueIdentifier");
        final String npc = arguments.getString("id.policy.npc");
        final String userid = session.getUserId();
        final String presi = session.getSerialNumber();
        String imgLoading = "MASTER";
        AttachmentParcel errorResults;
        // SLAVE only when both serial numbers are present and differ. For example, npc "A" with
        // presi "B" gives SLAVE, while an empty npc or equal values keep MASTER.
        if (!TextUtils.isEmpty(npc) && !TextUtils.isEmpty(presi) && !npc.equals(presi)) {
            imgLoading = "SLAVE";
        }
        errorResults = OperationStatus.createFailed(AttachmentParcel.class);
        errorResults.setMessage("Can't load data from network");
        Observable.just(Resource.<AttachmentParcel>errorWithData(
                errorResults.getMessage(),
                errorResults,
                null));
        final String imei = session.getDeviceId();
        String moduleCode = null;
        String moduleName = null;
        // Without a current module, both module code and module name are sent as null.
        if (session.getCurrentModule() != null) {
            moduleCode = session.getCurrentModule().getModuleId();
            moduleName = session.getCurrentModule().getDescription();
        }

        Observable<Resource<AnnotatedDataWrapper>> networkLoading = FnolRepository
                .getInstance()
                .createMotorWorkflow(userid, imei, usecaseId, presi,
                        npc, moduleCode, positionName, "I",
                        scopeName, imgLoading, moduleName);
        // RUNNING resources are dropped, so buildDraft and loadWorkflow only see finished
        // responses, and each of those goes through both steps.
        return networkLoading
                .filter(resource -> resource.status != Resource.ResourceStatus.RUNNING)
                .map(lastResource -> buildDraft(usecaseId, session, presi, uniqueIdentifier, lastResource))
                .map(e -> loadWorkflow(session, e));

    }

    /**
     * Returns a null draft when the response has no data, when no save is required, or when the
     * questionnaire is missing. Exceptions thrown here reach subscribers through the map operator.
     */
    private DraftAndInput buildDraft(String usecaseId, AppData session, String presi, String uniqueIdentifier,
                                     Resource<AnnotatedDataWrapper> lastResource) throws Exception {

        AnnotatedDataWrapper savedDataWrapper = lastResource.data;
        if (savedDataWrapper == null) {
            return new DraftAndInput(null, lastResource);
        }
        PolicyItemWrapper draft = null;
        if (savedDataWrapper.isSaveRequired()) {
            Questionnaire ppg = savedDataWrapper.getData();
            Log.d(getClass().getName(), "Saving UseCaseDraft ... ");
            if (ppg != null) {
                // One timestamp serves as expiration date, container number and file-name suffix,
                // so the three always agree.
                long ts = (new Date()).getTime();
                draft = new PolicyItemWrapper();
                draft.setUniqueIdentifier(usecaseId);
                draft.setRamoCode(session.getContextInfo().getRamoCode());
                draft.setExpirationDate(ts);
                draft.setContainerNumber(ts);
                // Example: ramo code "R1", note "N" and ts 1700 give "usrR1_N_1700.ser".
                // loadWorkflow passes this name to SessionManager.initContext.
                draft.setDetailType("usr" + session.getContextInfo().getRamoCode() + "_" + savedDataWrapper.getNote() + "_" + ts + ".ser");
                draft.setHeading(session.getContextInfo().getHeading());
                draft.setSubheading(session.getContextInfo().getSubheading());
                draft.setNpc(session.getSerialNumber());
                draft.setPolicyGroupItemDescription(session.getContextInfo().getPolicyGroupItemDescription());
                draft.setMyAzPlzHeader("");
                // Some fields carry other values here: effectiveDate holds the session serial
                // number and premiumFrequency holds the policy identifier. loadWorkflow writes
                // effectiveDate into session keys 9 and 23.
                draft.setEffectiveDate(presi);
                draft.setArchiveCode(ppg.getUsecaseValue());
                draft.setPremiumFrequency(uniqueIdentifier);
                // The whole response wrapper is serialized to JSON in the plate, which
                // loadWorkflow hands to initContext to rebuild the context.
                draft.setPlate(GsonFactory.createGson(false).toJson(savedDataWrapper));
                draft.setSubAgencyCode(ppg.getKeyStart());
                // Marks the draft so the LoadDraftsUseCase filter, which accepts "true", keeps it.
                draft.setProductName("true");
            }
        }
        return new DraftAndInput(draft, lastResource);
    }

    /**
     * Runs after buildDraft on each finished response, reading the draft and response from the
     * pair and changing the shared session.
     */
    private Resource loadWorkflow(AppData session, DraftAndInput draftAndInput) throws Exception {
        PolicyItemWrapper draft;
        Resource result;
        FormContext locationData = session.getLocationData();
        // A previous context is released before a new one is built. A failed release is only
        // logged, and the session is then stored back without the old context.
        if (locationData != null) {
            Log.d(getClass().getName(), "Releasing last context ... ");
            try {
                locationData.release();
            } catch (Exception e) {
                Log.e(getClass().getName(), "Error in releasing workflow context resources", e);
            }
            // From here locationData is null on every path, so a non-null draft always gets a
            // fresh context below.
            locationData = null;
            session.setLocationData(null);
            SessionHolder.getInstance().setSession(session);
        }

        // Placeholder; both branches of the draft check below replace it.
        result = Resource.success(OperationStatus.createEmpty(AttachmentParcel.class));
        draft = draftAndInput.getDraft();
        AnnotatedDataWrapper data = draftAndInput.getInput().data;
        if (data != null) {
            Questionnaire ppg = data.getData();
            if (ppg != null && ppg != null) {
                // Searches actions, then questions, then usecases for an entry whose key equals
                // the questionnaire's start key, stopping at the first match.
                int startKey = ppg.getKeyStart();
                boolean found = false;
                List<DetailStep> mdsList = ppg.getActions();
                if (null != mdsList && mdsList.size() > 0) {
                    for (int i = 0; i < mdsList.size(); i++) {
                        if (mdsList.get(i).getKey() == startKey) {
                            found = true;
                            break;
                        }
                    }
                }

                if (!found) {
                    List<HelpQuestion> questions = ppg.getQuestions();
                    if (null != questions && questions.size() > 0) {
                        for (int i = 0; i < questions.size(); i++) {
                            if (questions.get(i).getKey() == startKey) {
                                found = true;
                                break;
                            }
                        }
                    }
                }

                if (!found) {
                    List<Usecase> usecases = ppg.getUsecases();
                    if (null != usecases && usecases.size() > 0) {
                        for (int i = 0; i < usecases.size(); i++) {
                            if (usecases.get(i).getKey() == startKey) {
                                break;
                            }
                        }
                    }
                }
            }
        }

        if (draft != null) {
            NotificationInfo authCfg = session.getAuthInfo();
            if (authCfg != null) {
                draft.setSortKey(authCfg.getCategory());
                draft.setPolicyItem(authCfg.getBehaviour());
            }
            // The stored copy of the draft is deleted before the context is built from it.
            FnolRepository.getInstance().deleteDraft(draft);
            Log.d(MainApplication.class.getName(), "Loading WFDataSource from response ... ");
            if (locationData == null) {
                // Rebuilds the context from the draft's JSON plate and the .ser file name set in
                // buildDraft. The values that follow are all written before saveSession is called.
                locationData = SessionManager.initContext(draft.getPlate(), draft.getDetailType());
                // numeric keys of the workflow context session values
                locationData.setSessionValue(18, draft.getNumber());
                locationData.setSessionValue(4, draft.getHeading());
                locationData.setSessionValue(5, draft.getSubheading());
                // The draft's npc is the party id its lookups match, so the surname comes from the
                // identity.
                locationData.setSessionValue(6, session.getContextInfo().getNpc());
                locationData.setSessionValue(7, draft.getPolicyGroupItemDescription());
                locationData.setSessionValue(8, draft.getMyAzPlzHeader());
                locationData.setSessionValue(9, draft.getEffectiveDate());
                locationData.setSessionValue(23, draft.getEffectiveDate());
                locationData.setSessionValue(26, draft.getMessage());
                locationData.setSessionValue(11, session.getContract().getContractId());
                locationData.setSessionValue(12, draft.getUsername());
                locationData.setSessionValue(13, draft.getRateCode());
                locationData.setSessionValue(14, 0x000A);
                locationData.setSessionValue(15, draft.getId());
                locationData.setSessionValue(19, draft.getMessageExtended());
                locationData.setSessionValue(20, draft.getProductCode());
                locationData.setSessionValue(21, draft.getRoles());
                locationData.setSessionValue(22, draft.getArchiveCode());
                locationData.setSessionValue(25, draft.getExpirationDate());
                locationData.setSessionValue(27, session.getContextInfo().getSubheading());
                locationData.setSessionValue(28, session.getContextInfo().getNpc());
                locationData.saveSession();
            }
            // A negative answer over an empty Incident is recorded for the current step. Any
            // failure here is only logged, so the result still succeeds.
            if (null != locationData) {
                try {
                    FormItem currentState = locationData.getWorkflow().getCurrent();
                    locationData.getInputMap().putInput(currentState.getKey(), AnswerItem.createNegative(Incident.createEmpty()));
                } catch (Exception e) {
                    Log.w(MainApplication.class.getName(), "Unable to initialize WFUserInputMap!", e);
                }
            }
            // The new context and draft go into the session, which is stored back in the shared
            // holder, where UpdateWorkflowUseCase2 and UploadFnolUseCase read the context.
            session.setLocationData(locationData);
            session.setRegionInfo(draft);
            SessionHolder.getInstance().setSession(session);

            AttachmentParcel results = OperationStatus.createOk(AttachmentParcel.class);
            results.applyParcelable(locationData);
            results.applyUiToggle(draft);
            result = Resource.success(results);
        } else {
            // The error message is the response label's value when data, label and value are all
            // present, and an empty string otherwise.
            result = Resource.errorWithData(data != null && data.getLabel() != null && data.getLabel().getValue() != null ? data.getLabel().getValue() : "", OperationStatus.createFailed(AttachmentParcel.class), null);
        }
        return handleError(result);

    }

}
