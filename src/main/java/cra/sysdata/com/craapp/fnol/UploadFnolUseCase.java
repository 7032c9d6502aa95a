/*
 * Submits the current workflow as a claim, then uploads its photos. buildUseCaseObservable builds
 * a Claim from the session's context and sends it through openFnol. When the claim holds photo
 * URIs, it flatMaps each resulting resource into uploadImages, which compresses and zips the
 * photos and uploads the archive with the id returned for the claim. handleUploadResult maps each
 * final resource to an EmptyUiRecord status. Without a context or workflow, one failed resource is
 * emitted instead.
 */
package cra.sysdata.com.craapp.fnol;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.data.resource.Resource;
import app.model.parcel.OperationStatus;

import com.zennevia.extmodule_network_aznow.model.Attachment;
import com.zennevia.extmodule_network_aznow.model.Claim;
import com.zennevia.extmodule_network_aznow.model.ClaimReport;
import com.zennevia.extmodule_network_aznow.model.Node;
import com.zennevia.extmodule_network_aznow.response.WsResponse;
import com.zennevia.extmodule_network_aznow.api.rest.data.dto.DataWrapper;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.repository.FnolRepository;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.model.EmptyUiRecord;
import cra.sysdata.com.craapp.usecase.BaseUseCase;
import cra.sysdata.com.craapp.assistance.request.ProcedureEntryBuilder;
import cra.sysdata.com.craapp.utils.GsonFactory;
import cra.sysdata.com.craapp.utils.ImageUtils;
import cra.sysdata.com.craapp.utils.ZipUtils;

import app.session.store.FormContext;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadFnolUseCase extends BaseUseCase<Resource<EmptyUiRecord>> {

    public UploadFnolUseCase(Scheduler subscribeScheduler, Scheduler observerScheduler) {
        super(subscribeScheduler, observerScheduler);
    }

    /**
     * Collects URIs only from nodes of the two photo-choice types, skipping null nodes, photos and
     * URIs; a null claim gives an empty list. getNodes() and each photo node's user inputs must be
     * non-null.
     */
    private List<Uri> collectImageUris(Claim claim) {
        List<Uri> output = new ArrayList<>();
        if (claim != null) {
            List<Node> steps = claim.getNodes();
            int size = steps.size();
            for (int i = 0; i < size; i++) {
                Node step = steps.get(i);
                if (step != null && ("ACT_CHOOSE_PHOTO".equals(step.getType()) ||
                        "ACT_CHOOSE_PHOTO_ONLY".equals(step.getType()))) {
                    ClaimReport body = step.getUserInputs();
                    int photoCount = (body.getPhotos() != null) ? body.getPhotos().size() : 0;
                    for (int j = 0; j < photoCount; j++) {
                        Attachment photo = body.getPhotos().get(j);
                        if (photo != null) {
                            Uri uri = photo.getUri();
                            if (uri != null) {
                                output.add(uri);
                            }
                        }
                    }
                }
            }
        }
        return output;
    }

    private ObservableSource uploadImages(List<Uri> uris, final String heading, final Resource<Object> sourceData) throws Exception {

        // Only a successful claim upload triggers zipping. Any other status is copied through
        // unchanged, so handleUploadResult can report it.
        final Resource<Object> mRes = handleError(sourceData);
        if (mRes.status == Resource.ResourceStatus.SUCCESS) {
            final String mPathZip = zipImages(uris);
            if (!TextUtils.isEmpty(mPathZip)) {
                String id = "";
                if (mRes.data != null) {
                    // On success the data is cast to DataWrapper, and its inner id links the
                    // archive to the claim. An empty id is sent when there is no data.
                    id = ((DataWrapper) mRes.data).getData().getId();
                }
                return FnolRepository.getInstance().uploadWorkflow(heading, id, mPathZip);
            } else {
                // Reached when no image compresses or the archive cannot be written. The error
                // carries no data, so handleUploadResult falls back to this message.
                return Observable.just(Resource.errorWithData("Error during zipping images!", null, null));
            }
        } else {
            return Observable.just(Resource.copyWith(mRes, mRes.data));
        }

    }

    private Resource<EmptyUiRecord> handleUploadResult(Resource<Object> source) throws Exception {
        // Statuses other than SUCCESS and FAILED, such as a running upload, map to a loading
        // resource with no data.
        Resource<EmptyUiRecord> result = Resource.loading(null);
        if (source.status == Resource.ResourceStatus.SUCCESS) {
            result = Resource.success(OperationStatus.createOk(EmptyUiRecord.class));
        } else if (source.status == Resource.ResourceStatus.FAILED) {
            // Failure data must be a WsResponse. The message falls back to the source message, or
            // to an empty string, when there is no data or no result.
            result = Resource.errorWithData(source.data != null && ((WsResponse) source.data).getWsResult() != null ? ((WsResponse) source.data).getWsResult().getMessage() : (source.message != null ? source.message : ""), OperationStatus.createFailed(EmptyUiRecord.class), null);
        }
        return handleError(result);
    }

    /**
     * Returns the archive path, or null when there is nothing to zip or zipping fails. Each URI is
     * compressed first and failed compressions are skipped, so three URIs with one failure zip two
     * files.
     */
    private String zipImages(List<Uri> uris) {
        if (null == uris || uris.isEmpty()) {
            return null;
        }
        String result = null;
        int size = uris.size();
        List<String> paths = new ArrayList<>(size);
        String path;
        Context context = MainApplication.getInstance();
        for (int i = 0; i < size; i++) {
            path = ImageUtils.compressFile(context, uris.get(i));
            if (null != path) {
                paths.add(path);
            }
        }
        // The archive name is fixed inside the app cache directory, so every call writes to the
        // same file.
        String destinationFile = context.getCacheDir().getAbsolutePath() + File.separator + "images.zip";
        if (!paths.isEmpty()) {
            boolean res = ZipUtils.zipFiles(paths.toArray(new String[paths.size()]), destinationFile);
            if (res) {
                result = destinationFile;
            }
        }
        return result;
    }

    @Override
    protected Observable<Resource<EmptyUiRecord>> buildUseCaseObservable(final Bundle arguments) {
        Log.d("UploadFNOLUC", "checking...");
        final AppData session = SessionHolder.getInstance().getSession();
        FormContext context = session.getLocationData();
        // The user id is sent as the heading for both the claim and the image upload.
        final String heading = session.getUserId();
        if (!(context == null || context.getWorkflow() == null)) {
            final Claim data = ProcedureEntryBuilder.buildProcedureEntry(context);
            Log.i("UploadFNOLUC", GsonFactory.createGson(false).toJson(data));
            // The cast widens the repository stream to Resource<Object>, so the image stage and
            // the mapper share one element type.
            Observable<Resource<Object>> claimUpload = (Observable) FnolRepository.getInstance().openFnol(heading, data);
            List<Uri> uris = collectImageUris(data);
            Observable<Resource<Object>> uploadData;
            // With no photos the claim result goes straight to the mapper and no zip is made.
            if (uris != null && !uris.isEmpty()) {
                uploadData = claimUpload.flatMap(s -> uploadImages(uris, heading, s));
            } else {
                uploadData = claimUpload;
            }
            Function<Resource<Object>, Resource<EmptyUiRecord>> mapper = s -> handleUploadResult(s);
            return (uploadData == null) ? claimUpload.map(mapper) : uploadData.map(mapper);
        }
        Log.w("UploadFNOLUC", "UPDATEWORKFLOWUC: invalid WFContext|WFFlow configuration!");
        EmptyUiRecord failedData = OperationStatus.createFailed(EmptyUiRecord.class);
        failedData.setMessage("invalid WFContext|WFFlow configuration!");
        // The same text goes in both the resource message and the failed record.
        return Observable.just(Resource.errorWithData("invalid WFContext|WFFlow configuration!", failedData, null));
    }

}
