/*
 * Sends an assistance mail for the session's current workflow, attaching a zip of the photos the
 * user picked in it. Callers pass the event, coordinates, address and phone through createBundle.
 * buildUseCaseObservable checks for the event and a workflow context, then serializes the request
 * built by AgaRequestBuilder to JSON. It rebuilds the claim from the context and gathers image
 * URIs from its photo nodes. zipImages compresses and zips those images into the cache directory,
 * and the JSON and zip path go to FnolRepository, whose replies mapResponse turns into EmptyScreen
 * resources. The image work runs while the observable is built, not on subscription.
 */
package cra.sysdata.com.craapp.fnol;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.zennevia.extmodule_network_aznow.api.message.payload.response.MailResponse;
import com.zennevia.extmodule_network_aznow.model.Attachment;
import com.zennevia.extmodule_network_aznow.model.Claim;
import com.zennevia.extmodule_network_aznow.model.ClaimReport;
import com.zennevia.extmodule_network_aznow.model.Node;
import com.zennevia.extmodule_network_aznow.api.message.payload.registration.EventDetail;

import app.data.resource.Resource;
import app.data.resource.Resource.ResourceStatus;
import app.model.parcel.OperationStatus;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.FnolRepository;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.model.EmptyScreen;
import cra.sysdata.com.craapp.usecase.BaseUseCase;
import cra.sysdata.com.craapp.assistance.request.AgaRequestBuilder;
import cra.sysdata.com.craapp.assistance.request.ProcedureEntryBuilder;
import cra.sysdata.com.craapp.utils.GsonFactory;
import cra.sysdata.com.craapp.utils.ImageUtils;
import cra.sysdata.com.craapp.utils.ZipUtils;

import app.session.store.FormContext;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UpdateWorkflowUseCase extends BaseUseCase<Resource<EmptyScreen>> {

    private final static Logger LOG = LoggerFactory.getLogger(UpdateWorkflowUseCase.class);

    /**
     * Uses the same keys as CallWfActAssistanceServiceUseCase, so a Bundle from either
     * createBundle fits both use cases.
     */
    public static Bundle createBundle(String event, double latitude, double longitude, String address, String phone) {
        Bundle extras = new Bundle(4);
        extras.putString("CallWFActAssistanceServiceUC.Bundle.EventoAga", event);
        extras.putDouble("CallWFActAssistanceServiceUC.Bundle.Latitude", latitude);
        extras.putDouble("CallWFActAssistanceServiceUC.Bundle.Longitude", longitude);
        extras.putString("CallWFActAssistanceServiceUC.Bundle.Address", address);
        extras.putString("CallWFActAssistanceServiceUC.Bundle.PhoneNumber", phone);
        return extras;
    }

    public UpdateWorkflowUseCase(Scheduler subscribeOnScheduler, Scheduler observeOnScheduler) {
        super(subscribeOnScheduler, observeOnScheduler);
    }

    /**
     * Walks every node of the claim and keeps the URIs of non-null photos from nodes typed
     * ACT_CHOOSE_PHOTO or ACT_CHOOSE_PHOTO_ONLY; a null claim gives an empty list. For example,
     * two photo nodes holding two and one photos, one of them without a URI, yield two URIs.
     */
    private List<Uri> collectImageUris(Claim claim) {
        List<Uri> images = new ArrayList<>();
        if (claim != null) {
            final List<Node> nodes = claim.getNodes();
            for (int index = 0, count = nodes.size(); index < count; ++index) {
                Node node = nodes.get(index);
                int childs = 0;
                if (node != null && ("ACT_CHOOSE_PHOTO".equals(node.getType()) || "ACT_CHOOSE_PHOTO_ONLY".equals(node.getType()))) {
                    final ClaimReport entry = node.getUserInputs();
                    childs = entry.getPhotos() != null ? entry.getPhotos().size() : 0;
                    for (int inner = 0; inner < childs; ++inner) {
                        final Attachment image = entry.getPhotos().get(inner);
                        if (image != null) {
                            final Uri uri = image.getUri();
                            if (uri != null) {
                                images.add(uri);
                            }
                        }
                    }
                }
            }
        }
        return images;
    }

    private boolean hasRequiredArgs(Bundle arguments) {
        if (arguments == null) {
            return false;
        }

        String event  = arguments.getString("CallWFActAssistanceServiceUC.Bundle.EventoAga", null);
        return event != null;
    }

    /**
     * The FAILED message comes from the response payload rather than from the resource's own
     * message, falling back to an empty string. Any status other than SUCCESS or FAILED leaves a
     * loading resource, and every result passes through handleError.
     */
    private Resource mapResponse(final Resource<MailResponse> response) throws Exception {

        Resource resource = Resource.loading(null);
        if (response.status == ResourceStatus.SUCCESS) {
            final EmptyScreen success = OperationStatus.createOk(EmptyScreen.class);
            resource = Resource.success(success);
        } else if (response.status == ResourceStatus.FAILED) {

            final EmptyScreen error = OperationStatus.createFailed(EmptyScreen.class);
            final String prettyMessage = response != null && response.data != null && response.data.getPayload() != null ? response.data.getPayload().getMessage() : "";
            resource = Resource.errorWithData(prettyMessage, error, null);
        }

        return handleError(resource);
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public void dispose() {
        super.dispose();
    }

    @Override
    protected Observable<Resource<EmptyScreen>> buildUseCaseObservable(Bundle arguments) {

        LOG.debug("checking...");
        if (!hasRequiredArgs(arguments)) {
            return Observable.just(
                    Resource.error("Error during buildUseCaseObservable Bundle data. There are missing or incorrect parameters!",
                            new IllegalArgumentException("Error during buildUseCaseObservable Bundle data. There are missing or incorrect parameters!"))
            );
        }

        final AppData session = SessionHolder.getInstance().getSession();
        final FormContext context = session.getLocationData();
        // Without a context or its workflow there is no claim to rebuild, so an error resource
        // carrying the message and an Exception is emitted instead.
        if (context == null || context.getWorkflow() == null) {
            LOG.warn("UPDATEWORKFLOWUC: invalid WFContext|WFFlow configuration!");
            final EmptyScreen cfg = OperationStatus.createFailed(EmptyScreen.class);
            cfg.setMessage("invalid WFContext|WFFlow configuration!");
            return Observable.just(Resource.errorWithData(cfg.getMessage(), cfg, new Exception(cfg.getMessage())));
        }

        final EventDetail payload = AgaRequestBuilder.buildAgaRequest(session, arguments);
        final String json = GsonFactory.createGson(false).toJson(payload);
        LOG.info(json);

        String zip = null;
        final Claim resolved = ProcedureEntryBuilder.buildProcedureEntry(context);
        //provo a recuperare le immagini
        List<Uri> images = collectImageUris(resolved);
        // When photos exist but none could be compressed or zipped, the call fails with an error
        // instead of sending the mail. With no photos, zip stays null and the mail is sent without
        // an archive.
        if (images != null && !images.isEmpty()) {
            zip = zipImages(images);
            if (TextUtils.isEmpty(zip)) {
                return Observable.error(new Exception("Error during zipping images!"));
            }
        }
        // The user id comes from the session read at build time.
        return FnolRepository.getInstance().sendAssistanceMail(session.getUserId(), json, zip).map(resource -> mapResponse(resource));
    }

    /**
     * Skips images that ImageUtils cannot compress, and returns null when nothing was compressed
     * or zipping fails. The output path is always images.zip in the cache directory, so every call
     * targets the same archive path.
     */
    private String zipImages(List<Uri> images) {
        if (images == null || images.isEmpty()) {
            return null;
        }
        final int count = images.size();
        final List<String> files = new ArrayList<>(count);
        final Context context = MainApplication.getInstance().getApplicationContext();
        String compressed;
        for (int index = 0; index < count; ++index) {
            compressed = ImageUtils.compressFile(context, images.get(index));
            if (compressed != null) {
                files.add(compressed);
            }
        }
        final String output = context.getCacheDir().getAbsolutePath() + File.separator + "images.zip";
        if (!files.isEmpty() && ZipUtils.zipFiles(files.toArray(new String[files.size()]), output)) {
            return output;
        }
        return null;
    }
}
