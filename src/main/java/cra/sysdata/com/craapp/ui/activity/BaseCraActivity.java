/*
 * Serves as the abstract base for the app's activities, holding the shared permission flow,
 * loading wheel, snackbars, toolbar setup, result handling and launch helpers. checkPermission
 * maps a request code to one Android permission and asks through PermissionHelper, which reports
 * back through the PermissionCallback methods; those post a FlagAndCount on EventBus that
 * onConsumeUIPermissionGrantedResponseEvent turns into feature events. Subclasses must call
 * initContainer with their root ViewGroup before the wheel or snackbars can appear, and
 * mIsWheelShown records the wheel state while the view work is posted to the UI thread. The
 * handleSuccessResult family turns a Resource status into a wheel, an error dialog or a go-ahead
 * boolean, and the lifecycle overrides keep ScreenTracker, TokenExpirationController and
 * MobileCore in step with the activity.
 */
package cra.sysdata.com.craapp.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import app.data.resource.Resource;
import com.adobe.marketing.mobile.MobileCore;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.RequestCreator;
import com.zennevia.cra.widget.model.CheckableItem;
import com.zennevia.cra.widget.model.ControlPanel;
import com.zennevia.cra.widget.model.VisibilityState;
import com.zennevia.cra.widget.utils.AnimationEndListener;
import com.zennevia.cra.widget.view.SDStatusBannerWidget;
import com.zennevia.cra.widget.view.SDToolbarWidget;
import com.zennevia.extmodule_network_aznow.alarm.service.AlarmService;

import cra.sysdata.com.craapp.AppBootstrap;
import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.analytics.AnalyticsEvents;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.prefs.AppPreferences;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.databinding.WheelBaseBinding;
import cra.sysdata.com.craapp.model.CalendarPermissionGrantedEvent;
import cra.sysdata.com.craapp.model.ContactsPermissionGrantedEvent;
import cra.sysdata.com.craapp.model.ContextSupport;
import cra.sysdata.com.craapp.model.FlagAndCount;
import cra.sysdata.com.craapp.model.StatusHelper;
import cra.sysdata.com.craapp.network.AlarmListenerService;
import cra.sysdata.com.craapp.ui.flow.view.PhotoView;
import cra.sysdata.com.craapp.ui.flow.view.PopupDialogFragment;
import cra.sysdata.com.craapp.ui.fragment.BaseActivity;
import cra.sysdata.com.craapp.utils.ActivityRedirector;
import cra.sysdata.com.craapp.utils.CircleTransformation;
import cra.sysdata.com.craapp.utils.DeviceUtils;
import cra.sysdata.com.craapp.utils.ImageLoaderFactory;
import cra.sysdata.com.craapp.utils.NetworkCheckController;
import cra.sysdata.com.craapp.utils.PermissionCallback;
import cra.sysdata.com.craapp.utils.PermissionHelper;
import cra.sysdata.com.craapp.utils.ScreenTracker;
import cra.sysdata.com.craapp.utils.TokenExpirationController;
import cra.sysdata.com.craapp.utils.bugreport.BugReporter;

import kotlin.Unit;

import it.allianz.mycare.R;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import bus.api.EventBus;
import navigation.NavigationManager;

import retrofit2.HttpException;

/**
 * <h1>Template generico per ogni Activity</h1>
 */
public abstract class BaseCraActivity extends BaseActivity implements PermissionCallback {

    private static final String TAG = "BaseCraActivity";
    /**
     * SLF4J logger used for the unknown-permission debug message and the unknown-alarm warning;
     * the other log lines in this class go through android.util.Log instead.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(BaseCraActivity.class);

    /**
     * Request code handed to the generic warning dialog by every handleSuccessResult overload that
     * takes none, and always by concatHandleSuccessResult on a non-401 failure.
     */
    private static final int REQUEST_FOR_TOKEN_EXPIRED = 666;

    /**
     * Derived as 666 + 2 = 668. startDashboard launches the disclaimer with it and
     * onActivityResult matches it to move on to the dashboard, so it must stay distinct from the
     * other request codes used by subclasses.
     */
    private static final int REQUEST_CODE_NEXT_ACTIVITY_ROOT =
            REQUEST_FOR_TOKEN_EXPIRED + 2;

    /**
     * Constants to identify permission
     */
    public static final int REQUEST_CODE_PERMISSION_CALL_PHONE = 1;
    /**
     * Several codes share one Android permission (2, 5 and 9 all become WRITE_EXTERNAL_STORAGE; 6
     * and 8 both become READ_CONTACTS) but stay distinct so the follow-up after the answer can
     * differ; 6 and 8 also get different rationale texts. A new code must be added to
     * checkPermission, getRationaleExplanationMessage and
     * onConsumeUIPermissionGrantedResponseEvent.
     */
    public static final int REQUEST_CODE_PERMISSION_EXTERNAL_STORAGE = 2;
    public static final int REQUEST_CODE_PERMISSION_CAMERA = 3;
    public static final int REQUEST_CODE_PERMISSION_FINE_LOCATION = 4;
    public static final int REQUEST_CODE_PERMISSION_EXTERNAL_STORAGE_FOR_GALLERY = 5;
    public static final int REQUEST_CODE_PERMISSION_READ_CONTACTS = 6;
    public static final int REQUEST_CODE_PERMISSION_READ_CALENDAR = 7;
    public static final int REQUEST_CODE_PERMISSION_READ_CONTACTS_AGENDA = 8;
    public static final int REQUEST_CODE_PERMISSION_EXTERNAL_STORAGE_FOR_HERE_MAPS = 9;

    /**
     * Constants to identify toolbar view status
     */
    public static final int TYPE_DEFAULT = 0;
    /**
     * Read by initToolbar's switch and updateToolbarLeftIcon. TYPE_CANCEL has no case in
     * initToolbar and so gets the default burger layout there, while updateToolbarLeftIcon reacts
     * only to TYPE_DEFAULT and TYPE_CANCEL.
     */
    public static final int TYPE_BACK = 1;
    public static final int TYPE_ONLY_ICON_RIGHT = 2;
    public static final int TYPE_CANCEL = 3;
    public static final int TYPE_USER_BACK = 4;

    /**
     * Constants to identify modules
     */
    public static final int MODULE_PERSON = 0;
    public static final int MODULE_PET = 1;
    public static final int MODULE_HOME = 2;

    /**
     * Fixed ids looked up by initToolbar, showToolbar and hideToolbar; the status banner methods
     * look up R.id.banner_status directly, which is the same value as BANNER_ID.
     */
    public static final int TOOLBAR_ID = R.id.toolbar;
    public static final int BANNER_ID = R.id.banner_status;

    /**
     * Unbound in onDestroy when a subclass has assigned it; package-private so subclasses in this
     * package can set it.
     */
    ViewDataBinding mBinding;

    /**
     * Overlay view inflated from R.layout.dialog_wheel in initContainer; it is re-added to
     * mContainer on each show and removed from it at the end of each completed fade-out.
     */
    private ConstraintLayout mWheelContainer;
    /**
     * Match-parent params, so the overlay covers the whole container each time it is added.
     */
    private FrameLayout.LayoutParams mWheelContainerLayoutParams;
    /**
     * Null until initContainer has inflated the wheel; both showLoadingWheel variants call setText
     * on these without a check, so they must not run before initContainer has succeeded.
     */
    private TextView mWheelTitle;
    private TextView mWheelDescription;

    /**
     * The container view hosting the loading wheel and the snackbars.
     */
    protected ViewGroup mContainer;

    /**
     * OneShot initialization
     */
    private boolean mUseOneShotInitialization = true;
    /**
     * Intended wheel state, set synchronously by the show and hide methods even though the view
     * work is posted with runOnUiThread, so a hide right after a show already sees the wheel as
     * shown.
     */
    private boolean mIsWheelShown;

    /**
     * Intent waiting for the call-phone permission; onConsumeUIPermissionGrantedResponseEvent
     * starts it on a grant and clears it on any answer for that code.
     */
    private Intent mWaitingIntentForPermission;

    /**
     * Hook that runs at most once per activity instance, from the first init() call.
     */
    public void initOneShot() {
        // To be overridden by specific activities
    }

    @Override
    protected void attachBaseContext(Context baseContext) {
        // Wraps the base context with ViewPump before the activity uses it, so layouts inflated by
        // this activity go through ViewPump's inflation wrapper.
        super.attachBaseContext(io.github.inflationx.viewpump.ViewPumpContextWrapper.wrap(baseContext));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes false to the base activity's setDoubleTapCheckOnExit for every subclass; a
        // subclass wanting the check must turn it back on after this super call.
        setDoubleTapCheckOnExit(false);
    }

    @Override
    public void init() {
        // The flag is cleared before initOneShot runs, so a second init() call, even one made from
        // inside initOneShot, does not run it again.
        if (mUseOneShotInitialization) {
            // Do One Shot initialization
            mUseOneShotInitialization = false;
            initOneShot();
        }
    }

    public boolean checkPermission(int permissionId) {
        // Shorthand with feedbackCaller false, so a rationale snackbar raised by this request uses
        // LENGTH_INDEFINITE and stays until acted on or dismissed.
        return checkPermission(permissionId, false);
    }

    /**
     * typical permission cycle when requesting a permission
     *
     * @param permissionId the permission requested
     */
    @SuppressLint("Range")
    public boolean checkPermission(int permissionId, boolean feedbackCaller) {
        // Returns true only when the permission is already held. False means either an unknown
        // code or that a request has been started, whose answer later arrives through
        // onPermissionGranted or onPermissionDenied, so callers usually resume from the
        // FlagAndCount event rather than from this return value.
        final String[] permissions;
        final List<String> permissionsList = new ArrayList<>();
        final String CURRENT_PERMISSION;

        // Maps the request code to one Android permission; for example
        // REQUEST_CODE_PERMISSION_EXTERNAL_STORAGE_FOR_GALLERY (5) becomes WRITE_EXTERNAL_STORAGE
        // while 5 itself is kept as the request id, so the grant is routed to the gallery branch
        // later.
        switch (permissionId) {
            case REQUEST_CODE_PERMISSION_CALL_PHONE:
                CURRENT_PERMISSION = Manifest.permission.CALL_PHONE;
                break;
            case REQUEST_CODE_PERMISSION_EXTERNAL_STORAGE:
            case REQUEST_CODE_PERMISSION_EXTERNAL_STORAGE_FOR_GALLERY:
            case REQUEST_CODE_PERMISSION_EXTERNAL_STORAGE_FOR_HERE_MAPS:
                CURRENT_PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                break;
            case REQUEST_CODE_PERMISSION_READ_CONTACTS:
            case REQUEST_CODE_PERMISSION_READ_CONTACTS_AGENDA:
                CURRENT_PERMISSION = Manifest.permission.READ_CONTACTS;
                break;
            case REQUEST_CODE_PERMISSION_READ_CALENDAR:
                CURRENT_PERMISSION = Manifest.permission.READ_CALENDAR;
                break;
            case REQUEST_CODE_PERMISSION_CAMERA:
                CURRENT_PERMISSION = Manifest.permission.CAMERA;
                break;
            case REQUEST_CODE_PERMISSION_FINE_LOCATION:
                CURRENT_PERMISSION = Manifest.permission.ACCESS_FINE_LOCATION;
                break;
            default:
                // we don't know what it is, skip it
                final String exp = "requesting a permission we don't know how to handle";
                Log.d(BaseCraActivity.class.getName(), exp);
                return false;
        }

        // The list always holds exactly one entry here; the array form is what PermissionHelper's
        // hasPermissions and request methods take.
        permissionsList.add(CURRENT_PERMISSION);
        permissions = new String[permissionsList.size()];
        permissionsList.toArray(permissions);

        if (PermissionHelper.Companion.getInstance().hasPermissions(this, permissions)) {
            return true;
        }

        // The lambda adapts PermissionHelper's rationale callback to showRationale and carries
        // feedbackCaller through to pick the snackbar length; the original permissionId is passed
        // as the request id so the answer is reported under the same code.
        PermissionHelper.Companion.getInstance()
                .requestWithRationale(this, permissionId, (context, requestId, rationales) ->
                        onRationaleRequested(feedbackCaller, context, requestId,
                                rationales), permissions);

        return false;
    }

    /**
     * Returns kotlin.Unit because it serves as the body of the Kotlin function type
     * PermissionHelper expects for the rationale callback.
     */
    private Unit onRationaleRequested(boolean feedbackCaller, Context context, Integer requestId,
            List<String> rationales) {
        return showRationale(context, requestId, rationales, feedbackCaller);
    }

    /**
     * Resolves the user-facing explanation for a request code; used both by the rationale snackbar
     * and by the settings dialog, so both always show the same text for a code.
     */
    private String getRationaleExplanationMessage(int requestCode) {
        final String exp;
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION_CALL_PHONE:
                exp = getString(R.string.platform_permission_call_phone_rationale);
                break;
            case REQUEST_CODE_PERMISSION_EXTERNAL_STORAGE_FOR_GALLERY:
            case REQUEST_CODE_PERMISSION_EXTERNAL_STORAGE:
            case REQUEST_CODE_PERMISSION_EXTERNAL_STORAGE_FOR_HERE_MAPS:
                exp = getString(R.string.platform_permission_external_storage_rationale);
                break;
            case REQUEST_CODE_PERMISSION_READ_CONTACTS:
                exp = getString(R.string.platform_read_contacts_permission_rationale);
                break;
            case REQUEST_CODE_PERMISSION_READ_CONTACTS_AGENDA:
                exp = getString(R.string.platform_read_contacts_agenda_permission_rationale);
                break;
            case REQUEST_CODE_PERMISSION_READ_CALENDAR:
                exp = getString(R.string.platform_read_calendars_permission_rationale);
                break;
            case REQUEST_CODE_PERMISSION_CAMERA:
                exp = getString(R.string.platform_camera_permission_rationale);
                break;
            case REQUEST_CODE_PERMISSION_FINE_LOCATION:
                exp = getString(R.string.platform_fine_location_permission_rationale);
                break;
            // Unknown codes land here, so their rationale text is an empty string.
            default:
                // we don't know what it is, skip it
                LOGGER.debug("requesting a permission we don't know how to handle");
                exp = "";
                break;
        }
        return exp;

    }

    /**
     * Shows the rationale as a snackbar whose Allow action requests the permissions again under
     * the same code. It needs mContainer from initContainer; without it showSnackBar only logs a
     * warning and the request is not repeated.
     */
    private Unit showRationale(Context context, int requestCode, List<String> neverAskList,
            boolean feedbackCaller) {

        String exp = getRationaleExplanationMessage(requestCode);
        // Example: onPermissionDenied passes true and gets LENGTH_LONG; the checkPermission path
        // with feedbackCaller false gets LENGTH_INDEFINITE, so the first rationale waits for the
        // user.
        int snackBarDuration =
                feedbackCaller ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_INDEFINITE;
        this.showSnackBar(exp, getString(R.string.common_allow),
                view -> onRationaleSnackBarClick(neverAskList, requestCode, view),
                snackBarDuration);

        // The Kotlin Unit singleton is returned so onRationaleRequested can hand it straight back
        // to the Kotlin callback.
        return Unit.INSTANCE;
    }

    /**
     * called if the user has denied the permission (but could accept to give the permission anyway)
     */
    @Override
    public void onPermissionDenied(int requestCode, List<String> permissions) {
        // Posted before any UI is shown, with enabled false and the request code as count, so
        // listeners such as onConsumeUIPermissionGrantedResponseEvent see the denial whichever
        // branch follows.
        EventBus.post(new FlagAndCount(false, requestCode));
        // True only when PermissionHelper's shouldShowRationale returns true and the device is
        // Marshmallow or later; that case opens the settings dialog, and every other case shows
        // the rationale snackbar again with LENGTH_LONG.
        boolean isForeverDenied =
                PermissionHelper.Companion.getInstance().shouldShowRationale(this, permissions) &&
                        DeviceUtils.isAtLeastMarshmallow();

        if (isForeverDenied) {
            String dialogTitle = "";
            showRedirectToSettingsDialog(dialogTitle, requestCode);
        } else {
            showRationale(this, requestCode, permissions, true);
        }
    }

    /**
     * called after the user has explicitly accepted the permission
     */
    @Override
    public void onPermissionGranted(int requestCode, List<String> permissions) {
        // Posts the grant with the request code as count so
        // onConsumeUIPermissionGrantedResponseEvent can resume the feature that asked for it.
        EventBus.post(new FlagAndCount(true, requestCode));
    }

    /**
     * method to retrieve the result of the permission dialog
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        // Super runs first so the FragmentActivity still dispatches the result to its fragments,
        // then PermissionHelper evaluates grantResults and calls back into this activity's
        // PermissionCallback methods.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.Companion.getInstance()
                .onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void showRedirectToSettingsDialog(String title, final int requestAttempt) {

        // The message comes from the same per-code text as the snackbar; the only button is the
        // positive one, which opens this app's system settings page.
        String message = getRationaleExplanationMessage(requestAttempt);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(title).setMessage(
                        message).setPositiveButton(
                        getString(R.string.common_allow), this::openAppSettings)
                .show();


    }
    /**
     * handler for snackbar button
     *
     * @param neverAskList the list of permissions to get rationale for
     */
    private void onRationaleSnackBarClick(List<String> neverAskList, int requestCode, View view) {
        // Converts the list to the array form PermissionHelper takes and requests again under the
        // same request code; the clicked view is not used.
        handleRationaleSnackBarAction(this,
                neverAskList.toArray(new String[0]), requestCode);
    }

    private void openAppSettings(DialogInterface dialog, int which) {
        // Builds a package: URI for this app so the settings screen opens on its details page;
        // FLAG_ACTIVITY_NEW_TASK starts settings in its own task.
        Intent intent =
                new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), ""));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void handleRationaleSnackBarAction(final Activity activity, final String[] permissions,
            final int requestCode) {
        PermissionHelper.Companion.getInstance()
                .requestPermissions(activity, requestCode, permissions);
    }

    @Override
    protected void attach() {

    }

    @Override
    protected void detach() {

    }

    /**
     * Initialize the template
     *
     * @param rootViewResourceId the id of the wrapping ViewGroup inside the xml content view
     */
    @Override
    protected void initContainer(int rootViewResourceId) {
        // Returns quietly when the id is missing or is not a ViewGroup, leaving mContainer and the
        // wheel fields unset; snackbars then only log a warning and wheel calls find no views.
        View rootView = findViewById(rootViewResourceId);

        if (rootView == null) {
            return;
        }

        if (!(rootView instanceof ViewGroup)) {
            return;
        }

        mContainer = (ViewGroup) rootView;

        // Inflated with attachToParent false: the overlay is only added to mContainer when a show
        // method runs.
        final WheelBaseBinding wheelBaseBinding = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.dialog_wheel, mContainer, false);

        if (wheelBaseBinding != null) {
            mWheelContainer = wheelBaseBinding.rootLayout;
            mWheelContainerLayoutParams =
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT);
            // The wheel binding's wheelTitle view is stored as the title and its wheelDescription
            // view as the description. The setters below write through these fields.
            mWheelTitle = wheelBaseBinding.wheelTitle;
            mWheelDescription = wheelBaseBinding.wheelDescription;
            if (mIsWheelShown) {
                showLoadingWheel();
            }
        }

        if (wheelBaseBinding != null) {
            // The binding is unbound once its views are stored in the fields above; those views
            // stay in use as plain views afterwards.
            wheelBaseBinding.unbind();
        }
    }

    //---------------------------------------------------

    // SDToolbar methods

    /**
     * Init the simplified CheckableItem
     */
    private SDStatusBannerWidget initBannerWidget(int resourceId) {
        // Gives the banner an unchecked CheckableItem as its model; returns null when the current
        // layout has no view with that id.
        SDStatusBannerWidget bannerWidget =
                (SDStatusBannerWidget) findViewById(resourceId);
        // For the moment we support only a default content but maybe it can change
        if (bannerWidget != null) {
            CheckableItem.Builder checkableBuilder = new CheckableItem.Builder();
            checkableBuilder.setChecked(false);
            bannerWidget.setModel(checkableBuilder.build());
        }

        return bannerWidget;
    }

    /**
     * Init the toolbar
     *
     * @param resourceId the resource id of the toolbar to initialize
     */
    private SDToolbarWidget initToolbarInternal(int resourceId) {
        // Hands the widget's inner Toolbar to the support action bar and clears the action bar
        // title; returns null without touching the action bar when the layout has no such widget.
        SDToolbarWidget bfsToolbar = (SDToolbarWidget) findViewById(resourceId);
        // For the moment we support only a default content but maybe it can change
        if (bfsToolbar != null) {
            setSupportActionBar(bfsToolbar.getToolbar());
            androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(null);
            }
        }

        return bfsToolbar;
    }

    private boolean isTokenExpired(Resource resource) {
        // Only a retrofit HttpException with code 401 counts; any other throwable, including a
        // null one, gives false.
        Throwable throwable = resource.throwable;
        return throwable instanceof HttpException &&
                (((HttpException) throwable).code() == 401);
    }

    public boolean concatHandleSuccessResult(Resource resource) {
        // Differs from handleSuccessResult: on success the wheel is not hidden, and a non-401
        // failure always shows the generic error text. A 401 calls finishAffinity and opens
        // LoginActivity with EXTRA_SHOULD_SHOW_TOKEN_EXPIRED_DIALOG set to true. Returns true only
        // for statuses other than RUNNING and FAILED.
        Resource.ResourceStatus status = resource.status;
        if (status == Resource.ResourceStatus.RUNNING) {
            showLoadingWheel();
            return false;
        } else if (status == Resource.ResourceStatus.FAILED) {
            hideLoadingWheel();
            if (isTokenExpired(resource)) {
                finishAffinity();
                Bundle bundle = new Bundle(1);
                bundle.putBoolean("EXTRA_SHOULD_SHOW_TOKEN_EXPIRED_DIALOG", true);
                launch(this, LoginActivity.class, bundle);
                return false;
            }
            final String errorMessage = getString(R.string.common_error_message);
            BaseCraDialogActivity.start3(this, getString(R.string.common_dialog_warning_title),
                    errorMessage, REQUEST_FOR_TOKEN_EXPIRED);
            return false;
        } else {
            return true;
        }
    }

    public boolean handleSuccessResult(Resource resource) {
        // All four handleSuccessResult overloads end in handleSuccessResultWithCustomMessages,
        // with consume defaulting to true and the dialog request code to
        // REQUEST_FOR_TOKEN_EXPIRED.
        return handleSuccessResult(resource, REQUEST_FOR_TOKEN_EXPIRED);
    }

    public boolean handleSuccessResult(Resource resource,
            int returnActivityResultId) {
        return handleSuccessResult(resource, true, returnActivityResultId);
    }

    public boolean handleSuccessResult(Resource resource, boolean consume) {
        return handleSuccessResult(resource, consume, REQUEST_FOR_TOKEN_EXPIRED);
    }


    /**
     * @return true if the caller can resume computation
     */
    public boolean handleSuccessResult(Resource resource, boolean consume,
            int returnActivityResultId) {
        // Passes null title and description, so a running resource gets the default wheel texts,
        // and resource.message as the error text, which may be empty and then falls back to the
        // label or the common message.
        return handleSuccessResultWithCustomMessages(resource, null, null, resource.message,
                consume, returnActivityResultId);
    }

    /**
     * Handles the resource status: shows the loading wheel while running and an error dialog on
     * failure. When no error message is given, the resource label, if any, takes its place; if
     * both are empty it falls back to {@link R.string#common_error_message}.
     *
     * @param resource      the Resource
     * @param title         title of the loading wheel, the default one is shown when null
     * @param description   description of the loading wheel, the default one is shown when null
     * @param errorMessage  the error message to show on failure
     * @param consume       whether the running status shows the loading wheel
     * @param returnCode    result code of the error dialog
     * @return true if the caller can resume computation
     */
    public boolean handleSuccessResultWithCustomMessages(final Resource resource, String title,
            String description,
            final String errorMessage, boolean consume, int returnCode) {
        // With consume false a RUNNING resource skips the wheel and reaches the else branch; not
        // being FAILED, it hides the wheel and returns true, so the caller continues while the
        // work is still running.
        if (consume && resource.status == Resource.ResourceStatus.RUNNING) {
            // Both texts must be non-null for the custom wheel; if either is null, both default
            // resource texts are used.
            if (title != null && description != null) {
                showLoadingWheel(title, description);
            } else {
                showLoadingWheel();
            }
            return false;
        } else {
            if (resource.status == Resource.ResourceStatus.FAILED) {
                hideLoadingWheel();

                // An empty errorMessage, including resource.message from handleSuccessResult,
                // is replaced by the resource label when one is present.
                String finalErrorMessage = errorMessage;
                if (TextUtils.isEmpty(finalErrorMessage)) {
                    Resource.Label label = resource.label;
                    if (label != null) {
                        finalErrorMessage = label.getValue();
                    }
                }
                // Example: errorMessage null and label null ends with the common error string;
                // errorMessage empty with a label gives label.getValue(), unless that value is
                // itself empty, which again ends with the common string.
                if (TextUtils.isEmpty(finalErrorMessage)) {
                    finalErrorMessage = getString(R.string.common_error_message);
                }

                BaseCraDialogActivity.start3(this, getString(R.string.common_dialog_warning_title),
                        finalErrorMessage, returnCode);
                return false;
            } else {
                // Every other status hides the wheel and lets the caller continue.
                hideLoadingWheel();
                return true;
            }
        }
    }


    /**
     * updates title in the toolbar
     *
     * @param subtitle : title to update
     */
    public void updateToolbarTitle(String subtitle) {
        // Looks the widget up on every call, so it has an effect only once the layout holding
        // R.id.toolbar is set; without it the call does nothing.
        SDToolbarWidget bfsToolbar = (SDToolbarWidget) findViewById(R.id
                .toolbar);
        if (bfsToolbar != null) {
            bfsToolbar.setSubtitle(subtitle);
        }
    }

    public void updateToolbarLeftIcon(int chosenCase, int badgeCount) {
        SDToolbarWidget bfsToolbar = (SDToolbarWidget) findViewById(R.id
                .toolbar);
        if (bfsToolbar == null) {
            return;
        }

        // Other values leave the toolbar unchanged. TYPE_DEFAULT closes the burger and shows
        // badgeCount; TYPE_CANCEL opens it and forces the badge to 0, ignoring badgeCount.
        switch (chosenCase) {
            case TYPE_DEFAULT:
                bfsToolbar.closeBurger();
                bfsToolbar.setBurgerNotificationCount(badgeCount);
                break;
            case TYPE_CANCEL:
                bfsToolbar.openBurger();
                bfsToolbar.setBurgerNotificationCount(0);
                break;
        }
    }

    public void updateToolbarLogoId(int notificationLogoId) {
        SDToolbarWidget bfsToolbar = (SDToolbarWidget) findViewById(R.id
                .toolbar);
        if (bfsToolbar != null) {
            bfsToolbar.setBadgeCountToolbar(notificationLogoId);
        }
    }

    /**
     * updates badge number in the toolbar
     *
     * @param badgeCount number of notifications
     */
    public void updateToolbarBadgeCount(int badgeCount) {
        SDToolbarWidget bfsToolbar = (SDToolbarWidget) findViewById(R.id
                .toolbar);
        if (bfsToolbar != null) {
            bfsToolbar.setBurgerNotificationCount(badgeCount);
        }
    }

    /**
     * shows the toolbar
     */
    public void showToolbar() {
        View toolbar = findViewById(TOOLBAR_ID);
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * hide the toolbar
     */
    public void hideToolbar() {
        View toolbar = findViewById(TOOLBAR_ID);
        if (toolbar != null) {
            // GONE removes the toolbar from layout as well as hiding it; initToolbar sets it back
            // to VISIBLE when it binds a model.
            toolbar.setVisibility(View.GONE);
        }
    }



    //**********************************************************
    /**
     * start default dashboard activity
     */
    public void startDashboard() {
        AppData session = SessionHolder.getInstance().getSession();
        // The session is read without a null check, so a session must exist before this is called.
        // The disclaimer flag is stored per party id (the serial number).
        if (!AppPreferences.hasDisclaimerBeenDismissed(session.getSerialNumber())) {
            // Launched for a result so onActivityResult can open the dashboard once the disclaimer
            // returns, whether it was accepted or cancelled.
            launchForResult(BaseCraActivity.this, DisclaimerActivity.class, REQUEST_CODE_NEXT_ACTIVITY_ROOT);
        } else {
            launchDashboardActivity();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The dashboard follows the disclaimer whatever its outcome
        if (requestCode == REQUEST_CODE_NEXT_ACTIVITY_ROOT
                && (resultCode == RESULT_OK || resultCode == RESULT_CANCELED)) {
            launchDashboardActivity();
        }
    }

    private void launchDashboardActivity(){
        // Forwards this activity's FROM extra, which may be null, and finishes this activity so
        // back from the dashboard does not return here.
        final Intent intent = new Intent(this, DashboardActivity.class);
        String quitFLow = getIntent().getStringExtra("FROM");
        intent.putExtra("FROM", quitFLow);
        startActivity(intent);
        finish();
    }

    /**
     * Shows the loding wheel using the provided texts for the title and description
     *
     * @param title       the text to pass to the loading wheel title
     * @param description the text to pass to the loading wheel description
     */
    public void showLoadingWheel(String title, String description) {
        // Guarded by the flag, so a second call while shown changes neither the texts nor the
        // view. The flag is set at once, before the posted add has necessarily run.
        if (!isLoadingWheelShown()) {
            hideLoadingWheel();
            mWheelTitle.setText(title);
            mWheelDescription.setText(description);
            // This path adds the overlay at full opacity with no fade, unlike
            // showLoadingWheel(AnimationEndListener).
            runOnUiThread(this::addWheelToContainer);
            mIsWheelShown = true;
        }
    }

    public boolean isLoadingWheelShown() {
        return mIsWheelShown;
    }

    /**
     * Adds wheel to container
     */
    private void addWheelToContainer() {
        // Cancelling first stops a running fade-out, whose removal end action then does not run;
        // remove-then-add avoids adding a view that still has a parent, and alpha is reset because
        // a cancelled fade can leave it partly transparent.
        mWheelContainer.animate().cancel();
        mContainer.removeView(mWheelContainer);
        mWheelContainer.setAlpha(1);
        mContainer.addView(mWheelContainer, mWheelContainerLayoutParams);
    }

    /**
     * Show a snackbar
     *
     * @param message message to display on snackbar
     */
    public void showSnackBar(String message) {
        // Plain message with no action, shown for LENGTH_SHORT.
        showSnackBar(message, null, null);
    }

    /**
     * default length short
     */
    public void showSnackBar(
            String message, String actionLabel, View.OnClickListener clickListener) {
        showSnackBar(message, actionLabel, clickListener, null, Snackbar.LENGTH_SHORT);
    }

    public void showSnackBar(
            String message, String actionLabel, View.OnClickListener clickListener,
            int length) {
        showSnackBar(message, actionLabel, clickListener, null, length);
    }

    public void showSnackBar(String message, String actionLabel,
            View.OnClickListener clickListener, Snackbar.Callback callback, int length) {
        // Requires mContainer; without it nothing is shown and only a warning is logged. The text
        // is recoloured and limited to three lines, and the action is added only when both a
        // non-empty label and a listener are given.
        if (mContainer != null) {
            Snackbar snackbar = Snackbar.make(mContainer, message, length);
            TextView textView =
                    (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setTextColor(
                    androidx.core.content.ContextCompat.getColor(this, R.color.palette_color_text_primary_inverse));
            textView.setMaxLines(3);

            if (!TextUtils.isEmpty(actionLabel) && clickListener != null) {
                TextView textViewLabel =
                        (TextView) snackbar.getView().findViewById(R.id.snackbar_action);
                snackbar.setActionTextColor(
                        androidx.core.content.ContextCompat.getColor(this, R.color.palette_color_accent));
                snackbar.setAction(actionLabel, clickListener);
            }

            if (callback != null) {
                snackbar.addCallback(callback);
            }

            snackbar.show();
        } else {
            Log.w(
                    BaseCraActivity.class.getName(),
                    "BaseMyAllianzActivity::showSnackBar() : the container is null, nothing shown");
        }
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Hides loading wheel with animation
     */
    private void hideWheelAnimated(AnimationEndListener endListener) {
        // Does nothing when initContainer never set the views. The overlay is removed only when
        // the fade completes; a show that cancels the fade skips that removal and re-adds the view
        // itself.
        if (mContainer != null && mWheelContainer != null) {
            if (endListener != null) {
                // The end listener is attached to the fade-out animation. The view is removed from
                // the container when the fade ends.
                mWheelContainer.animate().alpha(0)
                        .setListener(endListener)
                        .withEndAction(() -> mContainer.removeView(mWheelContainer))
                        .start();
            } else {
                mWheelContainer.animate().alpha(0)
                        .withEndAction(() -> mContainer.removeView(mWheelContainer))
                        .start();
            }
        }
    }

    /**
     * Show loading wheel animation
     */
    public void showLoadingWheel() {
        showLoadingWheel(null);
    }

    /**
     * Show loading wheel animation with end listener
     */
    public void showLoadingWheel(AnimationEndListener endListener) {
        // Same flag guard as the custom-text variant, but with resource texts and a fade-in. An
        // endListener passed while the wheel is already shown is never called.
        if (!isLoadingWheelShown()) {
            hideLoadingWheel();
            mWheelTitle.setText(R.string.base_wheel_loading_title);
            mWheelDescription.setText(R.string.base_wheel_loading_description);
            runOnUiThread(() -> showWheelAnimated(endListener));
            mIsWheelShown = true;
        }
    }

    /**
     * Hide loading wheel animation
     */
    public void hideLoadingWheel() {
        hideLoadingWheel(null);
    }

    /**
     * Hide loading wheel animation with end listener
     */
    public void hideLoadingWheel(AnimationEndListener endListener) {
        // Acts only when the flag says shown, so repeated hides do nothing and an endListener
        // passed while hidden is never invoked.
        if (mIsWheelShown) {
            runOnUiThread(() -> hideWheelAnimated(endListener));
            mIsWheelShown = false;
        }
    }

    /**
     * Shows wheel with animation
     */
    private void showWheelAnimated(AnimationEndListener endListener) {
        // Removes and re-adds the overlay so it becomes the last child and draws above the
        // content, then fades it from 0 to 1 after cancelling any fade still running.
        if (mContainer != null && mWheelContainer != null) {
            mWheelContainer.animate().cancel();
            mContainer.removeView(mWheelContainer);
            mContainer.addView(mWheelContainer, mWheelContainerLayoutParams);
            mWheelContainer.setAlpha(0);
            if (endListener != null) {
                mWheelContainer.animate().alpha(1)
                        .setListener(endListener)
                        .start();
            } else {
                mWheelContainer.animate().alpha(1)
                        .start();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the subclass-held binding is unbound here; the wheel binding was already unbound in
        // initContainer.
        if (mBinding != null) {
            mBinding.unbind();
        }
    }

    /**
     * Convenience launch function
     *
     * @param srcActivity see {@link android.app.Activity#startActivity(Intent)}
     * @param cls         see {@link android.app.Activity#startActivity(Intent)}
     */
    public static void launch(final FragmentActivity srcActivity,
            final Class cls) {
        // All launch overloads end in the vararg launch; the cast null selects that overload and
        // means no explicit shared elements, so the floating action button rule there may still
        // apply.
        launch(srcActivity, cls, null, (Pair<View, String>[]) null);
    }

    /**
     * Convenience launch function
     */
    public static void launch(final FragmentActivity srcActivity,
            final Class cls,
            final Bundle extras) {
        launch(srcActivity, cls, extras, (Pair<View, String>[]) null);
    }

    public static void launch(final FragmentActivity cra_activity,
            final Class cls,
            final Bundle extras,
            final View sharedView,
            final String sharedTransitionName) {
        // A shared element is used only when both the view and a non-empty transition name are
        // given; otherwise the call behaves like launch without shared views.
        if (sharedView != null && !TextUtils.isEmpty(sharedTransitionName)) {
            launch(cra_activity, cls, extras, Pair.create(sharedView, sharedTransitionName));
        } else {
            launch(cra_activity, cls, extras, (Pair<View, String>[]) null);
        }
    }

    /**
     * For result version
     */
    public static void launchForResult(final FragmentActivity srcActivity,
            final Class cls,
            final int requestCode) {
        // For-result shorthand with no extras and no explicit shared elements.
        launchForResult(srcActivity, cls, requestCode, null, (Pair<View, String>[]) null);
    }

    /**
     * For result version
     */
    public static void launchForResult(final FragmentActivity srcActivity,
            final Class cls,
            final int requestCode,
            final Bundle extras,
            final View sharedView,
            final String sharedTransitionName) {
        // Same shared-element rule as the matching launch overload, but the result comes back to
        // srcActivity's onActivityResult under requestCode.
        if (sharedView != null && !TextUtils.isEmpty(sharedTransitionName)) {
            launchForResult(srcActivity, cls, requestCode, extras,
                    Pair.create(sharedView, sharedTransitionName));
        } else {
            launchForResult(srcActivity, cls, requestCode, extras,
                    (Pair<View, String>[]) null);
        }
    }

    /**
     * For result version. Shares always floating action button if present
     */
    public static void launchForResult(final FragmentActivity srcActivity,
            final Class cls,
            final int requestCode,
            final Bundle extras) {
        // Passes null shared views, so the vararg version shares the floating action button
        // whenever the source layout has one.
        launchForResult(srcActivity, cls, requestCode, extras, (Pair<View, String>[]) null);
    }

    /**
     * Convenience launch function
     *
     * @param cra_activity see {@link android.app.Activity#startActivity(Intent)}
     * @param cls          see {@link android.app.Activity#startActivity(Intent)}
     * @param sharedViews  shared elements to be used with {@link android.os.Build.VERSION_CODES#LOLLIPOP}
     *                     startAcitivyt method
     */
    public static synchronized void launch(final FragmentActivity cra_activity,
            final Class cls,
            final Bundle extras,
            final Pair<View, String>... sharedViews) {
        // Transition choice: explicit pairs first, each view getting its transition name;
        // otherwise the floating action button, if the source layout has one, shared under the app
        // name string; otherwise no options bundle.
        Bundle optionsBundle = null;
        if (sharedViews != null && sharedViews.length > 0) {
            for (final Pair<View, String> sharedView : sharedViews) {
                ViewCompat.setTransitionName(sharedView.first, sharedView.second);
            }
            optionsBundle =
                    androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(cra_activity, sharedViews).toBundle();
        } else if (cra_activity.findViewById(R.id.cra_floating_action_button) != null) {
            optionsBundle = androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(cra_activity,
                    cra_activity.findViewById(R.id.cra_floating_action_button),
                    cra_activity.getString(R.string.app_name)).toBundle();
        }
        // Extras are copied onto the intent only when given.
        final Intent launchIntent = new Intent(cra_activity, cls);
        if (extras != null) {
            launchIntent.putExtras(extras);
        }
        // Transition options are passed from API 21 on.
        androidx.core.content.ContextCompat.startActivity(cra_activity,
                launchIntent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? optionsBundle : null);
    }

    /**
     * Convenience launch function
     *
     * @param cra_activity see {@link android.app.Activity#startActivity(Intent)}
     * @param cls          see {@link android.app.Activity#startActivity(Intent)}
     * @param sharedViews  shared elements to be used with {@link android.os.Build.VERSION_CODES#LOLLIPOP}
     *                     startAcitivyt method
     */
    public static synchronized void launchForResult(final FragmentActivity cra_activity,
            final Class cls,
            final int requestCode,
            final Bundle extras,
            final Pair<View, String>... sharedViews) {
        // Builds the options exactly like launch, but passes them to ActivityCompat without an SDK
        // check.
        Bundle optionsBundle = null;
        if (sharedViews != null && sharedViews.length > 0) {
            for (final Pair<View, String> sharedView : sharedViews) {
                ViewCompat.setTransitionName(sharedView.first, sharedView.second);
            }
            optionsBundle =
                    androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(cra_activity, sharedViews).toBundle();
        } else if (cra_activity.findViewById(R.id.cra_floating_action_button) != null) {
            optionsBundle = androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(cra_activity,
                    cra_activity.findViewById(R.id.cra_floating_action_button),
                    cra_activity.getString(R.string.app_name)).toBundle();
        }
        final Intent launchIntent = new Intent(cra_activity, cls);
        if (extras != null) {
            launchIntent.putExtras(extras);
        }
        androidx.core.app.ActivityCompat.startActivityForResult(cra_activity,
                launchIntent,
                requestCode,
                optionsBundle);
    }

    /**
     * Launch by modal from the bottom and about to disappear back.
     */
    public synchronized void launchModal(final FragmentActivity source_activity,
            final Class cls) {
        // No extras are passed, and overridePendingTransition is called on this activity rather
        // than on source_activity.
        final Intent launchIntent = new Intent(source_activity, cls);
        // The slide animations are set after the start call. No extras are passed to the launched
        // activity.
        androidx.core.content.ContextCompat.startActivity(source_activity, launchIntent, null);
        overridePendingTransition(R.anim.slide_up, R.anim.slide_down);

    }

    //**************** BINDING *******************************************
    abstract <T extends ViewDataBinding> T getBinding();

    //********************************************************

    @Override
    public boolean checkOnBackPressed() {
        return false;
    }

    @Override
    public void updateUI(Object... objects) {

    }

    /**
     * Init the visibility state and control panel and call the toolbar internal method
     */
    public SDToolbarWidget initToolbar(int screenType) {
        // Defaults: no visibility state, logo -1 for the default logo, no title, and right icon -1
        // for none.
        return initToolbar(screenType, null, -1, null, -1);
    }

    public SDToolbarWidget initToolbar(int screenType, VisibilityState visibilityState) {
        return initToolbar(screenType, visibilityState, -1, null, -1);
    }

    public SDToolbarWidget initToolbar(int screenType, int rightIconId) {
        return initToolbar(screenType, null, -1, null, rightIconId);
    }

    public SDToolbarWidget initToolbar(int screenType, VisibilityState visibilityState,
            int logoId) {
        return initToolbar(screenType, visibilityState, logoId, null, -1);
    }

    /**
     * Init the toolbar and the banner widget
     */
    public SDToolbarWidget initToolbar(int screenType, VisibilityState visibilityState,
            int logoId, String title, int rightIconId) {
        // Toolbar and banner are both set up from their fixed ids; the banner widget returned here
        // is not kept.
        SDToolbarWidget baseToolbar = initToolbarInternal(TOOLBAR_ID);
        initBannerWidget(BANNER_ID);

        // The default state starts at the burger level with count 0; a state passed in by the
        // caller is changed in place by setLevel below.
        if (visibilityState == null) {
            VisibilityState.Builder visiblityStateBuilder = new VisibilityState.Builder();
            visiblityStateBuilder.withLevel(R.drawable.ic_burger_menu);
            visiblityStateBuilder.withCount(0);
            visibilityState = visiblityStateBuilder.build();
        }

        ControlPanel.Builder controlPanelBuilder = new ControlPanel.Builder();
        controlPanelBuilder.setTitle(title);

        boolean leftArrow;
        boolean rightNotification;
        boolean showIcon = true;

        // Resulting flags (highlighted, enabled, expanded): TYPE_BACK gives false, false, true
        // with the back level; TYPE_ONLY_ICON_RIGHT gives false, true, false and keeps the state's
        // level; TYPE_USER_BACK gives false, false, false with the back level; anything else,
        // TYPE_CANCEL included, gives true, false, true with the burger level and a logo.
        switch (screenType) {
            case TYPE_BACK:
                visibilityState.setLevel(R.drawable.ic_back);
                rightNotification = false;
                leftArrow = true;
                showIcon = false;
                break;

            case TYPE_ONLY_ICON_RIGHT:
                rightNotification = true;
                leftArrow = false;
                showIcon = false;
                break;

            case TYPE_USER_BACK:
                visibilityState.setLevel(R.drawable.ic_back);
                rightNotification = false;
                leftArrow = false;
                showIcon = false;
                break;

            default:
                visibilityState.setLevel(R.drawable.ic_burger_menu);
                // logoId -1 selects R.drawable.logo_my_care_famiglia; any other value is used as
                // given.
                controlPanelBuilder.setColumns(
                        logoId == -1 ? R.drawable.logo_my_care_famiglia : logoId);
                rightNotification = false;
                leftArrow = true;
                break;
        }

        //Setup control panel using the builder
        controlPanelBuilder.setHighlighted(showIcon);
        controlPanelBuilder.setEnabled(rightNotification);
        controlPanelBuilder.setExpanded(leftArrow);

        // -1 keeps the widget's own right icon.
        if (rightIconId != -1) {
            controlPanelBuilder.setRightIconRes(rightIconId);
        }

        controlPanelBuilder.setItem(visibilityState);

        //Bind control panel to the toolbar
        if (baseToolbar != null) {
            // Binding happens only when the toolbar exists, and it is then made visible, undoing
            // an earlier hideToolbar.
            baseToolbar.bindViewModel(controlPanelBuilder.build());
            baseToolbar.setVisibility(View.VISIBLE);
        }

        return baseToolbar;
    }

    /**
     * Override for change banner message
     */
    public void showStatusBanner() {
        ((SDStatusBannerWidget) findViewById(R.id.banner_status)).showMessage(
                getString(R.string.dashboard_no_alert_message), false);
    }

    /**
     * Override for specify a banner message
     *
     * @param message Banner Message
     */
    public void showStatusBanner(String message) {
        ((SDStatusBannerWidget) findViewById(R.id.banner_status)).showMessage(message,
                false);
    }

    /**
     * Shows the banner widget
     *
     * @param description banner description to pass to the banner widget
     */
    public void showStatusBannerError(String description) {
        ((SDStatusBannerWidget) findViewById(R.id.banner_status)).showMessage(description,
                true);
    }

    public void setHasContentPadding(boolean hasPadding) {
        // Looks up R.id.container, not mContainer; the padding uses the activity horizontal margin
        // on the sides and the vertical margin on top and bottom.
        View container = findViewById(R.id.container);
        if (container != null) {
            if (hasPadding) {
                Resources resources = getResources();
                container.setPadding(resources.getDimensionPixelOffset(R.dimen.activity_horizontal_margin),
                        resources.getDimensionPixelOffset(R.dimen.activity_vertical_margin),
                        resources.getDimensionPixelOffset(R.dimen.activity_horizontal_margin),
                        resources.getDimensionPixelOffset(R.dimen.activity_vertical_margin));
            } else {
                container.setPadding(0, 0, 0, 0);
            }
        }
    }

    @Override
    public void supportFinishAfterTransition() {
        super.supportFinishAfterTransition();
        // NavigationManager is told about this activity after the transition-aware finish has
        // started.
        NavigationManager.destroy(this);
    }

    @bus.annotation.Produce
    public void onConsumeUIShowDialogEvent(final PopupDialogFragment.PopupDialogArgs event) {

        final String dialogTitile = event.getTitle();
        final String dialogMessage = event.getMessage();
        final String primaryButtonLabel = event.getUpperButtonLabel();
        final String secondaryButtonLabel = event.getLowerButtonLabel();
        final boolean showSecondaryButton = !TextUtils.isEmpty(secondaryButtonLabel);

        // Alarm dialogs are dropped while ScreenTracker reports idle; every other dialog event
        // goes through.
        if (event.isTypeOf(AlarmListenerService.class)) {

            if (ScreenTracker.isIdle()) {
                return;
            }

        }


        // Forwarded with request code -1, the event's view and type, and the secondary button
        // shown only when it has a non-empty label.
        SDDialogActivity.showDialog(this,
                -1,
                dialogTitile,
                dialogMessage,
                event.getView(),
                primaryButtonLabel,
                secondaryButtonLabel,
                0,
                0,
                event.getType(),
                showSecondaryButton);
    }

    public void onConsumeUIPermissionGrantedResponseEvent(final FlagAndCount event) {
        // The FlagAndCount count carries the request code posted by onPermissionGranted or
        // onPermissionDenied, and enabled carries the grant; codes not listed here are ignored.
        switch (event.getCount()) {
            case REQUEST_CODE_PERMISSION_CALL_PHONE:
                // The waiting intent is cleared whatever the answer, so a later grant cannot start
                // an old intent.
                if (event.getEnabled() && mWaitingIntentForPermission != null) {
                    startActivity(mWaitingIntentForPermission);
                }
                mWaitingIntentForPermission = null;
                break;
            case REQUEST_CODE_PERMISSION_EXTERNAL_STORAGE:
            case REQUEST_CODE_PERMISSION_CAMERA:
                if (event.getEnabled()) {
                    PhotoView.PhotoEvent photoEvent =
                            new PhotoView.PhotoEvent(100, null, null, null);
                    // Posted through the main looper, so the event is sent on a later main-thread
                    // turn rather than inside the current event dispatch.
                    new Handler(Looper.getMainLooper()).post(() -> EventBus.post(photoEvent));
                }
                break;
            case REQUEST_CODE_PERMISSION_EXTERNAL_STORAGE_FOR_GALLERY:
                if (event.getEnabled()) {
                    EventBus.post(new PhotoView.PhotoEvent(101, null, null, null));
                }
                break;
            case REQUEST_CODE_PERMISSION_EXTERNAL_STORAGE_FOR_HERE_MAPS:
                // Unlike the other storage branches, this one posts its event on grant and denial
                // alike.
                EventBus.post(new PhotoView.PhotoEvent(102, null, null, null));
                break;
            case REQUEST_CODE_PERMISSION_FINE_LOCATION:
                if (event.getEnabled()) {
                    new Handler(Looper.getMainLooper()).post(
                            () -> EventBus.post(new ContextSupport()));
                }
                break;
            case REQUEST_CODE_PERMISSION_READ_CONTACTS:
                if (event.getEnabled()) {
                    EventBus.post(new ContactsPermissionGrantedEvent());
                }
                break;
            case REQUEST_CODE_PERMISSION_READ_CALENDAR:
                if (event.getEnabled()) {
                    EventBus.post(new CalendarPermissionGrantedEvent());
                }
                break;
            case REQUEST_CODE_PERMISSION_READ_CONTACTS_AGENDA:
                // Posts on both outcomes, passing the grant flag inside the StatusHelper.
                EventBus.post(new StatusHelper(event.getEnabled()));
                break;
        }
    }

    public void onConsumeSDDialogFragmentEvent(final PopupDialogFragment.ButtonClickEvent event) {

        // Alarm dialog clicks are handled only when the screen is not idle; for them the alarm
        // service is cleared afterwards, whatever the button or alarm type.
        if (event.isTypeOf(AlarmListenerService.class)
                && !ScreenTracker.isIdle()) {

            final int id = event.getButtonId();

            // Only button id 2 triggers the alarm behaviour, and only when the application holds
            // an alarm service with a behaviour source.
            if (2 == id) {

                final AlarmService alarmService =
                        MainApplication.getInstance().getAlarmService();

                if (alarmService != null) {

                    final AlarmService.BehaviourSource behaviourSource =
                            alarmService.getBehaviourSource();

                    if (behaviourSource != null) {
                        int alarmType = behaviourSource.getAlarmType();

                        switch (alarmType) {

                            case 1:

                                final String phone = behaviourSource.getPhoneNumber();

                                PackageManager pm = getPackageManager();
                                final Intent callIntent =
                                        new Intent(Intent.ACTION_DIAL);
                                // The tel: URI is built before the number is checked; the dialer
                                // starts only if the number is non-empty, the device has telephony
                                // and some activity resolves ACTION_DIAL, otherwise an error
                                // snackbar is shown.
                                callIntent.setData(Uri.parse("tel:" + phone));
                                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                if (!TextUtils.isEmpty(phone) && pm.hasSystemFeature(
                                        PackageManager.FEATURE_TELEPHONY) &&
                                        callIntent.resolveActivity(pm) != null) {
                                    startActivity(callIntent);

                                } else {
                                    showSnackBar(
                                            getString(R.string.home_agency_banner_call_error_message));
                                }
                                break;

                            case 2:
                                break;

                            default:
                                final String onUnknownAlarm =
                                        "Unknown Alarm type! We are not able to handle it...";
                                LOGGER.warn(onUnknownAlarm);
                                break;
                        }
                    }
                }
            }

            MainApplication.getInstance().clearAlarmService();

        } else if (event.isType(this.getClass().getSimpleName() + "_GenericErrorOwner")) {

            // The clicked button needs no handling here
            event.getButtonId();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with lifecycleStart in onResume so MobileCore's lifecycle tracking follows the
        // activity being in the foreground.
        MobileCore.lifecyclePause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // ScreenTracker gets the current class before the system check and the pending-finish
        // mark; the user image loads once for each setShouldLoadUserImage(true).
        ScreenTracker.setCurrentClass(this.getClass());
        performSystemCheckRequest();
        ScreenTracker.markFinishPending();
        if (shouldLoadUserImage) {
            showUserImage();
            shouldLoadUserImage = false;
        }

        SensorManager shakeManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

        // Runs on every resume with LoginActivity as the target; MobileCore's lifecycle is started
        // after it with no additional data.
        ActivityRedirector.redirectTo(this, LoginActivity.class);
        MobileCore.lifecycleStart(null);
    }

    protected void performSystemCheckRequest() {
        // Overridable so a subclass can replace or skip the NetworkCheckController check that runs
        // on every resume.
        NetworkCheckController.requireInstance().checkSystem(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // enter/exit and set/clear pair onStart with onStop, so TokenExpirationController refers
        // to this activity only while it is started.
        ScreenTracker.enter();
        TokenExpirationController.setCurrentActivity(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ScreenTracker.exit();
        TokenExpirationController.clearCurrentActivity();
    }

    /**
     * Shake detector
     */
    private com.squareup.seismic.ShakeDetector shakeDetector;
    /**
     * Set while a bug report waits on the storage permission; hearShake clears it only when the
     * report actually starts.
     */
    private boolean hearShakeRequested = false;
    /**
     * Read and reset by onResume, so the user image is loaded once per request.
     */
    private boolean shouldLoadUserImage = false;

    /**
     * Launch the internal shake service.
     */
    public void hearShake() {

        // On API 23 and later the report needs WRITE_EXTERNAL_STORAGE; if checkPermission has to
        // ask, the method returns with hearShakeRequested still true and the report does not start
        // here.
        hearShakeRequested = true;

        BugReporter bugReport =
                BugReporter.getInstance(MainApplication.getInstance());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!checkPermission(REQUEST_CODE_PERMISSION_EXTERNAL_STORAGE)) {
                return;
            }
        }

        hearShakeRequested = false;
        bugReport.start();
    }

    /**
     * Updates the user image url on the toolbar
     */
    private void updateToolbarUserImageUrl(String imageUrl) {
        SDToolbarWidget toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setSubtitle(imageUrl);
        }
    }

    /**
     * Load the user image internally
     */
    public void showUserImage() {
        // Reads the session without a null check, so a session must exist. The icon click listener
        // is set only with context info and a non-empty user id, while the profile listener is set
        // whenever the toolbar exists.
        SDToolbarWidget toolbarWidget = findViewById(R.id.toolbar);
        if (toolbarWidget != null) {
            AppData session = SessionHolder.getInstance().getSession();
            if (session.getContextInfo() != null && session.getUserId() != null && !TextUtils.isEmpty(
                    session.getUserId())) {
                toolbarWidget.setToolbarIconClickListener(
                        imageView -> loadProfileImage(session, imageView));
            }
            toolbarWidget.setUserImageListener(this::openProfile);
        }
    }

    public void getUserImage(ImageView userImageToReturn) {

        AppData session = SessionHolder.getInstance().getSession();
        if (session.getContextInfo() != null && session.getUserId() != null && !TextUtils.isEmpty(
                session.getUserId())) {

            // The URL is formatted from a string resource with the user id; the placeholder shows
            // until loading finishes, and the circle transformation draws an accent-coloured
            // border of the configured width.
            final String url = getString(R.string.profile_image_url_android, session.getUserId());

            final RequestCreator imageLoader = ImageLoaderFactory.getPicasso(this,
                    session.getUserId(),
                    false).load(url);
            imageLoader.placeholder(R.drawable.ic_user_black);
            imageLoader.transform(new CircleTransformation(getResources().getColor(R.color.accent_color),
                    getResources().getDimensionPixelSize(R.dimen.profile_user_image_border_width)));
            imageLoader.into(userImageToReturn);
        }
    }

    private void loadProfileImage(final AppData session, final ImageView imageView) {

        // Same request as getUserImage, loaded into the view handed over by the toolbar's click
        // listener.
        final String url = getString(R.string.profile_image_url_android, session.getUserId());

        final RequestCreator imageLoader = ImageLoaderFactory.getPicasso(this,
                session.getUserId(),
                false).load(url);
        imageLoader.placeholder(R.drawable.ic_user_black);
        imageLoader.transform(new CircleTransformation(getResources().getColor(R.color.accent_color),
                getResources().getDimensionPixelSize(R.dimen.profile_user_image_border_width)));
        imageLoader.into(imageView);
    }

    /**
     * Method invoked to open profile
     */
    private void openProfile(ControlPanel controlPanel) {
        // Tracks the tap before opening ProfileActivity through the static launch, which shares
        // the floating action button when this layout has one.
        AppBootstrap.getInstance().getAnalytics().trackEvent("app", "tap", "profile_section");
        AnalyticsEvents.INSTANCE.trackMigrationEvent();
        BaseCraActivity.launch(this, ProfileActivity.class);
    }

    public void setShouldLoadUserImage(boolean shouldLoadUserImage) {
        this.shouldLoadUserImage = shouldLoadUserImage;
    }
}
