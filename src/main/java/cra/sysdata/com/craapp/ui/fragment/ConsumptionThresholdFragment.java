/*
 * Edits a power-consumption threshold with a range seek bar and saves it for the host
 * ConsumptionThresholdActivity, whose identifiers supply every request. "onAttached" produces
 * threshold data, which sets the seek bar and save button and then asks for range data for the
 * host's sensor and module; that range data replaces the seek bar model. Pressing save sends
 * "onSaveData" with the host identifiers, the seek bar's current model and the
 * POWER_CONSUMPTION_SENSOR type. A successful save sets RESULT_OK and finishes the host.
 */
package cra.sysdata.com.craapp.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.zennevia.cra.widget.model.ItemState2;
import com.zennevia.extmodule_network_cra.cra.SensorType;

import cra.sysdata.com.craapp.databinding.BaseRangeSeekBarBinding;
import cra.sysdata.com.craapp.ui.activity.ConsumptionThresholdActivity;
import cra.sysdata.com.craapp.viewmodel.ConsumptionThresholdFragmentViewModel;

import it.allianz.mycare.R;

import app.data.resource.Resource;

/**
 * Lets the user set the power consumption threshold range and save it.
 */
public class ConsumptionThresholdFragment extends AnimatedListFragment {
    private ConsumptionThresholdFragmentViewModel viewModel;
    private BaseRangeSeekBarBinding binding;

    /**
     * The cast means this fragment works only inside ConsumptionThresholdActivity; null is
     * returned once the fragment is detached.
     */
    private ConsumptionThresholdActivity getHostActivity() {
        return isActivityAvailable() ? ((ConsumptionThresholdActivity) getActivity()) : null;
    }

    private BaseRangeSeekBarBinding getBinding() {
        return binding;
    }

    /**
     * Chains the range request so it starts only after the initial state has been drawn.
     */
    private void handleThresholdData(Resource<ConsumptionThresholdFragmentViewModel.ThresholdViewState> thresholdData) {
        ConsumptionThresholdFragmentViewModel.ThresholdViewState data = thresholdData.data;
        getBinding().rangeSeekBar.setUiModel(data.getRange());
        getBinding().saveButton.setData(data.getSaveButton());
        if (getHostActivity() != null) {
            viewModel.sendActionWithArgs("onRetrieveRangeSeekbarData", getHostActivity().getSensorId(),
                    getHostActivity().getModuleId());
        }
    }

    private void handleRangeData(Resource<ConsumptionThresholdFragmentViewModel.ThresholdViewState> seekbarData) {
        ConsumptionThresholdFragmentViewModel.ThresholdViewState data = seekbarData.data;
        // Overwrites the model that handleThresholdData set.
        getBinding().rangeSeekBar.setUiModel(data.getRange());
    }

    private void handleResult(Resource<ConsumptionThresholdFragmentViewModel.ThresholdViewState> thresholdData) {
        if (getHostActivity() != null && getHostActivity().handleSuccessResult(thresholdData)) {
            // RESULT_OK tells the activity's caller that the threshold was stored.
            getHostActivity().setResult(Activity.RESULT_OK);
            getHostActivity().finish();
        }
    }

    /**
     * Reads the seek bar model at click time, so the user's latest drag is saved; nothing is sent
     * once the host is gone.
     */
    private void saveThreshold(ItemState2 item) {
        if (getHostActivity() != null) {
            viewModel.sendActionWithArgs("onSaveData", getHostActivity().getName(),
                    getHostActivity().getSensorId(), getHostActivity().getHomeDeviceId(),
                    getBinding().rangeSeekBar.getSdRangeSeekbarWidgetUiModel(), SensorType.POWER_CONSUMPTION_SENSOR,
                    getHostActivity().getModuleId());
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_consumption_threshold, container, false);
        setAnimationEnabled(false);
        viewModel = ViewModelProviders.of(this).get(ConsumptionThresholdFragmentViewModel.class);
        viewModel.getThresholdData().observe(getViewLifecycleOwner(), result -> {
            handleThresholdData(result);
        });
        viewModel.getRangeData().observe(getViewLifecycleOwner(), result -> {
            handleRangeData(result);
        });
        viewModel.getSaveData().observe(getViewLifecycleOwner(), result -> {
            handleResult(result);
        });
        // handle the items
        getBinding().saveButton.setListener(this::saveThreshold);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewModel.getThresholdData().removeObservers(this);
        viewModel.getRangeData().removeObservers(this);
        viewModel.getSaveData().removeObservers(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sent after the observers exist, so the threshold emission that starts the chain is not
        // missed.
        viewModel.sendAction("onAttached");
    }
}
