/*
 * Builds the home screen's list of sensor groups from HomeFragmentViewModel and turns taps inside
 * those groups into view-model actions or activity launches. onCreateView subscribes to the view
 * model's streams. updateUI, run from onViewCreated and after a successful threshold edit, clears
 * the list and requests home info. renderSensors then appends one SensorGroupView and one divider
 * per group. Rename and camera-arm results arrive later and are routed to the matching group,
 * found by its caption tag or by a view id. The manual button requests a PDF, which opens through
 * a chooser; if no viewer is available, a snackbar offers a link instead.
 */
package cra.sysdata.com.craapp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.snackbar.Snackbar;
import com.zennevia.cra.widget.model.ButtonState;
import com.zennevia.cra.widget.model.ItemState2;
import com.zennevia.cra.widget.model.LabelState;
import com.zennevia.cra.widget.view.CameraItemView;
import com.zennevia.cra.widget.view.SensorGroupView;
import com.zennevia.extmodule_network_cra.cra.SensorType;
import com.zennevia.extmodule_network_cra.cra.ServiceStatus;

import cra.sysdata.com.craapp.databinding.HomeSensorBaseBinding;
import cra.sysdata.com.craapp.ui.activity.BaseCraActivity;
import cra.sysdata.com.craapp.ui.activity.BaseCraDialogActivity;
import cra.sysdata.com.craapp.ui.activity.CameraLiveViewActivity;
import cra.sysdata.com.craapp.ui.activity.CameraWifiConfigActivity;
import cra.sysdata.com.craapp.ui.activity.ConsumptionThresholdActivity;
import cra.sysdata.com.craapp.ui.activity.SDDialogActivity;
import cra.sysdata.com.craapp.ui.activity.module.HomeModuleActivity;
import cra.sysdata.com.craapp.ui.flow.view.PopupDialogFragment;
import cra.sysdata.com.craapp.utils.TextViewUtils;
import cra.sysdata.com.craapp.viewmodel.module.HomeFragmentViewModel;

import bus.annotation.Subscribe;

import it.allianz.mycare.R;

import java.io.File;

import app.data.resource.Resource;

public class HomeSensorFragment extends AnimatedListFragment {

    /**
     * Set in onCreateView; updateUI returns early while it is still null.
     */
    private HomeFragmentViewModel viewModel;
    private HomeSensorBaseBinding binding;

    private HomeModuleActivity getHomeActivity() {
        return (HomeModuleActivity) (isActivityAvailable() ?getActivity():null);
    }

    /**
     * Thin divider placed after each sensor group; its height and side insets come from
     * createDividerParams.
     */
    private View createDividerView() {
        View view = new View(getContext());
        view.setBackgroundColor(getResources().getColor(R.color.line_background));
        return view;
    }

    /**
     * Full width, line_height tall, and inset by the default margin at both start and end.
     */
    private LinearLayout.LayoutParams createDividerParams() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.line_height));

        layoutParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.android_default_margin));
        layoutParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.android_default_margin));
        return layoutParams;
    }

    /**
     * Shows the progress bar only while the status is RUNNING. On SUCCESS with data, it sets the
     * manual button and then, for each group, appends a tagged SensorGroupView, its sensors and a
     * divider. On FAILED it shows the empty label. Views are only appended here, so updateUI must
     * clear sensorContent first or groups would appear twice.
     */
    private void renderSensors(Resource<HomeFragmentViewModel.HomeViewState> resource) {

        if (resource != null) {
            getBinding().sensorProgress.setVisibility(resource.status == Resource.ResourceStatus.RUNNING ? View.VISIBLE : View.GONE);

            if (resource.status == Resource.ResourceStatus.SUCCESS && resource.data != null) {

                getBinding().instructionManualButton.setData(resource.data.getDownloadButton());

                for (LabelState labelState : resource.data.getSensorGroups()) {
                    SensorGroupView sensorGroupView = new SensorGroupView(getHomeActivity());
                    sensorGroupView.setGroup(labelState);
                    // The caption tag is the key that updateSensorStatus compares rename results
                    // against, ignoring case.
                    sensorGroupView.setTag(labelState.caption.get());
                    sensorGroupView.setListener(new SensorGroupView.SensorGroupListener() {
                        @Override
                        public void onCameraRecord(ButtonState button) {
                            // Record opens the wifi setup with the trailing reconfigure flag set
                            // to true; playback opens the same setup without it. Both pass the
                            // button's background, color and hint.
                            CameraWifiConfigActivity.startWifiConfigWithReconfigure(getHomeActivity(),
                                    button.background.get(), button.color.get(),
                                    button.hint.get(), true);
                        }

                        @Override
                        public void onCameraPlayback(ButtonState button) {
                            CameraWifiConfigActivity.startWifiConfig(getHomeActivity(),
                                    button.background.get(), button.color.get(),
                                    button.hint.get());
                        }

                        @Override
                        public void onCameraSnapshot(ButtonState button) {
                            SDDialogActivity.showDialogWithHideClose(getHomeActivity(), R.drawable.ic_info_gray, getString(R.string.common_warning),
                                    getString(R.string.camera_status_alert_dialog_message), null,
                                    getString(R.string.common_ok), null, 0, 0,
                                    "CAMERA_INFO_DIALOG_OWNER", false, true);
                        }

                        @Override
                        public void onCameraLive(ButtonState button) {

                            // The save result comes back through getSaveState, and openLiveView
                            // launches the live view only when that result succeeds.
                            viewModel.performActionWithParams("onSaveCameraData", button.tooltip.get(), button.username.get(), button.password.get(), button.title.get(), button.footer.get(), button.label.get());

                        }

                        @Override
                        public void onCameraArmedChanged(ButtonState button, boolean checked) {

                            // The toggle maps to ENABLED or DISABLED; the outcome returns through
                            // getCameraState and is applied in updateAlert.
                            ServiceStatus status = checked ? ServiceStatus.ENABLED : ServiceStatus.DISABLED;

                            viewModel.performActionWithParams("ACTIVATE_CAMERA", button.subtitle.get(), button.background.get(), status, SensorType.CAMERA, button.viewId.get(), button.color.get());
                        }

                        @Override
                        public void onSensorNameChanged(String sensorId, String oldName) {

                            // The group caption is turned into a SensorType so the rename request
                            // names the kind of sensor; its result returns through
                            // getSensorRenameState.
                            viewModel.performActionWithParams("onChangeSensorName", sensorId, oldName, resource.data.getAddress(), null, SensorType.fromValue(labelState.caption.get()));

                        }
                        @Override
                        public void onSensorSettingsChanged(String sensorType, String state, String moduleId, String name, String voucherId) {
                            // Request code 789 is the one onActivityResult checks before reloading
                            // the list.
                            Bundle bundle = new Bundle();
                            bundle.putString("BUNDLE_EXTRA_SENSOR_ID", sensorType);
                            bundle.putString("BUNDLE_EXTRA_DEVICE_ID", resource.data.getAddress());
                            bundle.putString("BUNDLE_EXTRA_MODULE_ID", moduleId);
                            bundle.putString("BUNDLE_EXTRA_NAME", name);
                            bundle.putString("BUNDLE_EXTRA_VOUCHER_ID", voucherId);
                            ConsumptionThresholdActivity.startConsumptionThresholdForResult(HomeSensorFragment.this, 789, bundle);
                        }

                    });
                    getBinding().sensorContent.addView(sensorGroupView);
                    // The sensors passed in are looked up in the map by this group's caption.
                    sensorGroupView.bindItems(resource.data.getSensorsByType().get(labelState.caption.get()));
                    // The empty label is hidden whenever the map has at least one entry; the same
                    // value is recomputed for every group.
                    boolean sensorsVisibility = resource.data.getSensorsByType() != null && !resource.data.getSensorsByType().isEmpty();
                    getBinding().sensorLabel.setVisibility(sensorsVisibility ? View.GONE : View.VISIBLE);

                    getBinding().sensorContent.addView(createDividerView(), createDividerParams());
                }

            } else if (resource.status == Resource.ResourceStatus.FAILED) {
                getBinding().sensorLabel.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * On SUCCESS, finds the first child whose tag matches the sensor name (ignoring case) and
     * updates that sensor's name. On FAILED, resets that sensor's status and shows a warning
     * dialog. Divider children carry no tag, and equalsIgnoreCase returns false for null, so they
     * never match.
     */
    private void updateSensorStatus(Resource<HomeFragmentViewModel.SensorRenameInfo> resource) {

        if (resource != null && resource.data != null) {
            if (resource.status == Resource.ResourceStatus.SUCCESS) {
                for (int index = 0; index < getBinding().sensorContent.getChildCount(); index++) {
                    if (resource.data.getSensorName().equalsIgnoreCase((String) getBinding().sensorContent.getChildAt(index).getTag())) {
                        ((SensorGroupView) getBinding().sensorContent.getChildAt(index)).updateSensorName(resource.data.getSensorId(), resource.data.getDeviceId());
                        return;
                    }
                }
            } else if (resource.status == Resource.ResourceStatus.FAILED) {
                for (int index = 0; index < getBinding().sensorContent.getChildCount(); index++) {
                    if (resource.data.getSensorName().equalsIgnoreCase((String) getBinding().sensorContent.getChildAt(index).getTag())) {
                        ((SensorGroupView) getBinding().sensorContent.getChildAt(index)).resetSensorStatus(resource.data.getDeviceId());
                        break;
                    }
                }
                // Example: with a null label, the message starts as "", TextUtils.isEmpty is true,
                // and the generic common_error_message is shown.
                String message = resource.label != null ? resource.label.getValue() : "";
                if (TextUtils.isEmpty(message)) {
                    message = getString(R.string.common_error_message);
                }

                BaseCraDialogActivity.startFromFragment(this, getString(R.string.common_dialog_warning_title), message, 666);
            }

        }
    }

    HomeSensorBaseBinding getBinding() {
        return binding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_sensor, container, false);
        setRetainInstance(false);
        viewModel = ViewModelProviders.of(this).get(HomeFragmentViewModel.class);
        // Observers are tied to the view lifecycle, so they stop delivering once the view is
        // destroyed.
        viewModel.getHomeInfoState().observe(getViewLifecycleOwner(), resource -> renderSensors(resource));
        viewModel.getSensorRenameState().observe(getViewLifecycleOwner(), resource -> updateSensorStatus(resource));
        viewModel.getSaveState().observe(getViewLifecycleOwner(), resource -> openLiveView(resource));
        viewModel.getCameraState().observe(getViewLifecycleOwner(), resource -> updateAlert(resource));
        viewModel.getManualInstructionState().observe(getViewLifecycleOwner(), createObserver());
        binding.instructionManualButton.setListener(this::onManualClicked);
        return binding.getRoot();
    }

    /**
     * Launches the live view only when the host activity accepts the save result as a success.
     */
    private void openLiveView(Resource resource) {

        if (getHomeActivity() != null && getHomeActivity().handleSuccessResult(resource)) {

            BaseCraActivity.launch(getHomeActivity(), CameraLiveViewActivity.class);

        }

    }

    /**
     * Uses getCameraStatus as a view id, with -1 meaning none, and searches each SensorGroupView
     * for a CameraItemView with that id. On SUCCESS the item is turned off. On FAILED the toggle
     * is reverted so the switch returns to its previous state. If no matching item is found,
     * nothing changes.
     */
    private void updateAlert(Resource<HomeFragmentViewModel.HomeViewState> resource) {

        CameraItemView cameraItemView = null;

        if (resource != null) {

            if (getBinding() != null) {
                LinearLayout linearLayout = getBinding().sensorContent;
                for (int index = 0; index < linearLayout.getChildCount(); index++) {
                    View view = linearLayout.getChildAt(index);
                    if (view instanceof SensorGroupView) {
                        SensorGroupView sensorGroupView = (SensorGroupView) view;
                        if (resource.data != null && resource.data.getCameraStatus() != -1) {
                            View child = sensorGroupView.findViewById(resource.data.getCameraStatus());
                            if (child instanceof CameraItemView) {
                                cameraItemView = (CameraItemView) child;
                                break;
                            }
                        }
                    }
                }
            }


            if (resource.status == Resource.ResourceStatus.SUCCESS && resource.data != null) {

                if (cameraItemView != null) {
                    cameraItemView.turnOff();
                }
            } else if (resource.status == Resource.ResourceStatus.FAILED && resource.data != null) {

                if (cameraItemView != null) {
                    cameraItemView.revertToggle();
                }

            }

        }
    }

    private void onManualClicked(ItemState2 state) {

        viewModel.performActionWithParams("onDownloadManualInstruction", "home");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the 789 request sent from onSensorSettingsChanged; only RESULT_OK triggers a
        // reload.
        if (requestCode == 789 && resultCode == Activity.RESULT_OK) {

            updateUI();
        }

    }

    public Observer<Resource<HomeFragmentViewModel.ManualInstructionInfo>> createObserver() {
        return resource -> handlePdfResult(resource);
    }

    /**
     * Treats getUrl as a local file path and wraps it in a FileProvider content URI. The
     * read-permission flag lets the chosen viewer open that URI, and NEW_TASK is set on the
     * chooser. If no app can open the PDF, an indefinite snackbar offers a link instead. A success
     * result without data shows the generic error.
     */
    private void handlePdfResult(Resource<HomeFragmentViewModel.ManualInstructionInfo> resource) {

        if (getHomeActivity() != null && getHomeActivity().handleSuccessResult(resource)) {

            if (resource.data != null) {

                Uri uri = FileProvider.getUriForFile(getHomeActivity(), "it.allianz.mycare.fileprovider", new File(resource.data.getUrl()));

                if (TextViewUtils.canOpenPdf(getHomeActivity(), uri)) {

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, "application/pdf");
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    Intent chooser = Intent.createChooser(intent, "");
                    chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(chooser);
                } else {
                    Snackbar.make(getBinding().rootLayout,
                            R.string.open_adobe_link, Snackbar.LENGTH_INDEFINITE)
                            .setAction(R.string.open_link, this::openAdobeLink)
                            .show();
                }

            } else {
                getHomeActivity().showSnackBar(getString(R.string.common_error_message));
            }
        }
    }

    /**
     * Opens the URL held in the version_adobe string resource with an ACTION_VIEW intent.
     */
    private void openAdobeLink(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.version_adobe)));
        getHomeActivity().startActivity(intent);
    }

    @Subscribe
    public void onConsumeSDDialogFragmentEvent(PopupDialogFragment.ButtonClickEvent clickEvent) {
        clickEvent.isType("CAMERA_INFO_DIALOG_OWNER");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewModel.getHomeInfoState().removeObservers(this);
        viewModel.getUpdateNameState().removeObservers(this);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        updateUI();
    }

    @Override
    public void updateUI(Object... params) {
        super.updateUI(params);

        if (viewModel == null) {
            return;
        }

        getBinding().sensorContent.removeAllViews();

        getBinding().sensorProgress.setVisibility(View.VISIBLE);
        getBinding().sensorLabel.setVisibility(View.GONE);

        viewModel.performAction("onRetrieveHomeInfo");
    }
}
