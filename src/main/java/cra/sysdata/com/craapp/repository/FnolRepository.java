/*
 * Drives the first-notice-of-loss flow: opening a report, creating AWP assistance requests and
 * motor workflows, uploading and downloading documents, sending assistance mail and keeping local
 * drafts. Every network method except downloadDocument returns a NetworkBoundResource Observable.
 * Each of these has an always-true fetch predicate, always-false continue and persist predicates,
 * a bundled JSON fallback and a network source. AWP calls go through the inherited api field,
 * while each workflow call builds its own WorkflowApi from the base URL stored in AppPreferences.
 * Draft and document persistence methods pass straight through to DataAccess on the calling
 * thread.
 */
package cra.sysdata.com.craapp.repository;

import com.zennevia.extmodule_network_aznow.api.rest.data.dto.AnnotatedDataWrapper;
import com.zennevia.extmodule_network_aznow.api.rest.data.dto.DataWrapper;
import com.zennevia.extmodule_network_aznow.api.message.payload.response.MailResponse;
import com.zennevia.extmodule_network_aznow.api.rest.data.dto.WritableDataWrapper;
import com.zennevia.extmodule_network_aznow.api.message.payload.registration.DataEnvelope;
import com.zennevia.extmodule_network_aznow.model.Claim;
import com.zennevia.extmodule_network_aznow.response.WsResponse;
import com.zennevia.extmodule_network_cra.cra.AwpRequest;
import com.zennevia.extmodule_network_cra.cra.AwpResponse;
import com.zennevia.extmodule_network_cra.cra.AwpResponseComplete;
import com.zennevia.extmodule_network_cra.cra.Workflow;
import com.zennevia.extmodule_network_cra.cra.WsResult;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.database.DataAccess;
import cra.sysdata.com.craapp.models.DraftSessionFileItem;
import cra.sysdata.com.craapp.models.PolicyItemWrapper;
import cra.sysdata.com.craapp.models.UserInputFileItem;
import cra.sysdata.com.craapp.network.RetrofitApiProvider;
import cra.sysdata.com.craapp.network.service.RetrofitFactory;
import cra.sysdata.com.craapp.network.service.WorkflowApi;
import cra.sysdata.com.craapp.prefs.AppPreferences;
import cra.sysdata.com.craapp.utils.AssetReader;

import app.data.resource.NetworkBoundResource;
import app.data.resource.Resource;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FnolRepository extends BaseRepository {

    /**
     * Single shared instance, created by getInstance and never replaced.
     */
    private static FnolRepository instance;

    private FnolRepository() {

    }

    /**
     * Lazy singleton; the first call creates the instance, and BaseRepository's constructor
     * captures the api provider at that moment.
     */
    public static FnolRepository getInstance() {
        if (instance == null)
            instance = new FnolRepository();
        return instance;
    }

    /**
     * Submits an assistance request through the AWP API and unwraps the AwpResponse from the
     * complete response.
     */
    private Observable<Resource<AwpResponse>> sendAwpRequest(AwpRequest awpRequest, String loginPartyId) {

        // A null request yields empty party and contract ids, but the null request itself is still
        // sent as the body.
        String partyId = awpRequest != null ? awpRequest.getPartyId() : "";
        String contrNbr = awpRequest != null ? awpRequest.getContractNumber() : "";

        return api.awpApi().createAssistance(
                loginPartyId,
                "android",
                "1.9.4",
                RetrofitApiProvider.locale,
                partyId,
                contrNbr,
                awpRequest
        ).map(new Function<AwpResponseComplete, Resource<AwpResponse>>() {
            @Override
            public Resource<AwpResponse> apply(AwpResponseComplete mAwpResponseComplete) throws Exception {
                // Failure covers a null response, a missing result or code, or any code other than
                // OK; on failure the error keeps whatever AwpResponse the server returned and an
                // Exception built from the message, which is "" when the result is missing.
                boolean isValid = mAwpResponseComplete != null;
                if (!(isValid &&
                        mAwpResponseComplete.getResult() != null &&
                        mAwpResponseComplete.getResult().getCode() != null &&
                        mAwpResponseComplete.getResult().getCode().equals(WsResult.ResultEnum.OK))) {
                    AwpResponseComplete body = mAwpResponseComplete;
                    WsResult result = isValid ? body.getResult() : null;
                    String message = result != null ? result.getMessage() : "";
                    AwpResponse data = isValid ? body.getResponse() : null;
                    Resource<AwpResponse> resp = Resource.errorWithData(
                            message,
                            data,
                            new Exception(message)
                    );
                    return resp;
                }
                // On OK the Resource holds only the inner AwpResponse, without the result
                // metadata.
                return Resource.success(mAwpResponseComplete.getResponse());
            }
        });
    }

    /**
     * Opens a new FNOL report for the given Claim; the fallback parses workflow_fnol_open.json as
     * a DataWrapper.
     */
    public Observable<Resource<DataWrapper>> openFnol(String loginPartyId, final Claim claim) {

        NetworkBoundResource.Builder<DataWrapper> b = new NetworkBoundResource.Builder<>();
        b.fetchWhen(new NetworkBoundResource.Builder.Predicate<DataWrapper>() {
            @Override
            public boolean test(DataWrapper data) {
                return true;
            }
        });

        b.continueWhen(new NetworkBoundResource.Builder.Predicate<DataWrapper>() {
            @Override
            public boolean test(DataWrapper data) {
                return false;
            }
        });


        // The fallback result is always success and never goes through isSuccess, unlike the
        // network path.
        b.fromFallback(new NetworkBoundResource.Builder.NetworkSource<DataWrapper>() {
            @Override
            public Observable<Resource<DataWrapper>> load() {
                return AssetReader
                        .fromAsset("workflow_fnol_open.json", DataWrapper.class)
                        .delay(AssetReader.nextDelay(), TimeUnit.MILLISECONDS)
                        .map(new Function<DataWrapper, Resource<DataWrapper>>() {
                            @Override
                            public Resource<DataWrapper> apply(DataWrapper result) throws Exception {
                                return Resource.success(result);
                            }
                        });
            }
        });

        b.fromNetwork(new NetworkBoundResource.Builder.NetworkSource<DataWrapper>() {
            @Override
            public Observable<Resource<DataWrapper>> load() {

                // The base URL is read from AppPreferences each time load runs, so a changed
                // preference applies to the next request without rebuilding the repository.
                String driverCode = AppPreferences.getBaseUrl();
                String drv = driverCode;

                // The claim travels inside a DataEnvelope body rather than as separate fields.
                DataEnvelope envelope = new DataEnvelope(claim);

                // A new WorkflowApi service is built on every load, with the application context,
                // that base URL and the flag true.
                WorkflowApi mWorkflowApi = RetrofitFactory.createService(
                        MainApplication.getInstance().getApplicationContext(),
                        drv,
                        true,
                        WorkflowApi.class
                );

                return mWorkflowApi.openFnol(
                        loginPartyId,
                        "android",
                        "1.9.4",
                        RetrofitApiProvider.locale,
                        envelope
                ).map(new Function<DataWrapper, Resource<DataWrapper>>() {
                    @Override
                    public Resource<DataWrapper> apply(DataWrapper wrapper) throws Exception {
                        Resource<DataWrapper> res;
                        // Success is decided by wrapper.isSuccess(), not by comparing a WsResult
                        // code as the AWP calls do.
                        if (wrapper.isSuccess()) {
                            res = Resource.success(wrapper);
                        } else {
                            // The error keeps the whole wrapper as data but passes a null
                            // throwable, unlike the AWP mappings that attach an Exception; if
                            // getResult() is null here, map throws and the stream ends in onError.
                            res = Resource.errorWithData(
                                    wrapper.getResult().getMessage(),
                                    wrapper,
                                    null
                            );
                        }
                        return res;
                    }
                });
            }
        });

        b.persistWhen(new NetworkBoundResource.Builder.Predicate<DataWrapper>() {
            @Override
            public boolean test(DataWrapper data) {
                return false;
            }
        });
        return b.build();
    }

    /**
     * Returns directly on the calling thread rather than through an Observable.
     */
    public List<PolicyItemWrapper> loadDrafts(String loginPartyId, String taskType) {
        return DataAccess.findWorkflowSteps(loginPartyId, taskType);
    }

    /**
     * Same lookup, passing lastModified through to findWorkflowStepsByKey as the extra key.
     */
    public List<PolicyItemWrapper> loadDraftsSince(String loginPartyId, String taskType, long lastModified) {
        return DataAccess.findWorkflowStepsByKey(loginPartyId, taskType, lastModified);
    }

    /**
     * Looks up one step by its numeric id; what comes back for an unknown id depends on
     * DataAccess.
     */
    public PolicyItemWrapper loadDraft(long itemId) {
        return DataAccess.findWorkflowStep(itemId);
    }

    /**
     * Finds a single step by task, step, filters and meta strings, passed unchanged in that order.
     */
    public PolicyItemWrapper findDraft(String taskId, String stepId, String filters, String meta) {
        return DataAccess.findStepByFields(taskId, stepId, filters, meta);
    }

    /**
     * Returns the stored draft session record that DataAccess finds for documentId.
     */
    public DraftSessionFileItem loadDocument(String documentId) {
        return DataAccess.findWorkflowSession(documentId);
    }

    /**
     * Creates an AWP assistance request; the fallback parses awpCreateAssistence.json straight
     * into AwpResponse, the same unwrapped type that sendAwpRequest emits on success.
     */
    public Observable<Resource<AwpResponse>> createAssistance(String loginPartyId, final AwpRequest awpRequest) {

        NetworkBoundResource.Builder<AwpResponse> b = new NetworkBoundResource.Builder<>();
        b.fetchWhen(new NetworkBoundResource.Builder.Predicate<AwpResponse>() {
            @Override
            public boolean test(AwpResponse data) {
                return true;
            }
        });

        b.continueWhen(new NetworkBoundResource.Builder.Predicate<AwpResponse>() {
            @Override
            public boolean test(AwpResponse data) {
                return false;
            }
        });


        b.fromFallback(new NetworkBoundResource.Builder.NetworkSource<AwpResponse>() {
            @Override
            public Observable<Resource<AwpResponse>> load() {
                return AssetReader
                        .fromAsset("awpCreateAssistence.json", AwpResponse.class)
                        .delay(AssetReader.nextDelay(), TimeUnit.MILLISECONDS)
                        .map(new Function<AwpResponse, Resource<AwpResponse>>() {
                            @Override
                            public Resource<AwpResponse> apply(AwpResponse result) throws Exception {
                                return Resource.success(result);
                            }
                        });
            }
        });

        b.fromNetwork(new NetworkBoundResource.Builder.NetworkSource<AwpResponse>() {
            @Override
            public Observable<Resource<AwpResponse>> load() {
                // loginPartyId is the first parameter here but the second argument of
                // sendAwpRequest.
                return sendAwpRequest(awpRequest, loginPartyId);
            }
        });

        // Responses are never accepted by the persist predicate.
        b.persistWhen(new NetworkBoundResource.Builder.Predicate<AwpResponse>() {
            @Override
            public boolean test(AwpResponse data) {
                return false;
            }
        });
        return b.build();
    }

    public UserInputFileItem loadItem(String userDataId) {
        return DataAccess.findWorkflowUserInput(userDataId);
    }


    /**
     * Sends the assistance mail as a multipart request with an optional zip attachment; the
     * fallback is createAssistanceSendMail.json parsed as a MailResponse.
     */
    public Observable<Resource<MailResponse>>
    sendAssistanceMail(String loginPartyId, String mailSubject, String workflowSessionId) {

        NetworkBoundResource.Builder<MailResponse> b = new NetworkBoundResource.Builder<>();
        b.fetchWhen(new NetworkBoundResource.Builder.Predicate<MailResponse>() {
            @Override
            public boolean test(MailResponse data) {
                return true;
            }
        });

        b.continueWhen(new NetworkBoundResource.Builder.Predicate<MailResponse>() {
            @Override
            public boolean test(MailResponse data) {
                return false;
            }
        });


        b.fromFallback(new NetworkBoundResource.Builder.NetworkSource<MailResponse>() {
            @Override
            public Observable<Resource<MailResponse>> load() {
                return AssetReader
                        .fromAsset("createAssistanceSendMail.json", MailResponse.class)
                        .delay(AssetReader.nextDelay(), TimeUnit.MILLISECONDS)
                        .map(new Function<MailResponse, Resource<MailResponse>>() {
                            @Override
                            public Resource<MailResponse> apply(MailResponse result) throws Exception {
                                return Resource.success(result);
                            }
                        });
            }
        });

        b.fromNetwork(new NetworkBoundResource.Builder.NetworkSource<MailResponse>() {
            @Override
            public Observable<Resource<MailResponse>> load() {

                String driverCode = AppPreferences.getBaseUrl();
                String drv = driverCode;

                // workflowSessionId is used as a file path here. Without one (no photo taken) the
                // "file" part stays empty and the mail carries no attachment.
                File requestFile = workflowSessionId != null ? new File(workflowSessionId) : null;
                // Without a file, the part body is a zero-byte RequestBody with no media type;
                // with one, OkHttp reads the file only when the request is written, so a missing
                // path fails at send time rather than here.
                RequestBody requestBody = requestFile == null ? RequestBody.create(null, new byte[0]) : RequestBody
                        .create(
                                MediaType.parse("application/x-zip-compressed"),
                                requestFile
                        );
                // The form field is always named "file"; its filename is null when there is no
                // attachment and otherwise the last path segment, e.g. "/data/s1.zip" gives
                // "s1.zip".
                MultipartBody.Part body = MultipartBody.Part.createFormData(
                        "file",
                        requestFile != null ? requestFile.getName() : null,
                        requestBody
                );

                WorkflowApi mWorkflowApi = RetrofitFactory.createService(
                        MainApplication.getInstance().getApplicationContext(),
                        drv,
                        true,
                        WorkflowApi.class
                );

                // The subject goes as its own argument after the file part.
                return mWorkflowApi.sendAssistanceMail(
                        loginPartyId,
                        "android",
                        "1.9.4",
                        RetrofitApiProvider.locale,
                        body,
                        mailSubject
                ).map(new Function<MailResponse, Resource<MailResponse>>() {
                    @Override
                    public Resource<MailResponse> apply(MailResponse wrapper) throws Exception {
                        Resource<MailResponse> res;
                        if (wrapper.isSuccess()) {
                            res = Resource.success(wrapper);
                        } else {
                            res = Resource.errorWithData(
                                    wrapper.getResult().getMessage(),
                                    wrapper,
                                    null
                            );
                        }
                        return res;
                    }
                });
            }
        });

        b.persistWhen(new NetworkBoundResource.Builder.Predicate<MailResponse>() {
            @Override
            public boolean test(MailResponse data) {
                return false;
            }
        });
        return b.build();
    }

    /**
     * Delegates to DataAccess.saveWorkflowStep, not to a delete call, so its effect is whatever
     * that save does with the item.
     */
    public void deleteDraft(PolicyItemWrapper item) {
        DataAccess.saveWorkflowStep(item);
    }

    /**
     * Deletes each non-null item by its number; a null or empty list does nothing and null entries
     * are skipped, so [a, null, b] issues two deletions. The booleans returned by
     * deleteWorkflowStep are ignored.
     */
    public void deleteDrafts(List<PolicyItemWrapper> items) {
        if (items == null || items.isEmpty())
            return;
        for (int i = 0, n = items.size(); i < n; i++) {
            PolicyItemWrapper item = items.get(i);
            if (item == null)
                continue;
            DataAccess.deleteWorkflowStep(item.getNumber());
        }
    }

    /**
     * Saves the session item through DataAccess and returns that call's boolean; nothing here
     * deletes a record.
     */
    public boolean removeDocument(DraftSessionFileItem item) {
        return DataAccess.saveWorkflowSession(item);
    }

    public boolean deleteDraftById(long itemId) {
        return DataAccess.deleteWorkflowStep(itemId);
    }

    /**
     * Likewise saves the user-input item and returns the save result rather than testing whether
     * it exists.
     */
    public boolean hasItem(UserInputFileItem item) {
        return DataAccess.saveWorkflowUserInput(item);
    }

    public void clearDrafts(String filters) {
        DataAccess.deleteWorkflowUserInput(filters);
    }

    /**
     * Uploads a zipped workflow document for a session; the fallback is workflow_fnol_upload.json
     * parsed as a WsResponse.
     */
    public Observable<Resource<WsResponse>>
    uploadWorkflow(String loginPartyId, String sessionId, String workflowSessionId) {

        NetworkBoundResource.Builder<WsResponse> b = new NetworkBoundResource.Builder<>();
        b.fetchWhen(new NetworkBoundResource.Builder.Predicate<WsResponse>() {
            @Override
            public boolean test(WsResponse data) {
                return true;
            }
        });

        b.continueWhen(new NetworkBoundResource.Builder.Predicate<WsResponse>() {
            @Override
            public boolean test(WsResponse data) {
                return false;
            }
        });

        b.fromFallback(new NetworkBoundResource.Builder.NetworkSource<WsResponse>() {
            @Override
            public Observable<Resource<WsResponse>> load() {
                return AssetReader
                        .fromAsset("workflow_fnol_upload.json", WsResponse.class)
                        .delay(AssetReader.nextDelay(), TimeUnit.MILLISECONDS)
                        .map(new Function<WsResponse, Resource<WsResponse>>() {
                            @Override
                            public Resource<WsResponse> apply(WsResponse result) throws Exception {
                                return Resource.success(result);
                            }
                        });
            }
        });

        b.fromNetwork(new NetworkBoundResource.Builder.NetworkSource<WsResponse>() {
            @Override
            public Observable<Resource<WsResponse>> load() {

                String baseUrl = AppPreferences.getBaseUrl();
                String drv = baseUrl;

                // workflowSessionId must be a non-null path here, because new File(null) throws
                // NullPointerException inside load.
                File requestFile = new File(workflowSessionId);
                RequestBody requestBody = RequestBody
                        .create(
                                MediaType.parse("application/x-zip-compressed"),
                                requestFile
                        );

                // Uses the same "file" field name and file-name rule as sendAssistanceMail, but
                // has no empty-body branch.
                MultipartBody.Part body = MultipartBody.Part.createFormData(
                        "file",
                        requestFile.getName(),
                        requestBody
                );

                WorkflowApi mWorkflowApi = RetrofitFactory
                        .createService(
                                MainApplication.getInstance().getApplicationContext(),
                                drv,
                                true,
                                WorkflowApi.class
                        );

                // sessionId and the file part follow the common platform, version and locale
                // arguments.
                return mWorkflowApi.uploadFnolDocument(
                        loginPartyId,
                        "android",
                        "1.9.4",
                        RetrofitApiProvider.locale,
                        sessionId,
                        body
                ).map(new Function<WsResponse, Resource<WsResponse>>() {
                    @Override
                    public Resource<WsResponse> apply(WsResponse wrapper) throws Exception {
                        Resource<WsResponse> res;
                        if (wrapper.isSuccess()) {
                            res = Resource.success(wrapper);
                        } else {
                            res = Resource.errorWithData(
                                    wrapper.getResult().getMessage(),
                                    wrapper,
                                    null
                            );
                        }
                        return res;
                    }
                });
            }
        });

        b.persistWhen(new NetworkBoundResource.Builder.Predicate<WsResponse>() {
            @Override
            public boolean test(WsResponse data) {
                return false;
            }
        });
        return b.build();
    }

    /**
     * Downloads a contract document as a raw ResponseBody, with no Resource wrapping, builder or
     * fallback asset; the caller owns the body and must close it.
     */
    public Observable<ResponseBody> downloadDocument(String loginPartyId, String partyId, String lastModified, long workflowSessionId, String contractNumber) {

        String baseUrl = AppPreferences.getBaseUrl();
        String drv = baseUrl;

        WorkflowApi mWorkflowApi = RetrofitFactory
                .createService(
                        MainApplication.getInstance().getApplicationContext(),
                        drv,
                        true,
                        WorkflowApi.class
                );


        // The long workflowSessionId is sent as its decimal string, e.g. 42 becomes "42", followed
        // by lastModified, partyId and a null final argument.
        return mWorkflowApi.downloadContractDocument(
                loginPartyId,
                "android",
                "1.9.4",
                RetrofitApiProvider.locale,
                String.valueOf(workflowSessionId),
                lastModified,
                partyId,
                null
        );
    }

    /**
     * Creates a motor-claim workflow from use-case, module and scope parameters; the fallback is
     * workflow_UC_MOTOR_1_INCIDENTE_AUTO.json parsed as an AnnotatedDataWrapper.
     */
    public Observable<Resource<AnnotatedDataWrapper>> createMotorWorkflow(String loginPartyId, String partyId, String idUsecase, String userType, String contractNumber, String moduleNumber, String position, String role, String scopeId, String geoContext, String language) {

        NetworkBoundResource.Builder<AnnotatedDataWrapper> b = new NetworkBoundResource.Builder<>();
        b.fetchWhen(new NetworkBoundResource.Builder.Predicate<AnnotatedDataWrapper>() {
            @Override
            public boolean test(AnnotatedDataWrapper data) {
                return true;
            }
        });

        b.continueWhen(new NetworkBoundResource.Builder.Predicate<AnnotatedDataWrapper>() {
            @Override
            public boolean test(AnnotatedDataWrapper data) {
                return false;
            }
        });


        b.fromFallback(new NetworkBoundResource.Builder.NetworkSource<AnnotatedDataWrapper>() {
            @Override
            public Observable<Resource<AnnotatedDataWrapper>> load() {
                return AssetReader
                        .fromAsset("workflow_UC_MOTOR_1_INCIDENTE_AUTO.json", AnnotatedDataWrapper.class)
                        .delay(AssetReader.nextDelay(), TimeUnit.MILLISECONDS)
                        .map(new Function<AnnotatedDataWrapper, Resource<AnnotatedDataWrapper>>() {
                            @Override
                            public Resource<AnnotatedDataWrapper> apply(AnnotatedDataWrapper result) throws Exception {
                                return Resource.success(result);
                            }
                        });
            }
        });

        b.fromNetwork(new NetworkBoundResource.Builder.NetworkSource<AnnotatedDataWrapper>() {
            @Override
            public Observable<Resource<AnnotatedDataWrapper>> load() {

                String baseUrl = AppPreferences.getBaseUrl();
                String drv = baseUrl;

                // Fields are not filled by name: setUserType receives geoContext and
                // setProductCode receives userType, while the rest match their parameters. Keep
                // this mapping when reordering the signature.
                Workflow workflow = new Workflow();
                workflow.setPartyId(partyId);
                workflow.setLanguage(language);
                workflow.setUserType(geoContext);
                workflow.setContractNumber(contractNumber);
                workflow.setIdUsecase(idUsecase);
                workflow.setModuleNumber(moduleNumber);
                workflow.setPosition(position);
                workflow.setRole(role);
                workflow.setScopeId(scopeId);
                workflow.setProductCode(userType);

                WorkflowApi mWorkflowApi = RetrofitFactory.createService(
                        MainApplication.getInstance().getApplicationContext(),
                        drv,
                        true,
                        WorkflowApi.class
                );
                return mWorkflowApi.createWorkflow(
                        loginPartyId,
                        "android",
                        "1.9.4",
                        RetrofitApiProvider.locale,
                        workflow
                ).map(new Function<AnnotatedDataWrapper, AnnotatedDataWrapper>() {
                    // Runs before the success check, so every response, failed or not, gets the
                    // key; e.g. scopeId S1, position 2, idUsecase UC and moduleNumber 7 give
                    // "S1_2_UC_7", and a null part prints as "null".
                    @Override
                    public AnnotatedDataWrapper apply(AnnotatedDataWrapper wrapper) throws Exception {
                        // tags the response with scope, position, use case and module
                        wrapper.setKey(scopeId + "_" + position + "_" + idUsecase + "_" + moduleNumber);
                        return wrapper;
                    }
                })
                        .map(new Function<AnnotatedDataWrapper, Resource<AnnotatedDataWrapper>>() {
                            @Override
                            public Resource<AnnotatedDataWrapper> apply(AnnotatedDataWrapper wrapper) throws Exception {
                                Resource<AnnotatedDataWrapper> res;
                                // Same isSuccess mapping as openFnol, with the wrapper kept as
                                // error data and a null throwable.
                                if (wrapper.isSuccess()) {
                                    res = Resource.success(wrapper);
                                } else {
                                    res = Resource.errorWithData(
                                            wrapper.getResult().getMessage(),
                                            wrapper,
                                            null
                                    );
                                }
                                return res;
                            }
                        });
            }
        });

        b.persistWhen(new NetworkBoundResource.Builder.Predicate<AnnotatedDataWrapper>() {
            @Override
            public boolean test(AnnotatedDataWrapper data) {
                return false;
            }
        });
        return b.build();
    }

    /**
     * Reads the data of one FNOL workflow by fnolUuid as a WritableDataWrapper, through a freshly
     * built WorkflowApi.
     */
    public Observable<Resource<WritableDataWrapper>>
    fetchReportDetails(String loginPartyId, String fnolUuid) {

        NetworkBoundResource.Builder<
                WritableDataWrapper
                > b = new NetworkBoundResource.Builder<>();

        b.fetchWhen(new NetworkBoundResource.Builder.Predicate<WritableDataWrapper>() {
            @Override
            public boolean test(WritableDataWrapper data) {
                return true;
            }
        });

        b.continueWhen(new NetworkBoundResource.Builder.Predicate<WritableDataWrapper>() {
            @Override
            public boolean test(WritableDataWrapper data) {
                return false;
            }
        });


        b.fromFallback(new NetworkBoundResource.Builder.NetworkSource<WritableDataWrapper>() {
            @Override
            public Observable<Resource<WritableDataWrapper>> load() {
                return AssetReader
                        .fromAsset("dettagli_segnalazione.json", WritableDataWrapper.class)
                        .delay(AssetReader.nextDelay(), TimeUnit.MILLISECONDS)
                        .map(new Function<WritableDataWrapper, Resource<WritableDataWrapper>>() {
                            @Override
                            public Resource<WritableDataWrapper> apply(WritableDataWrapper result) throws Exception {
                                return Resource.success(result);
                            }
                        });
            }
        });

        b.fromNetwork(new NetworkBoundResource.Builder.NetworkSource<WritableDataWrapper>() {
            @Override
            public Observable<Resource<WritableDataWrapper>> load() {

                String driverCode = AppPreferences.getBaseUrl();
                String drv = driverCode;

                WorkflowApi mWorkflowApi = RetrofitFactory
                        .createService(
                                MainApplication.getInstance().getApplicationContext(),
                                drv,
                                true,
                                WorkflowApi.class
                        );

                return mWorkflowApi.getFnolWorkflowData(
                        loginPartyId,
                        "android",
                        "1.9.4",
                        RetrofitApiProvider.locale,
                        fnolUuid
                ).map(new Function<WritableDataWrapper, Resource<WritableDataWrapper>>() {
                    @Override
                    public Resource<WritableDataWrapper> apply(WritableDataWrapper wrapper) throws Exception {
                        Resource<WritableDataWrapper> res;
                        // Same isSuccess-based mapping as the other WorkflowApi calls.
                        if (wrapper.isSuccess()) {
                            res = Resource.success(wrapper);
                        } else {
                            res = Resource.errorWithData(
                                    wrapper.getResult().getMessage(),
                                    wrapper,
                                    null
                            );
                        }
                        return res;
                    }
                });
            }
        });

        b.persistWhen(new NetworkBoundResource.Builder.Predicate<WritableDataWrapper>() {
            @Override
            public boolean test(WritableDataWrapper data) {
                return false;
            }
        });
        return b.build();
    }
}
