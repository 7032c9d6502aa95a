/*
 * Hosts a workflow screen. Bus events addressed to this activity, or to FlowFragment, become named
 * FlowActivityViewModel operations, and each LiveData result the view model emits is tagged with
 * this class and posted back on the EventBus. Startup runs through initOneShot, which loads app
 * data. That result leads either to an existing-draft dialog or straight to a workflow retrieval,
 * and a successful retrieval opens FlowModalGroup through NavigationManager. Dialog choices wait
 * in pendingResult until the next onResume, while selectedUseCaseData, selectedProductData and
 * pendingDraftRequest carry state between these asynchronous steps.
 */
package cra.sysdata.com.craapp.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import app.model.parcel.OperationStatus;
import app.model.parcel.TypedParcelableImpl;
import app.data.resource.Resource;

import com.zennevia.cra.widget.model.ControlPanel;
import com.zennevia.cra.widget.view.SDToolbarWidget;

import cra.sysdata.com.craapp.AppBootstrap;
import cra.sysdata.com.craapp.databinding.BaseFrameBinding;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.models.PolicyItemWrapper;
import cra.sysdata.com.craapp.models.UseCaseDraftEntry;
import cra.sysdata.com.craapp.model.AddressList;
import cra.sysdata.com.craapp.model.AttachmentParcel;
import cra.sysdata.com.craapp.model.ClassRef;
import cra.sysdata.com.craapp.model.CodeParcel;
import cra.sysdata.com.craapp.model.ContactInfo;
import cra.sysdata.com.craapp.model.CountedLong;
import cra.sysdata.com.craapp.model.Credentials;
import cra.sysdata.com.craapp.model.EmptyNetworkRecord;
import cra.sysdata.com.craapp.model.EmptyScreen;
import cra.sysdata.com.craapp.model.EmptyUiRecord;
import cra.sysdata.com.craapp.model.EntryData;
import cra.sysdata.com.craapp.model.FlagAndCount;
import cra.sysdata.com.craapp.model.GeoPoint;
import cra.sysdata.com.craapp.model.HostPort;
import cra.sysdata.com.craapp.model.ItemHolder;
import cra.sysdata.com.craapp.model.NetworkNull;
import cra.sysdata.com.craapp.model.PlaceData;
import cra.sysdata.com.craapp.model.SessionInfo;
import cra.sysdata.com.craapp.model.TimestampParcel;
import cra.sysdata.com.craapp.model.ToggleState;
import cra.sysdata.com.craapp.model.ViewState;
import cra.sysdata.com.craapp.model.ViewWithFlag;
import cra.sysdata.com.craapp.analytics.AnalyticsEvents;
import cra.sysdata.com.craapp.ui.activity.screens.FlowModalGroup;
import cra.sysdata.com.craapp.ui.flow.view.EmergencyView;
import cra.sysdata.com.craapp.ui.flow.view.PopupDialogFragment;
import cra.sysdata.com.craapp.ui.flow.view.act.FnolResumeView;
import cra.sysdata.com.craapp.ui.fragment.FlowFragment;
import cra.sysdata.com.craapp.utils.ContextParcelable;
import cra.sysdata.com.craapp.utils.DeviceUtils;
import cra.sysdata.com.craapp.utils.DialogCancelEvent;
import cra.sysdata.com.craapp.utils.DialogHelper;
import cra.sysdata.com.craapp.utils.GooglePlayServicesEvent;
import cra.sysdata.com.craapp.utils.TaggedValue;
import cra.sysdata.com.craapp.viewmodel.FlowActivityViewModel;

import logging.api.AppLoggerFactory;

import bus.api.EventBus;
import bus.annotation.Produce;
import navigation.NavigationManager;

import it.allianz.mycare.R;

public class FlowActivity extends BaseCraActivity implements DialogHelper.Listener {
    static {
        AppLoggerFactory.getLogger(FlowActivity.class);
    }

    /**
     * Obtained in onCreate; every handler that calls it relies on onCreate having run first.
     */
    private FlowActivityViewModel viewModel;
    private SDToolbarWidget toolbar;
    /**
     * Written only by onRestoreInstanceState and carried through the saved-instance bundle
     * together with mPagerLastPosition.
     */
    private String mScopesTabLayoutLastId;
    private int mPagerLastPosition = 0;

    /**
     * Set from the message of the selected product or use case, and kept across recreation through
     * the saved-instance bundle.
     */
    private String mSelectedPolicyUniqueIdentifier;

    // request posted on the next onResume
    TypedParcelableImpl pendingResult;

    // check if we should go directly to the main flow fragment
    private boolean mShouldBypassFlowMainFragment;

    /**
     * The backing flag starts false and is changed here only by onRestoreInstanceState. When true,
     * a draft response posts a FlowFragment ClassRef instead of re-initialising navigation, and
     * button 1 of the generic error dialog closes the activity.
     */
    public boolean isBypassFlowMainFragment() {
        return mShouldBypassFlowMainFragment;
    }

    public void setSelectedPolicyUniqueIdentifier(final String selectedPolicyUniqueIdentifier) {
        mSelectedPolicyUniqueIdentifier = selectedPolicyUniqueIdentifier;
    }

    /**
     * The close icon lets NavigationManager pop a screen first; otherwise it calls finish(),
     * without the exit transition that onBackPressed uses.
     */
    private void onToolbarNavigationClick(final ControlPanel controlPanel) {
        if (!NavigationManager.onBackPressed(FlowActivity.this)) {
            this.finish();
        }
    }

    /**
     * Filled from the app-data response. The dialog buttons later rebuild requests from these, so
     * they must be set before any existing-draft button event arrives.
     */
    UseCaseDraftEntry selectedUseCaseData;
    PolicyItemWrapper selectedProductData;
    /**
     * Removal request for the product's draft. It is held until a workflow retrieval succeeds and
     * is then posted once; it is null when no product was selected.
     */
    TimestampParcel pendingDraftRequest;

    /**
     * Builds the request consumed by onConsumeNetworkRetrieveWorkflowRequestEvent, mapping entry
     * fields onto ContactInfo slots: message to region, extended message to remark, send id to
     * name and username to detail.
     */
    private TypedParcelableImpl createWorkflowRetrieveRequest(final UseCaseDraftEntry workflowCode, final String language) {
        final ContactInfo request = new ContactInfo();
        request.setTypeFromClass(FlowActivity.class);
        request.setRegion(workflowCode.getMessage());
        request.setRemark(workflowCode.getMessageExtended());

        request.setName(workflowCode.getSendId());
        // The language argument is used only while AppBootstrap reports not initialised; otherwise
        // the fixed "ESTERO" code replaces it.
        request.setCode(AppBootstrap.getInstance().isInitialized() ? "ESTERO" : language);
        request.setDetail(workflowCode.getUsername());
        return request;
    }

    /**
     * Wraps the product number in a CountedLong tagged with this class, which
     * onConsumeDataRetrieveWorkflowDraftRequestEvent accepts. The product must be non-null.
     */
    private TypedParcelableImpl createWorkflowDraftRequest(final PolicyItemWrapper number) {
        final CountedLong request = new CountedLong(number.getNumber());
        request.setTypeFromClass(FlowActivity.class);
        return request;
    }

    /**
     * Only a result that handleSuccessResult accepts posts an OK ViewState, with the auth info as
     * header and the region info as footer. That ViewState comes back to
     * onConsumeDataSaveSelectedUseCaseResponseEvent, which reads them as the use case and the
     * product.
     */
    private void handleSaveSelectedUseCaseResult(final Resource result) {
        if (handleSuccessResult(result)) {
            final ViewState event = OperationStatus.createOk(ViewState.class);
            event.setTypeFromClass(this.getClass());
            event.setHeader(((AppData) result.data).getAuthInfo());
            event.setFooter(((AppData) result.data).getRegionInfo());
            EventBus.post(event);
        }
    }

    /**
     * An accepted retrieval goes to the bus as an AttachmentParcel tagged with this class, so
     * onConsumeNetworkRetrieveWorkflowResponseEvent picks it up. Results that handleSuccessResult
     * rejects post nothing.
     */
    private void handleRetrieveWorkflowResult(final Resource result) {
        if (handleSuccessResult(result)) {
            final AttachmentParcel response = (AttachmentParcel) result.data;
            response.setTypeFromClass(this.getClass());
            EventBus.post(response);
        }
    }

    /**
     * Same pattern for the draft: an accepted result becomes a CodeParcel event that ends in
     * onConsumeDataRetrieveWorkflowDraftResponseEvent.
     */
    private void handleRetrieveWorkflowDraftResult(final Resource result) {
        if (handleSuccessResult(result)) {
            final CodeParcel response = (CodeParcel) result.data;
            response.setTypeFromClass(this.getClass());
            EventBus.post(response);
        }
    }

    /**
     * Posts an accepted update result as an EntryData tagged with this class, for bus subscribers
     * outside this class.
     */
    private void handleUpdateWorkflowResult(final Resource result) {
        if (handleSuccessResult(result)) {
            final EntryData response = (EntryData) result.data;
            response.setTypeFromClass(this.getClass());
            EventBus.post(response);
        }
    }

    /**
     * The wheel shows while RUNNING. On any other status, failure included, result.data is posted;
     * a missing one becomes a failed record, as in handleRetrieveWorkflowResponse.
     */
    private void handleActAssistanceResult(final Resource result) {
        if (result.status != Resource.ResourceStatus.RUNNING) {
            hideLoadingWheel();
            // The explicit cast throws ClassCastException if the LiveData carries any type other
            // than EmptyUiRecord.
            EmptyUiRecord response = (EmptyUiRecord) result.data;
            if (response == null) {
                response = OperationStatus.createFailed(EmptyUiRecord.class);
            }
            response.setTypeFromClass(this.getClass());
            EventBus.post(response);
        } else {
            showLoadingWheel();
        }
    }

    /**
     * Unlike the other response handlers, a null payload here lowers the wheel but posts nothing,
     * so subscribers waiting for an AddressList get no event.
     */
    private void handleRetrieveLocationResult(final Resource result) {
        if (result.status != Resource.ResourceStatus.RUNNING) {
            hideLoadingWheel();
            final AddressList response = (AddressList) result.data;
            if (response != null) {
                response.setTypeFromClass(FlowActivity.class);
                EventBus.post(response);
            }
        } else {
            showLoadingWheel();
        }
    }

    /**
     * A missing payload (the assistance, the assistance e-mail, a failed download) becomes a failed
     * instance of the given type, so subscribers always get a response once loading ends.
     */
    private <T extends OperationStatus> void handleRetrieveWorkflowResponse(final Resource result, final Class<T> type) {
        if (result.status != Resource.ResourceStatus.RUNNING) {
            hideLoadingWheel();
            // Class.cast lets null through, and the next check replaces it, but it throws
            // ClassCastException for a payload of another type.
            T response = type.cast(result.data);
            if (response == null) {
                response = OperationStatus.createFailed(type);
            }
            response.setTypeFromClass(FlowActivity.class);
            EventBus.post(response);
        } else {
            showLoadingWheel();
        }
    }

    /**
     * Back goes to the NavigationManager stack first. Only when that has nothing to pop does the
     * activity close with its exit transition.
     */
    @Override
    public void onBackPressed() {
        if (!NavigationManager.onBackPressed(FlowActivity.this)) {
            supportFinishAfterTransition();
        }
    }

    @Produce
    public void onConsumeDataSaveSelectedUseCaseResponseEvent(final ViewState response) {

        // The casts assume handleSaveSelectedUseCaseResult set the header and footer; a header
        // that is not a UseCaseDraftEntry throws here.
        final UseCaseDraftEntry workflowInfo = (UseCaseDraftEntry) response.getHeader();
        final PolicyItemWrapper productInfo = (PolicyItemWrapper) response.getFooter();

        selectedUseCaseData = workflowInfo;
        selectedProductData = productInfo;

        // A product means a draft may exist. A removal request for it is kept and the user is
        // asked, with the wheel left up until a button handler lowers it.
        if (productInfo != null) {
            final String TAG = FlowActivity.class.getSimpleName();
            Log.i(TAG, "onConsumeDataSaveSelectedUseCaseResponseEvent: " + productInfo.getSequence());
            setSelectedPolicyUniqueIdentifier(productInfo.getMessage());
            pendingDraftRequest = new TimestampParcel(selectedProductData.getNumber());
            pendingDraftRequest.setTypeFromClass(FlowActivity.class);
            showExistingDraftDialog();
        } else {
            final String TAG = FlowActivity.class.getSimpleName();
            Log.i(TAG, "onConsumeDataSaveSelectedUseCaseResponseEvent: " + workflowInfo.getSequence());
            setSelectedPolicyUniqueIdentifier(workflowInfo.getMessage());
            // With no product, the use case is retrieved at once with the fixed "ITALIA" value.
            // Clearing the removal request keeps one from an earlier selection from being posted
            // after this retrieval succeeds.
            pendingDraftRequest = null;
            showLoadingWheel();
            EventBus.post(createWorkflowRetrieveRequest(selectedUseCaseData, "ITALIA"));
        }
    }

    /**
     * The wheel goes up before the dialog and is lowered by whichever button handler runs. The
     * dialog tag is this class's simple name, and onConsumeSDDialogFragmentEvent filters its
     * button events for this activity.
     */
    private void showExistingDraftDialog() {
        showLoadingWheel();
        SDDialogActivity.showDialog(
                FlowActivity.this,
                -1,
                getString(R.string.usecase_existing_draft_title),
                getString(R.string.usecase_existing_draft_message),
                null,
                getString(R.string.usecase_existing_draft_continue),
                getString(R.string.usecase_existing_draft_new),
                0,
                0,
                FlowActivity.class.getSimpleName(),
                false);
    }

    /**
     * Accepts update requests from FlowFragment or from this activity and passes the held item to
     * onUpdateWorkflow; the result returns through handleUpdateWorkflowResult.
     */
    @Produce
    public void onConsumeUpdateWorkflowRequestEvent(final ItemHolder request) {
        if (request.isTypeOf(FlowFragment.class) || request.isTypeOf(this.getClass())) {
            viewModel.executeWithArgs("onUpdateWorkflow", request.getItem());
        }
    }

    /**
     * On success, the held draft-removal request is posted and cleared so it runs at most once,
     * and then FlowModalGroup is opened. On failure, the wheel is lowered and an error dialog
     * shows the response's message, code and enabled flag.
     */
    @Produce
    public void onConsumeNetworkRetrieveWorkflowResponseEvent(final AttachmentParcel response) {
        if (response.isTypeOf(this.getClass())) {
            if (response.isOk()) {
                // Example: with a product selected and button 3 chosen, this still holds the
                // product's TimestampParcel. A successful retrieval therefore sends it to
                // onRemoveWorkflow before navigating.
                if (pendingDraftRequest != null) {
                    EventBus.post(pendingDraftRequest);
                    pendingDraftRequest = null;
                }
                NavigationManager.init(FlowActivity.this, FlowModalGroup.getInstance(), FlowModalGroup.screen, null);
            } else {
                hideLoadingWheel();
                SDDialogActivity.showErrorDialog(
                        FlowActivity.this,
                        getString(R.string.common_dialog_warning_title),
                        response.getMessage(),
                        response.getCode(),
                        response.isEnabled());
            }
        }
    }

    /**
     * Ends the draft path by lowering the wheel. In bypass mode it then asks for FlowFragment
     * directly through a ClassRef event; otherwise it opens FlowModalGroup.
     */
    @Produce
    public void onConsumeDataRetrieveWorkflowDraftResponseEvent(final CodeParcel response) {
        hideLoadingWheel();

        if (isBypassFlowMainFragment()) {
            EventBus.post(ClassRef.forClass(FlowFragment.class));
        } else {
            NavigationManager.init(FlowActivity.this, FlowModalGroup.getInstance(), FlowModalGroup.screen, null);
        }


    }

    /**
     * Only CountedLong requests tagged with this class, as built by createWorkflowDraftRequest,
     * reach onRetrieveWorkflowDraft; the whole request is passed as the argument.
     */
    @Produce
    public void onConsumeDataRetrieveWorkflowDraftRequestEvent(final CountedLong request) {
        if (request.isTypeOf(this.getClass())) {
            viewModel.executeWithArgs("onRetrieveWorkflowDraft", request);
        }
    }

    /**
     * Handles draft removal from FlowFragment or from this activity; only the timestamp value goes
     * to onRemoveWorkflow.
     */
    @Produce
    public void onConsumeDataRemoveWorkflowDraftRequestEvent(final TimestampParcel request) {
        if (request.isTypeOf(FlowFragment.class) || request.isTypeOf(this.getClass())) {
            viewModel.executeWithArgs("onRemoveWorkflow", request.getTimestamp());
        }
    }

    /**
     * Unpacks the ContactInfo built by createWorkflowRetrieveRequest back into positional
     * arguments. Traced: a use case with username u, send id s, message m and extended message x,
     * with bootstrap not initialised, reaches onRetrieveWorkflow as (u, "ITALIA", s, m, x).
     */
    @Produce
    public void onConsumeNetworkRetrieveWorkflowRequestEvent(final ContactInfo request) {
        if (request.isTypeOf(this.getClass())) {
            final String SINCE_LAST_CHECKOUT = request.getDetail();
            final String sequence = request.getCode();
            final String SINCE_LAST_PAYMENT = request.getName();
            final String client = request.getRegion();
            final String username = request.getRemark();
            viewModel.executeWithArgs("onRetrieveWorkflow", SINCE_LAST_CHECKOUT, sequence, SINCE_LAST_PAYMENT, client, username);
        }
    }

    /**
     * Only FNOL send requests tagged with FlowFragment start onPostFNOLRequest, and each accepted
     * one is also counted in analytics as a sent use case. The outcome comes back through
     * handleActAssistanceResult.
     */
    @Produce
    public void onConsumeNetworkFNOLSendRequestEvent(final EmptyNetworkRecord request) {
        if (request.isTypeOf(FlowFragment.class)) {
            viewModel.execute("onPostFNOLRequest");
            AnalyticsEvents.INSTANCE.trackUseCaseSent();
        }
    }

    /**
     * There is no type filter: any HostPort on the bus starts a geocoder lookup with its host and
     * port, answered through handleRetrieveLocationResult.
     */
    @Produce
    public void onConsumeNetworkRetrieveLocationUsingGeocoderRequestEvent(final HostPort request) {
        viewModel.executeWithArgs("onRetrieveLocationUsingGeoCoder", request.getHost(), request.getPort());
    }

    /**
     * Forwards the request's three fields to the download operation; the result arrives as a
     * SessionInfo through handleRetrieveWorkflowResponse.
     */
    @Produce
    public void onConsumeNetworkDownloadPDFDocumentRequestEvent(final Credentials request) {
        viewModel.executeWithArgs("DOWNLOAD_PDF_DOCUMENT", request.getUsername(), request.getPassword(), request.getRememberMe());
    }

    /**
     * Forwards city, latitude, longitude, province and country in that order. The response is
     * posted as a NetworkNull, or as a failed one when the payload is missing.
     */
    @Produce
    public void onConsumeNetworkWorkflowActAssistanceRequestEvent(final GeoPoint request) {
        viewModel.executeWithArgs("ACT_ASSISTANCE", request.getCity(), request.getLatitude(), request.getLongitude(), request.getProvince(), request.getCountry());
    }

    /**
     * The availability value is not inspected; every such event opens the DialogHelper dialog.
     */
    @Produce
    public void onCheckGooglePlayServicesAvailabilityEvent(final GooglePlayServicesEvent availability) {
        showSdDialog();
    }

    /**
     * For the existing-draft dialog, button 1 closes the activity, button 2 queues a draft
     * retrieval for the selected product and button 3 queues a workflow retrieval for the selected
     * use case. Any other id falls through and leaves the wheel showing.
     */
    @Override
    @Produce
    public void onConsumeSDDialogFragmentEvent(final PopupDialogFragment.ButtonClickEvent buttonClickEvent) {
        if (buttonClickEvent.isTypeOf(FlowActivity.class)) {
            // the chosen request is posted in onResume, once the dialog is gone
            switch (buttonClickEvent.getButtonId()) {
                case 1:
                    hideLoadingWheel();
                    supportFinishAfterTransition();
                    break;
                case 2:
                    hideLoadingWheel();
                    pendingResult = createWorkflowDraftRequest(selectedProductData);
                    break;
                case 3:
                    hideLoadingWheel();
                    pendingResult = createWorkflowRetrieveRequest(selectedUseCaseData, "ITALIA");
                    break;
            }
        } else if (buttonClickEvent.isType(FlowActivity.class.getSimpleName() + "_GenericErrorOwner")) {
            if (isBypassFlowMainFragment() && buttonClickEvent.getButtonId() == 1) {
                hideLoadingWheel();
                supportFinishAfterTransition();
            }
        }
    }

    /**
     * Lets any bus sender drive the wheel: an enabled state shows it and a disabled one hides it.
     */
    @Produce
    public void onUIShowProgressBarEvent(final ToggleState progress) {
        if (progress.getEnabled()) {
            showLoadingWheel();
        } else {
            hideLoadingWheel();
        }
    }

    @Produce
    public void onUIShowKeyboardEvent(final ViewWithFlag showKeyboardEvent) {
        if (showKeyboardEvent.getVisible()) {
            // A show request without a view is ignored; hiding needs no view.
            if (showKeyboardEvent.getView() != null) {
                DeviceUtils.showKeyboard(FlowActivity.this, showKeyboardEvent.getView());
            }
        } else {
            DeviceUtils.hideKeyboard(FlowActivity.this);
        }
    }

    /**
     * Opens the dialer with the number filled in rather than placing the call. It does nothing
     * when the number is empty, the device lacks telephony or no activity resolves the dial
     * intent, since startActivity on an unresolvable intent throws ActivityNotFoundException.
     */
    @Produce
    public void onConsumeUIEmergencyCallEvent(final EmergencyView.EmergencyNumberEvent numberEvent) {
        final String phoneNumber = String.valueOf(numberEvent.getText());
        final PackageManager packageManager = FlowActivity.this.getPackageManager();
        final Intent emergencyCallIntent = new Intent(Intent.ACTION_DIAL);
        emergencyCallIntent.setData(Uri.parse("tel:" + phoneNumber));
        if (TextUtils.isEmpty(phoneNumber) ||
                (!packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) ||
                emergencyCallIntent.resolveActivity(packageManager) == null) {
            return;
        }
        FlowActivity.this.startActivity(emergencyCallIntent);
    }

    @Override
    @Produce
    public void onConsumeUIPermissionGrantedResponseEvent(final FlagAndCount flagAndCount) {
        super.onConsumeUIPermissionGrantedResponseEvent(flagAndCount);
    }

    /**
     * Asks for confirmation before sending. The dialog tag is the saved state's type, or
     * FnolResumeView's simple name when the state is null.
     */
    @Produce
    public void onConsumeUIOpenFNOLEvent(final FnolResumeView.SavedState state) {
        SDDialogActivity.showDialog(
                FlowActivity.this,
                -1,
                getString(R.string.usecase_fnol_send_report),
                getString(R.string.usecase_fnol_send_question),
                null,
                getString(R.string.common_send),
                getString(R.string.common_cancel),
                0,
                0,
                state != null ? state.getType() : FnolResumeView.class.getSimpleName(),
                false);
    }

    // SDDialog

    private DialogHelper mDialogHelper;

    /**
     * Builds the helper on first use, with this activity as listener, and then shows it. Later
     * calls reuse it until onDestroy clears it.
     */
    public void showSdDialog() {
        if (mDialogHelper == null) {
            final DialogHelper.Builder builder = new DialogHelper.Builder(this);
            builder.setType(2);
            builder.setStyle(0);
            builder.setListener(this);
            mDialogHelper = builder.build();
        }
        mDialogHelper.show();
    }

    /**
     * The three DialogHelper callbacks are re-posted as bus events: input as a TaggedValue holding
     * modifier and text, cancel as a DialogCancelEvent, and a button click as a ContextParcelable
     * holding the button index.
     */
    @Override
    public void onDialogInput(final int modifier, final String input) {
        final TaggedValue value = new TaggedValue(modifier, input);
        EventBus.post(value);
    }

    @Override
    public void onDialogCancel() {
        EventBus.post(new DialogCancelEvent());
    }

    @Override
    public void onDialogButtonClick(final int which) {
        final ContextParcelable response = new ContextParcelable(which);
        EventBus.post(response);
    }

    /**
     * One-time start of the flow: the app-data load feeds handleSaveSelectedUseCaseResult and,
     * from there, the use-case selection.
     */
    @Override
    public void initOneShot() {
        viewModel.execute("onRetrieveAppData");
    }

    /**
     * The LiveData observers are bound to this activity's lifecycle and are registered here,
     * before any view model operation runs, so results reach the bus handlers.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_flow);
        viewModel = ViewModelProviders.of(this).get(FlowActivityViewModel.class);


        initContainer(R.id.flow_root_view);
        toolbar = initToolbar(2, R.drawable.ic_close);
        toolbar.setListener(this::onToolbarNavigationClick);
        toolbar.setSubtitle(getString(R.string.base_wheel_loading_title));

        viewModel.getAppDataLiveData().observe(this, this::handleSaveSelectedUseCaseResult);
        viewModel.getWorkflowLiveData().observe(this, this::handleRetrieveWorkflowResult);
        viewModel.getWorkflowDraftLiveData().observe(this, this::handleRetrieveWorkflowDraftResult);
        viewModel.getUpdateWorkflowLiveData().observe(this, this::handleUpdateWorkflowResult);
        viewModel.getPostFnolLiveData().observe(this, this::handleActAssistanceResult);
        viewModel.getGeoLocationLiveData().observe(this, this::handleRetrieveLocationResult);
        // The three generic responses share one handler and differ only in the type that a missing
        // payload turns into.
        viewModel.getPdfDownloadLiveData().observe(this, result -> handleRetrieveWorkflowResponse(result, SessionInfo.class));
        viewModel.getAssistanceLiveData().observe(this, result -> handleRetrieveWorkflowResponse(result, NetworkNull.class));
        viewModel.getAssistanceEmailLiveData().observe(this, result -> handleRetrieveWorkflowResponse(result, EmptyScreen.class));

        setHasContentPadding(false);
        setDoubleTapCheckOnExit(false);

        if (mDialogHelper != null) {
            mDialogHelper.onCreate(savedInstanceState);
        }
    }

    /**
     * Keys must match those written in onSaveInstanceState, and the two policy keys differ from
     * the field names. Missing keys fall back to null, 0 and false.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            mScopesTabLayoutLastId = savedInstanceState.getString("mPoliciesScopesTabLayoutLastId", null);
            mPagerLastPosition = savedInstanceState.getInt("mPoliciesPagerLastPosition", 0);
            mSelectedPolicyUniqueIdentifier = savedInstanceState.getString("mSelectedPolicyUniqueIdentifier");
            mShouldBypassFlowMainFragment = savedInstanceState.getBoolean("mBypassFlowMainFragment");
        }

        if (mDialogHelper != null) {
            mDialogHelper.onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outstate) {
        super.onSaveInstanceState(outstate);
        outstate.putString("mPoliciesScopesTabLayoutLastId", mScopesTabLayoutLastId);
        outstate.putInt("mPoliciesPagerLastPosition", mPagerLastPosition);
        outstate.putString("mSelectedPolicyUniqueIdentifier", mSelectedPolicyUniqueIdentifier);
        outstate.putBoolean("mBypassFlowMainFragment", mShouldBypassFlowMainFragment);

        if (mDialogHelper != null) {
            mDialogHelper.onSaveInstanceState(outstate);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (mDialogHelper != null) {
            mDialogHelper.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mDialogHelper != null) {
            mDialogHelper.onResume();
        }

        // Only the workflow retrieval, a ContactInfo, raises the wheel, which its response handler
        // lowers on failure; the draft request is posted without it. Clearing the field stops a
        // later resume from sending it again.
        if (pendingResult != null) {
            if (pendingResult instanceof ContactInfo)
                showLoadingWheel();

            EventBus.post(pendingResult);
            pendingResult = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (mDialogHelper != null) {
            mDialogHelper.onStop();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (mDialogHelper != null) {
            mDialogHelper.onStart();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mDialogHelper != null) {
            mDialogHelper.onDestroy();
            mDialogHelper = null;
        }
    }

    /**
     * A cancelled result for request code 666 closes this activity with its exit transition; other
     * results only reach the base class.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 666 && resultCode == RESULT_CANCELED) {
            supportFinishAfterTransition();
        }
    }

    @Override
    BaseFrameBinding getBinding() {
        return (BaseFrameBinding) mBinding;
    }

    public SDToolbarWidget getToolbar() {
        return toolbar;
    }



    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Overload for PlaceData: sends name, latitude, longitude, address and description to the
     * e-mail variant, whose response is posted as an EmptyScreen.
     */
    @Produce
    public void onConsumeNetworkWorkflowActAssistanceRequestEvent(final PlaceData request) {
        viewModel.executeWithArgs("ACT_ASSISTANCE_EMAIL", request.getName(), request.getLatitude(), request.getLongitude(), request.getAddress(), request.getDescription());
    }
}
