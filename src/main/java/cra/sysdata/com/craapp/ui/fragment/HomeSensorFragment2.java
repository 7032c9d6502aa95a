/*
 * Runs the home screen list of sensor groups and the camera and manual actions on it. onCreateView
 * inflates the layout, gets a HomeFragmentViewModel and routes five of its streams to handler
 * methods. onViewCreated calls updateUI, which clears the sensor container, shows the progress bar
 * and sends "onRetrieveHomeInfo". onSensorsChanged then appends one SensorGroupView per group,
 * tagged with the group caption and followed by a divider. Later handlers find those views again,
 * either by tag (rename results) or by child view id (camera results). Listener callbacks on each
 * group turn user actions into view-model events or activity launches, and a successful
 * consumption-threshold result (request 789) rebuilds the whole list.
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

import bus.annotation.Subscribe;

import cra.sysdata.com.craapp.databinding.HomeSensorBaseBinding;
import cra.sysdata.com.craapp.ui.activity.BaseCraActivity;
import cra.sysdata.com.craapp.ui.activity.BaseCraDialogActivity;
import cra.sysdata.com.craapp.ui.activity.CameraLiveViewActivity;
import cra.sysdata.com.craapp.ui.activity.CameraWifiConfigActivity;
import cra.sysdata.com.craapp.ui.activity.ConsumptionThresholdActivity;
import cra.sysdata.com.craapp.ui.activity.SDDialogActivity;
import cra.sysdata.com.craapp.ui.activity.module.SecondHomeModuleActivity;
import cra.sysdata.com.craapp.ui.flow.view.PopupDialogFragment;
import cra.sysdata.com.craapp.utils.TextViewUtils;
import cra.sysdata.com.craapp.viewmodel.module.HomeFragmentViewModel;

import it.allianz.mycare.R;

import java.io.File;
import java.util.List;

import app.data.resource.Resource;

public class HomeSensorFragment2 extends AnimatedListFragment {
    /**
     * Set in onCreateView; updateUI checks it for null so that calls made before the view exists
     * do nothing.
     */
    private HomeFragmentViewModel viewModel;

    /**
     * Inflated in onCreateView; the other methods reach it through getBinding.
     */
    private HomeSensorBaseBinding binding;

    /**
     * Returns null while detached; otherwise casts the host, so the fragment has to be hosted by a
     * SecondHomeModuleActivity or the cast throws ClassCastException.
     */
    private SecondHomeModuleActivity getHomeActivity() {
        return isAttached() ? (SecondHomeModuleActivity) getActivity() : null;
    }

    HomeSensorBaseBinding getBinding() {
        return binding;
    }

    /**
     * Bare coloured view; its size and margins come from createDividerParams, and the two are
     * paired in onSensorsChanged.
     */
    private View createDivider() {
        View viewDivider = new View(getContext());
        viewDivider.setBackgroundColor(getResources().getColor(R.color.line_background));

        return viewDivider;
    }

    /**
     * Full width, line_height tall, inset by the default margin on both the start and end sides.
     */
    private LinearLayout.LayoutParams createDividerParams(){
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.line_height));
        dividerParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.android_default_margin));
        dividerParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.android_default_margin));

        return dividerParams;
    }

    /**
     * Acts only when a host is attached and its handleSuccessResult accepts the result. The data's
     * url is treated as a local file path and wrapped in a content URI through FileProvider. If a
     * PDF viewer can open it, a chooser is shown; otherwise a snackbar offers a link. Data that is
     * null shows the generic error instead.
     */
    private void onPdfResult(Resource<HomeFragmentViewModel.ManualInstructionInfo> result){
        if ((getHomeActivity() != null) && (getHomeActivity().handleSuccessResult(result))) {
            if(result.data != null) {
                // FileProvider.getUriForFile throws IllegalArgumentException when the file is not
                // under a path configured for this authority.
                Uri pdfUri = FileProvider.getUriForFile(
                        getHomeActivity(),
                        "it.allianz.mycare.fileprovider",
                        new File(result.data.getUrl()));

                    if (TextViewUtils.canOpenPdf(getHomeActivity(), pdfUri)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(pdfUri, "application/pdf");
                        // setFlags replaces all flags; the read grant is what lets the chosen
                        // viewer open the content URI.
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Intent chooser = Intent.createChooser(intent, "");
                        // The chooser carries NEW_TASK, while the inner intent keeps only the read
                        // grant.
                        chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(chooser);
                    } else {
                        // LENGTH_INDEFINITE keeps the bar visible until its action is tapped or it
                        // is dismissed.
                        Snackbar.make(getBinding().rootLayout, R.string.open_adobe_link, Snackbar.LENGTH_INDEFINITE)
                                .setAction(R.string.open_link, (View v) -> {
                                    openAdobeLink(v);
                                }).show();
                    }

            }else{
                getHomeActivity().showSnackBar(getString(R.string.common_error_message));
            }
        }
    }

    private void openAdobeLink(View u){
        // The target address comes from the version_adobe string resource; the View argument is
        // not read.
        Intent pdfIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(getString(R.string.version_adobe)));
        getHomeActivity().startActivity(pdfIntent);
    }

    /**
     * The progress bar is visible only while the status is RUNNING. Views are appended to whatever
     * the container already holds, so updateUI's removeAllViews before each request is what
     * prevents a second SUCCESS from duplicating every group.
     */
    private void onSensorsChanged(Resource<HomeFragmentViewModel.HomeViewState> result) {
        if(result != null) {
            getBinding().sensorProgress.setVisibility((result.status != Resource.ResourceStatus.RUNNING ? View.GONE : View.VISIBLE));

            if ((result.status == Resource.ResourceStatus.SUCCESS) && result.data != null) {

                getBinding().instructionManualButton.setData(result.data.getDownloadButton());

                for (LabelState sensorGroup : result.data.getSensorGroups()) {
                    SensorGroupView sensorGroupView = new SensorGroupView(getHomeActivity());

                    sensorGroupView.setGroup(sensorGroup);
                    // The caption tag is what onSensorStatusChanged later matches, ignoring case,
                    // against a sensor name.
                    sensorGroupView.setTag(sensorGroup.caption.get());
                    sensorGroupView.setListener(new SensorGroupView.SensorGroupListener() {

                        @Override
                        public void onSensorSettingsChanged(String sensorId, String userSensorType, String sensorType, String sensorName, String userSensorActivityType) {
                            Bundle bundle = new Bundle();
                            bundle.putString("BUNDLE_EXTRA_SENSOR_ID", sensorId);
                            // result is captured by the listener, so the address is the one from
                            // the state that built this group view.
                            bundle.putString("BUNDLE_EXTRA_DEVICE_ID", result.data.getAddress());
                            bundle.putString("BUNDLE_EXTRA_MODULE_ID", sensorType);
                            bundle.putString("BUNDLE_EXTRA_VOUCHER_ID", userSensorActivityType);
                            bundle.putString("BUNDLE_EXTRA_NAME", sensorName);

                            // Request code 789 is matched in onActivityResult, where RESULT_OK
                            // rebuilds the list.
                            ConsumptionThresholdActivity.startConsumptionThresholdForResult(HomeSensorFragment2.this, 789, bundle);
                        }

                        @Override
                        public void onCameraRecord(ButtonState state) {
                            // The final true selects the reconfigure variant; onCameraPlayback
                            // uses startWifiConfig with the same three fields but without it.
                            CameraWifiConfigActivity.startWifiConfigWithReconfigure(getHomeActivity(), state.background.get(), state.color.get(),state.hint.get(),true);
                        }

                        @Override
                        public void onCameraSnapshot(ButtonState state) {
                            // The owner string "CAMERA_INFO_DIALOG_OWNER" is the same one
                            // onConsumeSDDialogFragmentEvent stamps on button click events.
                            SDDialogActivity.showDialogWithHideClose(
                                    getHomeActivity(),
                                    R.drawable.ic_info_gray,
                                    getString(R.string.common_warning),
                                    getString(R.string.camera_status_alert_dialog_message),
                                    null,
                                    getString(R.string.common_ok),
                                    null,
                                    0,
                                    0,
                                    "CAMERA_INFO_DIALOG_OWNER",
                                    false,
                                    true);
                        }

                        @Override
                        public void onCameraPlayback(ButtonState state) {
                            CameraWifiConfigActivity.startWifiConfig(getHomeActivity(), state.background.get(), state.color.get(),state.hint.get());
                        }

                        @Override
                        public void onCameraArmedChanged(ButtonState state, boolean isChecked) {
                            // The checked state maps to ENABLED or DISABLED; the camera's viewId
                            // is passed along with it.
                            final ServiceStatus resultStatus =  isChecked ? ServiceStatus.ENABLED : ServiceStatus.DISABLED;
                            viewModel.sendEventWithArgs("ACTIVATE_CAMERA", state.subtitle.get(), state.background.get(), resultStatus, SensorType.CAMERA, state.viewId.get(),state.color.get());
                        }

                        @Override
                        public void onCameraLive(ButtonState state) {
                            // Only sends the stored camera fields; the live-view activity is
                            // launched separately, in onLiveViewResult, when the save state is
                            // accepted.
                            viewModel.sendEventWithArgs("onSaveCameraData",state.tooltip.get(),state.username.get(),state.password.get(),state.title.get(),state.footer.get(),state.label.get());
                        }

                        @Override
                        public void onSensorNameChanged(String id, String name) {
                            // The sensor type is derived from the caption of the group this
                            // listener belongs to, not from the sensor id.
                            viewModel.sendEventWithArgs("onChangeSensorName", id, name, result.data.getAddress(), null, SensorType.fromValue(sensorGroup.caption.get()));
                        }
                    });

                    getBinding().sensorContent.addView(sensorGroupView);
                    // Items are looked up in the map by the group caption; a caption with no entry
                    // hands null to bindItems.
                    sensorGroupView.bindItems((List) result.data.getSensorsByType().get(sensorGroup.caption.get()));
                    // Computed from the whole map, not this group, so the label hides as soon as
                    // any type has sensors; the value is the same on every pass. With no groups
                    // the loop never runs and the label keeps the GONE state set by updateUI.
                    boolean hasSensors = ((result.data.getSensorsByType() != null) && (!result.data.getSensorsByType().isEmpty()));

                    getBinding().sensorLabel.setVisibility(hasSensors ? View.GONE : View.VISIBLE);

                    // A divider follows each group, including the last one.
                    getBinding().sensorContent.addView(createDivider(), createDividerParams());
                }

            } else if (result.status == Resource.ResourceStatus.FAILED) {
                // The progress bar is already hidden by the check above, so only the empty label
                // changes.
                getBinding().sensorLabel.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Finds the first container child whose tag equals the sensor name, ignoring case. Dividers
     * have no tag, and equalsIgnoreCase(null) is false, so only group views can match and be cast.
     * SUCCESS updates that group's sensor name; FAILED resets its status and then shows a warning
     * dialog.
     */
    private void onSensorStatusChanged(Resource<HomeFragmentViewModel.SensorRenameInfo> result) {
        if (result != null && result.data != null && result.status == Resource.ResourceStatus.SUCCESS) {
            for (int index = 0; index < getBinding().sensorContent.getChildCount(); index++) {
                if (result.data.getSensorName().equalsIgnoreCase(
                        (String) getBinding().sensorContent.getChildAt(index).getTag())) {
                    ((SensorGroupView) getBinding().sensorContent.getChildAt(index))
                            .updateSensorName(result.data.getSensorId(), result.data.getDeviceId());
                    break;
                }
            }
        } else if (result != null && result.data != null && result.status == Resource.ResourceStatus.FAILED) {
            for (int index = 0; index < getBinding().sensorContent.getChildCount(); index++) {
                if (result.data.getSensorName().equalsIgnoreCase(
                        (String) getBinding().sensorContent.getChildAt(index).getTag())) {
                    ((SensorGroupView) getBinding().sensorContent.getChildAt(index))
                            .resetSensorStatus(result.data.getDeviceId());
                    break;
                }
            }

            // A missing label or an empty label value falls back to the generic error text; 666 is
            // the dialog's request code.
            String error = (result.label != null) ? result.label.getValue() : "";
            if (TextUtils.isEmpty(error)) {
                error = getString(R.string.common_error_message);
            }
            BaseCraDialogActivity.startFromFragment(this,
                    getString(R.string.common_dialog_warning_title), error, 666);
        }
    }

    /**
     * Launches live view only when a host is attached and accepts the result.
     */
    private void onLiveViewResult(Resource<?> result) {
        if ((getHomeActivity() != null) && (getHomeActivity().handleSuccessResult(result))) {
            BaseCraActivity.launch(getHomeActivity(), CameraLiveViewActivity.class);
        }
    }

    /**
     * Looks in each group view for a child whose id equals getCameraStatus, where -1 means there
     * is no camera to look for, and keeps the first CameraItemView found. SUCCESS turns that
     * camera off and FAILED reverts its toggle. RUNNING, or no match, changes nothing.
     */
    private void onAlertResult(Resource<HomeFragmentViewModel.HomeViewState> result) {
        if (result != null) {
            CameraItemView cameraView = null;

            // The binding is null until onCreateView has run, and then the search is skipped.
            if (getBinding() != null) {
                final LinearLayout container = getBinding().sensorContent;
                for (int index = 0, count = container.getChildCount(); index < count; ++index) {
                    final View view = container.getChildAt(index);
                    if (view instanceof SensorGroupView) {
                        SensorGroupView sensorGroupView = (SensorGroupView) view;
                        if (result.data != null && result.data.getCameraStatus() != -1) {
                            View cameraStatusView = sensorGroupView.findViewById(result.data.getCameraStatus());
                            if (cameraStatusView instanceof CameraItemView) {
                                cameraView = (CameraItemView) cameraStatusView;
                                break;
                            }
                        }
                    }
                }
            }

            if ((result.status == Resource.ResourceStatus.SUCCESS) && result.data != null) {
                if (cameraView != null) {
                    cameraView.turnOff();
                }
            } else if ((result.status == Resource.ResourceStatus.FAILED) && result.data != null) {
                if (cameraView != null) {
                    cameraView.revertToggle();
                }
            }
        }
    }

    private void onManualClick(ItemState2 state2){
        // The clicked state is ignored; the result arrives on the manual-instruction stream, which
        // is observed through createPdfObserver.
        viewModel.sendEventWithArgs("onDownloadManualInstruction","home");
    }

    public Observer<Resource<HomeFragmentViewModel.ManualInstructionInfo>> createPdfObserver(){
        // Each call returns a new observer bound to this fragment's onPdfResult.
        return this::onPdfResult;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the consumption-threshold request (789) with RESULT_OK triggers the rebuild.
        if ((requestCode == 789) && (resultCode == Activity.RESULT_OK)) {
            updateUI();
        }
    }

    @Subscribe
    public void onConsumeSDDialogFragmentEvent(PopupDialogFragment.ButtonClickEvent event) {
        // Every ButtonClickEvent delivered to this subscriber gets the camera dialog owner type,
        // whatever its source.
        event.setType("CAMERA_INFO_DIALOG_OWNER");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned root itself.
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_home_sensor,
                container,
                false
        );
        setHasContentPadding(false);

        // Scoped to this fragment; the streams are observed with the view lifecycle owner, so
        // delivery stops when the view is destroyed.
        viewModel = ViewModelProviders.of(this).get(HomeFragmentViewModel.class);
        viewModel.getHomeInfoState().observe(getViewLifecycleOwner(), result -> onSensorsChanged(result));
        viewModel.getSensorRenameState().observe(getViewLifecycleOwner(), result -> onSensorStatusChanged(result));
        viewModel.getSaveState().observe(getViewLifecycleOwner(), result -> onLiveViewResult(result));
        viewModel.getCameraState().observe(getViewLifecycleOwner(), result -> onAlertResult(result));
        viewModel.getManualInstructionState().observe(getViewLifecycleOwner(), createPdfObserver());

        binding.instructionManualButton.setListener(item2 -> onManualClick(item2));

        return binding.getRoot();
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

        // Runs after onCreateView, so both viewModel and binding exist when the first request is
        // sent.
        updateUI();
    }

    @Override
    public void updateUI(Object... args) {
        super.updateUI(args);

        // updateUI can be reached through super or onActivityResult before onCreateView; without
        // this guard getBinding would be null.
        if (viewModel == null) {
            return;
        }

        // Clearing first pairs with the appending in onSensorsChanged; the empty label stays
        // hidden until a result decides it.
        getBinding().sensorContent.removeAllViews();
        getBinding().sensorProgress.setVisibility(View.VISIBLE);
        getBinding().sensorLabel.setVisibility(View.GONE);
        viewModel.sendEvent("onRetrieveHomeInfo");
    }
}
