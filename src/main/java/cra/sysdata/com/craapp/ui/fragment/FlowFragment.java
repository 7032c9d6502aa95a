/*
 * Runs one screen of a server-driven workflow. It first asks the view model for app data; the
 * region info sets the toolbar title, the workflow id and the back policy. After that it talks to
 * the rest of the flow over the event bus: user answers go out wrapped in an ItemHolder tagged
 * with this class, and workflow updates (EntryData) come back to be drawn by the
 * WorkflowViewBuilder or turned into actions such as opening another app. Handlers annotated
 * @Produce read the current node view to build an Incident. Flags such as awaitingStoreReturn,
 * returnedFromPdf and pendingEvent carry state from a handler to the next onResume or back press.
 */
package cra.sysdata.com.craapp.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.snackbar.Snackbar;
import com.zennevia.cra.widget.view.SDToolbarWidget;
import com.zennevia.extmodule_network_aznow.viewholder.AnswerItem;
import com.zennevia.extmodule_network_aznow.viewholder.BasePropertyHolder;
import com.zennevia.extmodule_network_aznow.api.model.workflow.CustomPropertyHolder;
import com.zennevia.extmodule_network_aznow.viewholder.TextHolder;
import com.zennevia.extmodule_network_aznow.viewholder.UseCaseTitle;
import com.zennevia.extmodule_network_aznow.api.model.workflow.WorkflowNode;

import app.data.resource.Resource;
import app.model.parcel.TypedParcelable;
import app.model.parcel.TypedParcelableImpl;
import bus.api.EventBus;
import bus.annotation.Produce;
import app.session.store.UserInput;
import app.incident.model.Incident;
import logging.api.AppLogger;
import logging.api.AppLoggerFactory;

import cra.sysdata.com.craapp.AppBootstrap;
import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.ValidationUtils;
import cra.sysdata.com.craapp.models.PolicyItemWrapper;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.databinding.AbstractScrollContainerBinding;
import cra.sysdata.com.craapp.model.BlankUiModel;
import cra.sysdata.com.craapp.model.ContactInfo;
import cra.sysdata.com.craapp.model.ContextBase;
import cra.sysdata.com.craapp.model.ContextFlag;
import cra.sysdata.com.craapp.model.ContextSupport;
import cra.sysdata.com.craapp.model.EmptyNetworkRecord;
import cra.sysdata.com.craapp.model.EntryData;
import cra.sysdata.com.craapp.model.IntentWrapper;
import cra.sysdata.com.craapp.model.ItemHolder;
import cra.sysdata.com.craapp.model.MapDataModel;
import cra.sysdata.com.craapp.model.NotificationInfo;
import cra.sysdata.com.craapp.model.PlaceholderUiModel;
import cra.sysdata.com.craapp.model.SessionInfo;
import cra.sysdata.com.craapp.model.ShowErrorDialogEvent;
import cra.sysdata.com.craapp.model.TimestampParcel;
import cra.sysdata.com.craapp.model.UriHolder;
import cra.sysdata.com.craapp.core.workflow.DatePickerFragment;
import cra.sysdata.com.craapp.core.workflow.TimePickerFragment;
import cra.sysdata.com.craapp.core.workflow.WorkflowViewBuilder;
import cra.sysdata.com.craapp.ui.activity.BaseCraActivity;
import cra.sysdata.com.craapp.ui.activity.FlowActivity;
import cra.sysdata.com.craapp.ui.activity.PDFViewerActivity;
import cra.sysdata.com.craapp.ui.activity.SDDialogActivity;
import cra.sysdata.com.craapp.ui.flow.view.InputDialogFragment;
import cra.sysdata.com.craapp.ui.flow.view.NavigationBarView;
import cra.sysdata.com.craapp.ui.flow.view.PhotoView;
import cra.sysdata.com.craapp.ui.flow.view.PopupDialogFragment;
import cra.sysdata.com.craapp.ui.flow.view.RoundButton;
import cra.sysdata.com.craapp.ui.flow.view.WorkflowButton;
import cra.sysdata.com.craapp.ui.flow.view.act.AssistanceEmailView;
import cra.sysdata.com.craapp.ui.flow.view.act.AssistanceView;
import cra.sysdata.com.craapp.ui.flow.view.act.ChoosePhotoView;
import cra.sysdata.com.craapp.ui.flow.view.act.FnolResumeView;
import cra.sysdata.com.craapp.ui.flow.view.act.GeolocalizationView;
import cra.sysdata.com.craapp.ui.flow.view.act.PhotoOnlyView;
import cra.sysdata.com.craapp.ui.flow.view.act.WitnessView;
import cra.sysdata.com.craapp.ui.flow.view.question.VehicleCountQuestionView;
import cra.sysdata.com.craapp.utils.DeviceUtils;
import cra.sysdata.com.craapp.utils.FileUtils;
import cra.sysdata.com.craapp.utils.ImageUtils;
import cra.sysdata.com.craapp.viewmodel.AppDataViewModel;

import it.allianz.mycare.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * Implements InputDialogCallback so that the field dialog opened in
 * onConsumeFieldSelectedRequestEvent reports back to onInputConfirmed.
 */
public class FlowFragment extends AnimatedListFragment implements InputDialogFragment.InputDialogCallback {

    private static final AppLogger LOG = AppLoggerFactory.getLogger(FlowFragment.class);

    /**
     * Set when checkOnBackPressed shows the exit dialog. The dialog-button handler checks it only
     * in its last branch and clears it there, so a later unrelated click is not taken as an exit
     * choice.
     */
    private boolean exitDialogShown = false;
    /**
     * Recomputed on each successful workflow update as "complete or bypass error". When true, a
     * back press skips the exit dialog and may post returnEvent, and onResume after a store return
     * leaves the screen instead of refreshing.
     */
    private boolean workflowFinished = false;
    /**
     * While true, and the workflow is not finished, a back press shows the exit dialog instead of
     * leaving. Handlers set it to false just before calling onBackPressed so that press goes
     * straight through.
     */
    private boolean backAllowed = true;
    /**
     * Copy of the value derived in startWorkflowLoad. Dialog handlers leave it unchanged, so
     * checkOnBackPressed can tell a flow that forbids back (returnEvent is posted) from one where
     * the user chose to exit (it is not, unless the workflow finished).
     */
    private boolean backAllowedByFlow = true;
    /**
     * Set before handing control to another app or to a PDF opened outside back navigation.
     * onResume consumes it once: it refreshes the flow, or leaves if the workflow has finished.
     */
    private boolean awaitingStoreReturn = false;
    /**
     * Set when a verified PDF opens right after a back step from the navigation bar. onResume
     * consumes it once to reset the navigation bar.
     */
    private boolean returnedFromPdf = false;

    /**
     * Content URI the camera was asked to write to. onActivityResult reads it when the result
     * carries no data URI. Only the most recent capture is kept.
     */
    private Uri cameraImageUri;
    /**
     * Builds and hosts the node views. It is created in onViewCreated, so the event handlers that
     * call it directly assume the view already exists.
     */
    private WorkflowViewBuilder mapView;
    /**
     * Archive code from the region info. updateToolbar uses it when a node has no use-case title
     * of its own.
     */
    private String title;
    /**
     * Number from the region info. It is wrapped into returnEvent whenever that event is built.
     */
    private long workflowId;
    private AppDataViewModel viewModel;
    private AbstractScrollContainerBinding binding;
    /**
     * TimestampParcel tagged with FlowActivity that carries workflowId. It is posted when the
     * screen is left with back disallowed or the workflow finished, or handed to onResume through
     * pendingEvent.
     */
    private TimestampParcel returnEvent;
    /**
     * Event deferred to the next onResume. If it is a TimestampParcel, onResume also leaves the
     * screen after posting it; any other event is only posted.
     */
    private TypedParcelableImpl pendingEvent;

    // true when the last navigation went back through the navigation bar
    private boolean navigatingFromButton = false;
    /**
     * Set by the home-page workflow button. If checkOnBackPressed takes its no-dialog branch, it
     * then finishes the activity with a transition instead of the default back handling.
     */
    private boolean finishRequested = false;

    /**
     * Returns null once the fragment is no longer active. Callers that dereference the result
     * directly rely on the fragment still being active.
     */
    private FlowActivity getFlowActivity() {
        return isFragmentActive() ? (FlowActivity) getActivity() : null;
    }

    /**
     * Delegates to the activity's loading wheel, so an active fragment is required.
     */
    private void showLoading(String msg) {
        getFlowActivity().showLoadingWheel();
    }

    private void requestLocationPermission() {
        // Returns early only on Marshmallow or later when checkPermission answers false. Before
        // Marshmallow, or when the check answers true, ContextSupport is posted.
        if (!(!DeviceUtils.isAtLeastMarshmallow() || getFlowActivity().checkPermission(BaseCraActivity.REQUEST_CODE_PERMISSION_FINE_LOCATION))) {
            return;
        }
        EventBus.post(new ContextSupport());
    }

    /**
     * Called when a workflow update carries a CustomPropertyHolder, after the loading wheel is
     * shown. It builds a ContactInfo from the holder's customer name, three values read from the
     * entry at fixed indexes and a fixed code, then posts it.
     */
    private void sendCustomerData(EntryData entryData, CustomPropertyHolder customPropertyHolder) {
        String customerName = customPropertyHolder.getCustomerName();
        String policyNumber = entryData.getEntry().getValue(26, String.class);

        String insuranceProduct = entryData.getEntry().getValue(19, String.class);
        String nameInsured = entryData.getEntry().getValue(12, String.class);

        ContactInfo contactInfo = new ContactInfo();
        contactInfo.setTypeFromClass(getClass());
        contactInfo.setDetail(policyNumber);
        contactInfo.setRegion(insuranceProduct);
        contactInfo.setName(customerName);
        contactInfo.setCode("ITALIA");
        contactInfo.setRemark(nameInsured);
        EventBus.post(contactInfo);
    }

    /**
     * Handles nodes whose action is not shown as a view. Right after a back step from the
     * navigation bar it only resets that bar. Otherwise it acts on the property type: the app-link
     * type goes through openApp, the email type shows the loading wheel, and any other type does
     * nothing.
     */
    private void handleNavigationAction(WorkflowNode workflowNode) {
        if (workflowNode == null || workflowNode.getProperty() == null) {
            return;
        }

        if (navigatingFromButton) {
            NavigationBarView navBar = getFlowActivity().findViewById(R.id.workflow_navigationbarview);
            if (navBar != null) {
                navBar.reset();
            }
            return;
        }

        String type = workflowNode.getProperty().getType();

        if ("ACT_COLLEGAMENTO_APP_BONUS_DRIVE".equals(type)) {
            // Opens the external app by package name; openApp falls back to its store page.
            openApp("it.allianz.bonusdrive");
        } else if ("ACT_EMAIL".equals(type)) {
            // The cast assumes every ACT_EMAIL property is a TextHolder; any other holder type
            // would throw ClassCastException here.
            showLoading(((TextHolder) workflowNode.getProperty()).getText());
        }
    }

    /**
     * The product name sets the back policy: "1" or any casing of "true" allows the exit dialog,
     * and anything else, including null, disables it. For example "TRUE" gives true and "0" gives
     * false. It then builds returnEvent from the current workflowId, so workflowId must be set
     * first, and posts an empty ItemHolder to start the workflow.
     */
    private void startWorkflowLoad(PolicyItemWrapper policyItemWrapper) {
        if (policyItemWrapper != null) {
            backAllowed = "1".equals(policyItemWrapper.getProductName()) || "true".equalsIgnoreCase(policyItemWrapper.getProductName());
            backAllowedByFlow = backAllowed;
        }

        returnEvent = new TimestampParcel(workflowId);
        returnEvent.setTypeFromClass(FlowActivity.class);

        // The ItemHolder is built with no user input and tagged with this class to ask for the
        // first node.
        TypedParcelable typedParcelable = new ItemHolder();
        typedParcelable.setTypeFromClass(getClass());
        EventBus.post(typedParcelable);
    }

    /**
     * Same gate as requestLocationPermission, on the storage permission code, ending with a posted
     * ContextBase.
     */
    private void requestStoragePermission() {
        if (!(!DeviceUtils.isAtLeastMarshmallow() || getFlowActivity().checkPermission(BaseCraActivity.REQUEST_CODE_PERMISSION_EXTERNAL_STORAGE_FOR_HERE_MAPS))) {
            return;
        }
        EventBus.post(new ContextBase());
    }

    /**
     * Forwards the data only if the activity still exists, its handleSuccessResult returns true
     * and the payload is non-null. Because && short-circuits, the null checks on the resource run
     * after handleSuccessResult has already received it.
     */
    private void handleResult(Resource<AppData> appDataResource) {
        if (getFlowActivity() != null && getFlowActivity().handleSuccessResult(appDataResource) && appDataResource != null && appDataResource.data != null) {
            onConsumeAppDataResponseEvent(appDataResource.data);
        }
    }

    /**
     * Records the tap in analytics, then opens a two-button dialog offering gallery or camera. The
     * dialog is tagged with the event's type, or PhotoView's simple name when there is no event.
     * With a PhotoView tag, the click comes back to onConsumeSDDialogFragmentEvent: button 3 opens
     * the camera, button 2 the gallery.
     */
    private void showImagePicker(PhotoView.PhotoEvent photoEvent) {
        AppBootstrap.getInstance().getAnalytics().trackEvent("app", "tap", "take_picture");
        SDDialogActivity.showDialog(getFlowActivity(), R.drawable.ic_camera_white, getString(R.string.image_picker_title), "", photoEvent != null ? photoEvent.getView() : null, getString(R.string.image_picker_from_gallery),
                getString(R.string.image_picker_take_picture), R.drawable.ic_camera_white, R.drawable.ic_gallery_white, photoEvent != null ? photoEvent.getType() : PhotoView.class.getSimpleName(), false);
    }

    /**
     * Turns the current node view's content into an Incident. It handles geolocation, the two
     * photo views and the witness view, and for any other view or a null view it keeps the empty
     * incident it started with.
     */
    private Incident buildNodeInput(NavigationBarView.NavigationEvent navigationEvent) {
        Incident incident = Incident.createEmpty();
        View nodeView = mapView.getNodeView();

        if (nodeView != null) {
            if (nodeView instanceof GeolocalizationView) {
                GeolocalizationView geolocalizationView = (GeolocalizationView) nodeView;
                double latitude = geolocalizationView.getLatitude();
                double longitude = geolocalizationView.getLongitude();
                String networkCode = geolocalizationView.getEventoAga();
                // A missing date becomes timestamp 0.
                long timestamp = geolocalizationView.getDate() != null ? geolocalizationView.getDate().getTime() : 0;
                String address = geolocalizationView.getAddressValue();
                String phoneNumber = geolocalizationView.getPhoneNoValue();
                String note = geolocalizationView.getNoteValue();
                boolean isPublicRoad = geolocalizationView.isTelephoneEnabled();
                boolean isInCaseOfLobo = geolocalizationView.isBoxNoteEnabled();
                boolean isOpenSelfieGeolocalization = geolocalizationView.isTimeEnabled();
                // The three flags are read in one order and passed in reverse: the time flag, then
                // the box-note flag, then the telephone flag.
                incident = Incident.fromSighting(latitude, longitude, address, phoneNumber, note, timestamp, networkCode, isOpenSelfieGeolocalization, isInCaseOfLobo, isPublicRoad);
            } else if (nodeView instanceof ChoosePhotoView) {
                ChoosePhotoView choosePhotoView = (ChoosePhotoView) nodeView;
                incident = Incident.fromUris(choosePhotoView.getPhotoUriList());
            } else if (nodeView instanceof PhotoOnlyView) {
                PhotoOnlyView photoOnlyView = (PhotoOnlyView) nodeView;
                incident = Incident.fromUris(photoOnlyView.getPhotoUriList());
            } else if (nodeView instanceof WitnessView) {
                WitnessView witnessView = (WitnessView) nodeView;
                incident = Incident.fromTestimony(witnessView.getNodeTestimoneInput());
            }
        }
        return incident;
    }

    /**
     * Returns null when there is no node view, event or answer. Answers on a vehicle-count
     * question use fromVehicleCountAnswer; all others use fromAnswer. Either way the value is
     * passed as text through String.valueOf.
     */
    private Incident buildAnswerInput(RoundButton.AnswerEvent answerEvent) {
        View nodeView = mapView.getNodeView();
        if (nodeView != null && answerEvent != null && answerEvent.getAnswer() != null) {
            AnswerItem answerItem = answerEvent.getAnswer();
            if (nodeView instanceof VehicleCountQuestionView) {
                return Incident.fromVehicleCountAnswer(answerItem.getId(), String.valueOf(answerItem.getValue()), answerItem.getLabel(), answerItem.getCode());
            }
            return Incident.fromAnswer(answerItem.getId(), String.valueOf(answerItem.getValue()), answerItem.getLabel(), answerItem.getCode());
        }
        return null;
    }

    /**
     * Has no body; it is called when the workflow reports completion.
     */
    private void clearPhotoState() {
    }

    /**
     * Offers ACTION_GET_CONTENT for images as the main choice and ACTION_PICK on external images
     * as an extra initial option. The result returns to onActivityResult, where a non-null data
     * URI selects the copy path.
     */
    public void pickFromGallery() {
        Intent documentIntent = new Intent(Intent.ACTION_GET_CONTENT);
        documentIntent.setType("image/*");

        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        galleryIntent.setType("image/*");

        Intent chooserIntent = Intent.createChooser(documentIntent, getString(R.string.image_picker_from_gallery));
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{galleryIntent});

        // Request code 101 is shared with takePhoto. onActivityResult tells the two apart by the
        // returned intent, not by this code.
        startActivityForResult(chooserIntent, 101);
    }

    /**
     * Launches the camera, writing the picture to a new file in the app's pictures
     * directory exposed through the FileProvider.
     */
    public void takePhoto() {

        // Both an active fragment and an external files directory are needed. If either is
        // missing, the method logs and returns without starting the camera.
        Activity activity = getFlowActivity();
        String directoryPath = null;
        if (activity != null) {
            File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir != null) {
                directoryPath = dir.getAbsolutePath();
            }
        }

        if (directoryPath == null) {
            LOG.error("external files dir is null: cannot proceed");
            return;
        }

        File imagesDirectory = new File(directoryPath);
        // The result of mkdirs is ignored; an existing directory is fine.
        imagesDirectory.mkdirs();

        // The name is img_ followed by the current milliseconds, so captures at least one
        // millisecond apart get distinct files.
        String fileName = "img_" + System.currentTimeMillis() + ".jpg";

        File file = new File(imagesDirectory, fileName);

        // The authority is the package name plus ".fileprovider". FileProvider.getUriForFile throws
        // IllegalArgumentException when that authority or the directory is not configured.
        cameraImageUri = FileProvider.getUriForFile(getFlowActivity(), getContext().getApplicationContext().getPackageName() + ".fileprovider", file);

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra("camerasensortype", 2);
        cameraIntent.putExtra("autofocus", true);
        cameraIntent.putExtra("fullScreen", true);
        cameraIntent.putExtra("showActionIcons", false);

        // EXTRA_OUTPUT makes the camera write the full image to this file instead of returning it
        // in the result.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        startActivityForResult(cameraIntent, 101);
    }

    /**
     * Returns true before Lollipop. From Lollipop on, both the camera check and the storage check
     * must return true; if the camera check is false, the storage check is not run.
     */
    public boolean hasCameraPermission() {
        return !DeviceUtils.isAtLeastLollipop() || (getFlowActivity().checkPermission(BaseCraActivity.REQUEST_CODE_PERMISSION_CAMERA) && getFlowActivity().checkPermission(BaseCraActivity.REQUEST_CODE_PERMISSION_EXTERNAL_STORAGE));

    }

    /**
     * Returns false below Lollipop. From Lollipop on, it returns what the gallery storage check
     * gives.
     */
    protected boolean hasGalleryPermission() {
        return DeviceUtils.isAtLeastLollipop() && getFlowActivity().checkPermission(BaseCraActivity.REQUEST_CODE_PERMISSION_EXTERNAL_STORAGE_FOR_GALLERY);
    }

    /**
     * Returns true below Marshmallow; otherwise it returns the storage check used for maps.
     */
    protected boolean hasStoragePermission() {
        return !DeviceUtils.isAtLeastMarshmallow() || getFlowActivity().checkPermission(BaseCraActivity.REQUEST_CODE_PERMISSION_EXTERNAL_STORAGE_FOR_HERE_MAPS);
    }

    @Override
    public boolean checkOnBackPressed() {
        // No-dialog branch. Example: backAllowed true and finished false shows the dialog. After
        // the user picks button 2, backAllowed is false; the repeated press lands here and posts
        // returnEvent only if the workflow finished or the flow forbade back.
        if (!backAllowed || workflowFinished) {
            TimestampParcel timestampParcel = returnEvent;
            if (timestampParcel != null && (workflowFinished || !backAllowedByFlow)) {
                EventBus.post(timestampParcel);
            }
            // Set by the home-page button. The activity finishes directly instead of going through
            // the parent's back handling.
            if (finishRequested) {
                getFlowActivity().supportFinishAfterTransition();
                return true;
            }
            return super.checkOnBackPressed();
        }
        // Exit dialog with save and don't-save buttons. Returning true consumes this press; the
        // choice arrives later through the exitDialogShown branch of
        // onConsumeSDDialogFragmentEvent.
        SDDialogActivity.showSimpleDialog(getFlowActivity(), -1, getString(R.string.usecase_exit_dialog_title), getString(R.string.usecase_exit_dialog_message), null, getString(R.string.usecase_exit_dialog_save), getString(R.string.usecase_exit_dialog_not_save), true);
        exitDialogShown = true;
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Stays null on cancel, on another request code, on a copy failure or when no camera URI
        // was stored; in all those cases nothing is posted.
        Uri uriData = null;
        super.onActivityResult(requestCode, resultCode, intent);
        // 101 is the shared camera and gallery request code.
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            // check the image source: without a returned content URI the picture comes from the camera
            boolean isCapture = intent == null || intent.getData() == null || MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction());
            // The camera path uses the stored output URI and passes it to
            // ImageUtils.normalizeImageForUri before announcing it.
            if (isCapture) {
                if (cameraImageUri != null) {
                    uriData = cameraImageUri;
                    ImageUtils.normalizeImageForUri(getFlowActivity(), uriData);
                }
            } else {
                try {
                    if (getFlowActivity() != null) {
                        try (InputStream inputStream = getFlowActivity().getContentResolver().openInputStream(intent.getData())) {
                            String filename = "img_" + System.currentTimeMillis() + ".jpg";
                            File dir = getFlowActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                            String directoryPath = null;
                            if (dir != null) {
                                directoryPath = dir.getAbsolutePath();
                            }
                            if (directoryPath == null) {
                                LOG.error("external files dir is null: cannot proceed");
                                return;
                            }
                            File outputFile = new File(directoryPath, filename);
                            // The name is new for each call, so the file usually does not exist
                            // yet. Parent directories and an empty file are created before the
                            // copy.
                            if (!outputFile.exists()) {
                                outputFile.getParentFile().mkdirs();
                                outputFile.createNewFile();
                            }

                            // openInputStream may return null. In that case uriData stays null and
                            // the method returns below without posting.
                            if (inputStream != null) {
                                FileUtils.copyStream(inputStream, outputFile);
                                uriData = Uri.fromFile(outputFile);
                            }
                        }
                    }
                } catch (IOException e) {
                    // An IOException is logged and no picture event is posted.
                    LOG.logException("Error during execute onActivityResult", e);
                }
            }
            if (uriData == null) {
                return;
            }
            // Asks the media scanner to index the file, then posts a UriHolder for the photo views
            // to consume.
            getFlowActivity().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uriData));
            EventBus.post(new UriHolder(uriData));
        }
    }

    @Produce
    public void onConsumeAnswerButtonEvent(RoundButton.AnswerEvent answerEvent) {
        // Wraps the answer incident (null if buildAnswerInput found nothing) as an "other" answer.
        // It uses the same ItemHolder envelope as the navigation steps.
        UserInput userInput = app.incident.model.AnswerItem.createOther(buildAnswerInput(answerEvent));
        ItemHolder itemHolder = new ItemHolder(userInput);
        itemHolder.setTypeFromClass(getClass());
        EventBus.post(itemHolder);
    }

    @Produce
    public void onConsumeAppDataResponseEvent(AppData appData) {

        // With region info, title and workflowId are set before startWorkflowLoad, so returnEvent
        // carries the new id.
        PolicyItemWrapper regioneViewModel = appData.getRegionInfo();
        if (regioneViewModel != null) {
            title = regioneViewModel.getArchiveCode();
            workflowId = regioneViewModel.getNumber();
            startWorkflowLoad(regioneViewModel);
        } else {
            // Without region info, back is disabled so the back press triggered below leaves at
            // once instead of showing the exit dialog.
            backAllowed = false;
            String err = MainApplication.getComponent().getErrorMessage();
            // In bypass mode the screen leaves only when the snackbar dismisses by timeout; a
            // swipe or any other dismissal keeps the user here. Outside bypass mode it shows the
            // message and leaves immediately.
            if (getFlowActivity() != null && getFlowActivity().isBypassFlowMainFragment()) {
                getFlowActivity().showSnackBar(err, null, null, new Snackbar.Callback() {
                    @Override
                    public void onShown(Snackbar snackbar) {
                    }

                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                        if (event == DISMISS_EVENT_TIMEOUT) {
                            getFlowActivity().onBackPressed();
                        }
                    }
                }, Snackbar.LENGTH_SHORT);
            } else if (getFlowActivity() != null) {
                getFlowActivity().showSnackBar(err);
                getFlowActivity().onBackPressed();
            }
        }
    }

    @Produce
    public void onConsumeContextGPSStatusEvent(ContextFlag contextFlag) {
        // Shows the GPS-disabled error only when the flag's visible value is false.
        if (!contextFlag.getVisible()) {
            SDDialogActivity.showErrorMessage(getFlowActivity(), getResources().getString(R.string.workflow_act_geolocalization_gps_disabled_title), getResources().getString(R.string.workflow_act_geolocalization_gps_disabled_message), -1);
        }
    }

    @Produce
    public void onConsumeDataPickerCallEvent(DatePickerFragment.CalendarState calendarState) {
        // Opens the date picker on the event's calendar.
        DatePickerFragment.newInstance(calendarState.getCalendar(), true, false).show(getFlowActivity().getSupportFragmentManager(), "datePicker");
    }

    @Produce
    public void onConsumeDataPickerSetEvent(DatePickerFragment.DateSelectionState dateSelectionState) {
        // After a date is chosen, opens the time picker on the same calendar, so date and time are
        // picked one after the other.
        TimePickerFragment.newInstance(dateSelectionState.getCalendar()).show(getFlowActivity().getSupportFragmentManager(), "timePicker");
    }

    @Produce
    public void onConsumeDataUpdateWorkflowResponseEvent(EntryData entryData) {
        // true, se non c'è nessun errore nella chiamata
        if (entryData.isOk()) {
            // A CustomPropertyHolder node sends customer data and returns early. The toolbar, the
            // node view and workflowFinished are left unchanged for that update.
            WorkflowNode workflowNode = entryData.getEntry().getStore();
            if (workflowNode != null) {
                BasePropertyHolder basePropertyHolder = workflowNode.getProperty();
                if (basePropertyHolder != null && basePropertyHolder instanceof CustomPropertyHolder) {
                    // mostra la rotellina
                    getFlowActivity().showLoadingWheel();
                    sendCustomerData(entryData, (CustomPropertyHolder) basePropertyHolder);
                    return;
                }
                // The toolbar is updated before the node is drawn. Nodes whose action is visible
                // are rendered; the others are treated as actions by handleNavigationAction.
                updateToolbar(workflowNode);
                if (this.mapView.isActionVisible(workflowNode)) {
                    this.mapView.update(workflowNode);
                } else {
                    handleNavigationAction(workflowNode);
                }
            }
            // A bypass error counts as finished. Example: an incomplete workflow whose node
            // reports a bypass error sets workflowFinished to true, so the next back press posts
            // returnEvent and leaves without the exit dialog.
            boolean hasBypassError = workflowNode != null && workflowNode.getBypassState() != null && workflowNode.getBypassState().hasError();
            boolean hasCompleted = entryData.getEntry().getWorkflow().isComplete() || hasBypassError;
            workflowFinished = hasCompleted;
            if (entryData.getEntry().getWorkflow().isComplete()) {
                clearPhotoState();
            }
        } else {
            LOG.logMessage("Couldn't load update ui cause workflow error : " + entryData.getMessage());
            // On a failed call, the error is logged and a generic message is shown; the current
            // view stays as it is.
            getFlowActivity().showSnackBar(MainApplication.getComponent().getErrorMessage());
        }
    }

    @Produce
    public void onConsumeFieldSelectedRequestEvent(NotificationInfo notificationInfo) {
        // Fills the input dialog from the notification: enabled turns on the text watcher, tag
        // gives the pattern, title the hint, subtitle the initial text, count the caller id and
        // level the input type. Request code 1 is the code onInputConfirmed accepts.
        InputDialogFragment.InputDialogBuilder builder = new InputDialogFragment.InputDialogBuilder(getFlowActivity());
        builder.setTextWatcherEnabled(notificationInfo.isEnabled());
        builder.setRequestCode(1);
        builder.setTitle(null);
        builder.setPattern(notificationInfo.getTag());
        builder.setHint(String.valueOf(notificationInfo.getTitle()));
        builder.setText(notificationInfo.getSubtitle());
        builder.setCallerId(notificationInfo.getCount());
        builder.setInputType(notificationInfo.getLevel());
        builder.setCallback(this);
        builder.show();
    }

    @Produce
    public void onConsumeLocationPermissionRequestEventForGeoLocalization(GeolocalizationView.LastKnownLocationRequest lastKnownLocationRequest) {
        // Location requests from the geolocation view go through the same version and permission
        // gate.
        requestLocationPermission();
    }

    @Produce
    public void onConsumeNavigationBarViewEventEvent(NavigationBarView.NavigationEvent navigationEvent) {
        // A forward step from the geolocation view is blocked when the incident's verified flag is
        // set and its phone number fails ValidationUtils.isValidPhone; a dialog tagged with
        // GeolocalizationView explains why.
        if (!navigationEvent.isBack()) {
            if (this.mapView.getNodeView() instanceof GeolocalizationView) {
                Incident incident = buildNodeInput(null);
                if (incident != null) {
                    boolean privateRoad = incident.isVerified();
                    String phoneNumber = incident.getPhone();

                    if (privateRoad) {
                        if (!ValidationUtils.isValidPhone(phoneNumber)) {
                            SDDialogActivity.showDialog(getFlowActivity(), -1, getString(R.string.usecase_geolocalization_phone_title), getString(R.string.phone_number_validation_PhoneNumberMissing), null, null, null, 0, 0, GeolocalizationView.class.getSimpleName(), true);
                            return;
                        }
                    }
                }
            }
        } else {
            // A back step from a view that already holds photos or witness entries first asks for
            // confirmation. If the user confirms with button 2 in onConsumeSDDialogFragmentEvent,
            // the same unanswered empty step is posted from there.
            if (this.mapView.getNodeView() instanceof ChoosePhotoView) {
                ChoosePhotoView choosePhotoView = (ChoosePhotoView) this.mapView.getNodeView();
                List<Uri> photoUriList = choosePhotoView.getPhotoUriList();
                if (photoUriList != null && !photoUriList.isEmpty()) {
                    // Photos are already displayed: ask for confirmation before going back
                    SDDialogActivity.showDialog(getFlowActivity(), -1,
                            getString(R.string.common_dialog_warning_title),
                            getString(R.string.choose_photo_dialog_message),
                            null,
                            getString(R.string.common_proceed),
                            getString(R.string.common_cancel), 0, 0,
                            ChoosePhotoView.class.getSimpleName(), true);
                    return;
                }
            }

            if (this.mapView.getNodeView() instanceof PhotoOnlyView) {
                PhotoOnlyView photoOnlyView = (PhotoOnlyView) this.mapView.getNodeView();
                List<Uri> photoUriList = photoOnlyView.getPhotoUriList();
                if (photoUriList != null && !photoUriList.isEmpty()) {
                    // Photos are already displayed: ask for confirmation before going back
                    SDDialogActivity.showDialog(getFlowActivity(), -1,
                            getString(R.string.common_dialog_warning_title),
                            getString(R.string.choose_photo_dialog_message),
                            null,
                            getString(R.string.common_proceed),
                            getString(R.string.common_cancel), 0, 0,
                            PhotoOnlyView.class.getSimpleName(), true);
                    return;
                }
            } else if (mapView.getNodeView() instanceof WitnessView && ((WitnessView) mapView.getNodeView()).getNodeTestimoneInput().hasEntries()) {
                // Some input fields are already filled: ask for confirmation before going back
                SDDialogActivity.showDialog(getFlowActivity(), -1,
                        getString(R.string.common_dialog_warning_title),
                        getString(R.string.usecase_goto_previous_confirmation_message),
                        null,
                        getString(R.string.common_proceed),
                        getString(R.string.common_cancel), 0, 0,
                        WitnessView.class.getSimpleName(), true);
                return;
            }
        }

        // Back posts an unanswered step and marks navigatingFromButton, so the next update only
        // resets the bar. Forward posts an affirmative step whose visible flag carries isSkipNext
        // and clears the mark.
        Incident incident = buildNodeInput(navigationEvent);
        UserInput userInput;

        if (navigationEvent.isBack()) {
            userInput = app.incident.model.AnswerItem.createUnanswered(incident);
            navigatingFromButton = true;
        } else {
            userInput = app.incident.model.AnswerItem.createAffirmative(incident);
            userInput.setVisible(navigationEvent.isSkipNext());
            navigatingFromButton = false;
        }

        ItemHolder itemHolder = new ItemHolder(userInput);
        itemHolder.setTypeFromClass(getClass());
        EventBus.post(itemHolder);
    }

    @Produce
    public void onConsumeNetworkDownloadPDFDocumentResponseEvent(SessionInfo sessionInfo) {
        // Opens the viewer whenever the download succeeded. For a verified session it also picks
        // which flag onResume will consume: returnedFromPdf after a back step from the bar,
        // otherwise awaitingStoreReturn.
        if (sessionInfo.isOk()) {
            if (sessionInfo.getVerified()) {
                if (navigatingFromButton) {
                    navigatingFromButton = false;
                    returnedFromPdf = true;
                } else {
                    awaitingStoreReturn = true;
                }
            }
            PDFViewerActivity.open(getFlowActivity(), sessionInfo.getToken(), sessionInfo.getSessionId(), true);
        } else {
            // On failure, a warning dialog shows the session's code.
            SDDialogActivity.showErrorMessage(getFlowActivity(), getString(R.string.common_dialog_warning_title), getString(R.string.alert_document_not_available_for_download), sessionInfo.getCode());
        }
    }

    @Produce
    public void onConsumePhotoViewEvent(PhotoView.PhotoEvent photoEvent) {
        // Code 0 opens the picker dialog for ChoosePhotoView and the gallery for PhotoOnlyView.
        // Code 100 opens the camera, 101 the gallery and 102 the storage permission path. If a
        // permission check returns false, the event ends here with nothing else done.
        if (photoEvent.getCode() == 0) {
            if (this.mapView.getNodeView() instanceof ChoosePhotoView) {
                showImagePicker(photoEvent);
            } else if (this.mapView.getNodeView() instanceof PhotoOnlyView) {
                openPhotoSource(false);
            }
        } else if (photoEvent.getCode() == 100) {
            if (!hasCameraPermission()) {
                return;
            }
            takePhoto();
        } else if (photoEvent.getCode() == 101) {
            if (!hasGalleryPermission()) {
                return;
            }
            pickFromGallery();
        } else if (photoEvent.getCode() == 102) {
            if (!hasStoragePermission()) {
                return;
            }
            requestStoragePermission();
        }
    }

    /**
     * Entry point for camera (true) or gallery (false), each gated by its permission check.
     */
    private void openPhotoSource(boolean isCamera) {
        if (isCamera) {
            if (!hasCameraPermission()) {
                return;
            }
            takePhoto();
        } else {
            if (!hasGalleryPermission()) {
                return;
            }
            pickFromGallery();
        }
    }

    /**
     * Launches the given app, or its Play Store page when it is not installed.
     * Shows an error toast when neither can be opened.
     */
    private void openApp(String appName) {
        final String appPackageName = appName;
        final PackageManager packageManager = getContext().getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(appPackageName);
        // When no launcher intent exists, it tries a market URI, then a web store URL. If nothing
        // can handle either, it shows a toast and returns without starting anything.
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + appPackageName));
            if (packageManager.queryIntentActivities(intent, 0).isEmpty()) {
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                if (packageManager.queryIntentActivities(intent, 0).isEmpty()) {
                    getFlowActivity().showToast(AppBootstrap.getInstance().getErrorMessage());
                    return;
                }
            }
        }
        // Set before leaving, so that the next onResume refreshes the flow, or leaves if the
        // workflow finished.
        awaitingStoreReturn = true;
        startActivity(intent);
    }

    @Produce
    public void onConsumeSDDialogFragmentEvent(PopupDialogFragment.ButtonClickEvent buttonClickEvent) {
        // Branches are matched by the dialog's type tag, in order. The exit-dialog fallback is
        // checked last, so an exit click is recognized only when no typed branch matches the
        // event.
        if (buttonClickEvent.isTypeOf(PhotoView.class)) {
            if (buttonClickEvent.getButtonId() == 3) {
                openPhotoSource(true);
            } else if (buttonClickEvent.getButtonId() == 2) {
                openPhotoSource(false);
            }
        } else if (buttonClickEvent.isTypeOf(ChoosePhotoView.class) || buttonClickEvent.isTypeOf(PhotoOnlyView.class)) {
            if (buttonClickEvent.getButtonId() == 2) {
                UserInput userInput = app.incident.model.AnswerItem.createUnanswered(Incident.createEmpty());
                ItemHolder itemHolder = new ItemHolder(userInput);
                itemHolder.setTypeFromClass(getClass());
                // forza la pubblicazione nel nostro BUS
                new Handler(Looper.getMainLooper()).post(() -> EventBus.post(itemHolder));

            }
        } else if (buttonClickEvent.isTypeOf(AssistanceView.class)) {
            if (buttonClickEvent.getButtonId() == 2) {
                // Posts a BlankUiModel tagged with AssistanceView on the current thread's looper;
                // buttons 3 and 1 instead post an unanswered empty step.
                new Handler(Looper.myLooper()).post(() -> {
                    BlankUiModel blankUiModel = new BlankUiModel();
                    blankUiModel.setTypeFromClass(AssistanceView.class);
                    EventBus.post(blankUiModel);
                });
            } else if (buttonClickEvent.getButtonId() == 3 || buttonClickEvent.getButtonId() == 1) {
                UserInput userInput = app.incident.model.AnswerItem.createUnanswered(Incident.createEmpty());
                ItemHolder itemHolder = new ItemHolder(userInput);
                itemHolder.setTypeFromClass(getClass());
                // forza la pubblicazione nel nostro BUS
                new Handler(Looper.getMainLooper()).post(() -> EventBus.post(itemHolder));
            }
        } else if (buttonClickEvent.isTypeOf(AssistanceEmailView.class)) {
            if (buttonClickEvent.getButtonId() == 2) {
                new Handler(Looper.myLooper()).post(() -> {
                    BlankUiModel blankUiModel = new BlankUiModel();
                    blankUiModel.setTypeFromClass(AssistanceEmailView.class);
                    EventBus.post(blankUiModel);
                });
            } else if (buttonClickEvent.getButtonId() == 3 || buttonClickEvent.getButtonId() == 1) {
                UserInput userInput = app.incident.model.AnswerItem.createUnanswered(Incident.createEmpty());
                ItemHolder itemHolder = new ItemHolder(userInput);
                itemHolder.setTypeFromClass(getClass());
                // forza la pubblicazione nel nostro BUS
                new Handler(Looper.getMainLooper()).post(() -> EventBus.post(itemHolder));
            }
        } else if (buttonClickEvent.isTypeOf(FnolResumeView.class)) {
            if (buttonClickEvent.getButtonId() == 2) {
                // Keeps the loading wheel up. The record is not a TimestampParcel, so onResume
                // only posts it and does not leave.
                getFlowActivity().showLoadingWheel();
                // Queued and posted on resume
                EmptyNetworkRecord emptyNetworkRecord = new EmptyNetworkRecord();
                emptyNetworkRecord.setTypeFromClass(FlowFragment.class);
                pendingEvent = emptyNetworkRecord;
            }
        } else if (buttonClickEvent.isTypeOf(WitnessView.class)) {
            if (buttonClickEvent.getButtonId() == 2) {
                UserInput userInput = app.incident.model.AnswerItem.createUnanswered(Incident.createEmpty());
                ItemHolder itemHolder = new ItemHolder(userInput);
                itemHolder.setTypeFromClass(getClass());
                // forza la pubblicazione nel nostro BUS
                new Handler(Looper.getMainLooper()).post(() -> EventBus.post(itemHolder));
            }
        } else if (buttonClickEvent.isType("ADOBE_READER_NOT_INSTALLED_OWNER")) {
            switch (buttonClickEvent.getButtonId()) {
                case 2:
                    openApp("com.adobe.reader");
                    break;
                case 3:
                    PDFViewerActivity.openWithExternalViewer(getFlowActivity(), false);
                    break;
                default:
                    break;
            }
        } else if (buttonClickEvent.isType("ADOBE_READER_NOT_INSTALLED_OWNER")) {
            if (buttonClickEvent.getButtonId() == 2) {
                openApp("com.adobe.reader");
            }
        } else if (exitDialogShown) {
            exitDialogShown = false;

            if (buttonClickEvent.getButtonId() == 3) {
                pendingEvent = returnEvent;
            } else if (buttonClickEvent.getButtonId() == 2) {
                backAllowed = false;
                getFlowActivity().onBackPressed();
            }
        }
    }

    @Produce
    public void onConsumeStoragePermissionRequestEvent(GeolocalizationView.InitEvent initEvent) {
        // Storage requests raised when the geolocation view starts use the same gate as the photo
        // path.
        requestStoragePermission();
    }

    @Produce
    public void onConsumeUIActAssistenceRequestEvent(PlaceholderUiModel placeholderUiModel) {
        String title = getString(R.string.popup_usecase_intervention_confirmation_title);
        String message = getString(R.string.popup_usecase_intervention_confirmation_text);
        String proceed = getString(R.string.common_proceed);
        String cancel = getString(R.string.common_cancel);

        // The confirmation dialog is tagged with the model's own type, so its button click returns
        // to the matching branch of onConsumeSDDialogFragmentEvent, for example AssistanceView.
        SDDialogActivity.showDialog(getFlowActivity(), -1, title, message, null, proceed, cancel, 0, 0, placeholderUiModel.getType(), true);
    }

    @Produce
    public void onConsumeUIFlowForwardIntentEvent(IntentWrapper intentWrapper) {
        // Starts the wrapped intent from the flow activity as is.
        getFlowActivity().startActivity(intentWrapper.getIntent());
    }

    @Produce
    public void onConsumeWorkflowButtonEvent(WorkflowButton.SavedState savedState) {
        // Runs the same phone validation as a forward step from the navigation bar.
        if (this.mapView.getNodeView() instanceof GeolocalizationView) {
            Incident incident = buildNodeInput(null);
            if (incident != null) {
                boolean privateRoad = incident.isVerified();
                String phoneNumber = incident.getPhone();

                if (privateRoad) {
                    if (!ValidationUtils.isValidPhone(phoneNumber)) {
                        SDDialogActivity.showDialog(getFlowActivity(), -1, getString(R.string.usecase_geolocalization_phone_title), getString(R.string.phone_number_validation_PhoneNumberMissing), null, null, null, 0, 0, GeolocalizationView.class.getSimpleName(), true);
                        return;
                    }
                }
            }
        }
        // A normal button posts an affirmative step with the node's incident. The home-page button
        // sets finishRequested and presses back. The activity finishes only if checkOnBackPressed
        // takes its no-dialog branch; otherwise the exit dialog appears first.
        if (!savedState.isGoToHomepage()) {
            navigatingFromButton = false;
            UserInput userInput = app.incident.model.AnswerItem.createAffirmative(buildNodeInput(null));
            ItemHolder itemHolder = new ItemHolder(userInput);
            itemHolder.setTypeFromClass(getClass());
            EventBus.post(itemHolder);
        } else {
            finishRequested = true;
            getFlowActivity().onBackPressed();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        // The view model is scoped to the fragment. Its observer is bound to the view lifecycle,
        // so it is removed when the view is destroyed, and results reach handleResult.
        this.binding = (AbstractScrollContainerBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_flow, container, false);
        viewModel = ViewModelProviders.of(this).get(AppDataViewModel.class);
        viewModel.getAppDataResult().observe(getViewLifecycleOwner(), appDataResource -> handleResult(appDataResource));
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mapView exists only after onViewCreated, hence the null guards in these lifecycle
        // forwards.
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (binding != null) {
            binding.unbind();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onResume() {
        // Order: map view first, then the store-return flag, the PDF flag and the deferred event,
        // each cleared before it is acted on.
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }

        if (awaitingStoreReturn) {
            awaitingStoreReturn = false;

            if (workflowFinished) {
                // returnEvent is rebuilt for the current workflowId. The back press then takes the
                // no-dialog branch, because workflowFinished is true, and posts it.
                returnEvent = new TimestampParcel(workflowId);
                returnEvent.setTypeFromClass(FlowActivity.class);
                getFlowActivity().onBackPressed();

            } else {
                // The flow is still open, so it asks for the current node again.
                refreshFlow();
            }
        }

        if (returnedFromPdf) {
            returnedFromPdf = false;
            NavigationBarView navigationBar = getFlowActivity().findViewById(R.id.workflow_navigationbarview);
            if (navigationBar != null) {
                navigationBar.reset();
            }
        }
        // A deferred TimestampParcel is posted, then back is disabled and pressed, so the screen
        // closes. Any other deferred event is only posted.
        if (pendingEvent != null) {
            if (pendingEvent instanceof TimestampParcel) {
                EventBus.post(pendingEvent);
                pendingEvent = null;
                backAllowed = false;
                getFlowActivity().onBackPressed();
            } else {
                EventBus.post(pendingEvent);
                pendingEvent = null;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mapView != null) {
            mapView.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mapView != null) {
            mapView.onStop();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The builder attaches its node views to the fragment's root view and receives the saved
        // state through onCreate.
        mapView = new WorkflowViewBuilder((ViewGroup) view, null);
        mapView.onCreate(bundle);
    }

    @Override
    public void loadData() {
        super.loadData();
        // In bypass mode no app data is requested. Otherwise the response flows through the
        // observer, handleResult and onConsumeAppDataResponseEvent.
        if (!getFlowActivity().isBypassFlowMainFragment()) {
            viewModel.request("onRetrieveAppData");
        }
    }

    private void updateToolbar(WorkflowNode workflowNode) {
        // A non-empty use-case title on the node wins; otherwise the archive code stored in title
        // is used. Example: an empty node title gives the archive code. Long titles wrap to two
        // lines and are then ellipsized at the end.
        String toolbarTitle = title;
        if (workflowNode != null) {
            UseCaseTitle useCaseTitle = workflowNode.getUseCaseTitle();
            if (useCaseTitle != null && !TextUtils.isEmpty(useCaseTitle.getTitleUsecase())) {
                toolbarTitle = useCaseTitle.getTitleUsecase();
            }
        }
        SDToolbarWidget sdToolbarWidget = getFlowActivity().getToolbar();
        sdToolbarWidget.setSubtitle(toolbarTitle);
        sdToolbarWidget.setToolbarTitleMaxLines(2);
        sdToolbarWidget.setEllipsize(TextUtils.TruncateAt.END);
    }

    public void refreshFlow() {
        // Posts the same ItemHolder shape as a forward step, carrying an empty incident. onResume
        // uses it after returning from another app while the workflow is still open.
        UserInput userInput = app.incident.model.AnswerItem.createAffirmative(Incident.createEmpty());
        ItemHolder itemHolder = new ItemHolder(userInput);
        itemHolder.setTypeFromClass(getClass());
        EventBus.post(itemHolder);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {

    }

    @Override
    public void onInputConfirmed(InputDialogFragment inputDialogFragment, CharSequence charSequence, Map<String, Object> map) {
        // Only request code 1, the one set in onConsumeFieldSelectedRequestEvent, forwards the
        // entered values, posted as a MapDataModel.
        if (inputDialogFragment.getRequestCode() != 2 && inputDialogFragment.getRequestCode() == 1) {
            MapDataModel mapDataModel = new MapDataModel(map);
            EventBus.post(mapDataModel);
        }
    }

    @Override
    public void onInputNegative(InputDialogFragment inputDialogFragment) {
    }

    @Produce
    public void onConsumeUIShowErrorDialogEvent(ShowErrorDialogEvent showErrorDialogEvent) {
    }

}
