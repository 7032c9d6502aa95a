/*
 * Shows the user's contracts in a list and runs a chain of view-model events once one of them is
 * chosen. The device list from the view model goes to handleDisambiguationResult, which sets
 * analytics properties and then either selects the single entry at once or fills the adapter; a
 * tap in the list makes the same selection through selectionListener. A successful selection
 * result sends "onLoadHomeDevice", its successful result sends "onLoadDevice", and that last
 * result passes the on-boarding flag to DisambiguationActivity and calls proceed. Each step
 * continues only when the activity reports the previous result as a success.
 */
package cra.sysdata.com.craapp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zennevia.extmodule_network_cra.cra.ContractObject;

import cra.sysdata.com.craapp.databinding.DisambiguationBinding;
import cra.sysdata.com.craapp.analytics.Analytics2;
import cra.sysdata.com.craapp.analytics.AnalyticsEvents;
import cra.sysdata.com.craapp.ui.activity.DisambiguationActivity;
import cra.sysdata.com.craapp.viewmodel.DisambiguationFragmentViewModel;

import kotlin.Pair;

import it.allianz.mycare.R;

import app.data.resource.Resource;

/**
 * This fragment allows the user to select one policy from the list
 */
public class DisambiguationFragment extends AnimatedListFragment {
    /**
     * Called by the adapter when a row is tapped. Sends the contract id to the view model as
     * "onSelected" and stores it as the "prop12" global analytics parameter, the same two steps
     * used when a single device is selected automatically.
     */
    private DisambiguationPolicyAdapter.OnPolicyItemClickListener selectionListener = (item, position) -> {
        String id = item.getContractId();
        DisambiguationFragment.this.viewModel.onEventWithParams("onSelected", id);
        Analytics2.INSTANCE.setGlobalParam(new Pair<>("prop12", id));
    };

    private DisambiguationFragmentViewModel viewModel;
    private DisambiguationPolicyAdapter adapter;
    private DisambiguationBinding binding;

    /**
     * Returns null when isActivityAvailable is false.
     */
    private DisambiguationActivity getDisambiguationActivity() {
        if (isActivityAvailable()) {
            return (DisambiguationActivity) getActivity();
        } else {
            return null;
        }
    }

    private void handleDisambiguationResult(Resource<DisambiguationFragmentViewModel.DeviceListState> result) {
        if (result.data != null) {
            final int devices = result.data.getDeviceCount();
            String prop9Value = "";
            // The device count picks the "prop9" value: 0 gives "nopolizza", 1 gives
            // "monopolizza", and any other count (for example 3) gives "multipolizza". The count
            // itself is sent as text to "prop11", for example "3".
            switch (devices) {
                case 0://no device
                    prop9Value = "nopolizza";
                    break;
                case 1://one device
                    prop9Value = "monopolizza";
                    break;
                default://more than one
                    prop9Value = "multipolizza";
                    break;
            }
            Analytics2.INSTANCE.setGlobalParam(new Pair<>("prop11", String.valueOf(devices)));
            Analytics2.INSTANCE.setGlobalParam(new Pair<>("prop9", prop9Value));

        }
        // With exactly one device the list is never shown and its contract id is selected straight
        // away. With any other count, a placeholder row is added first, then the selected position
        // is set, then the devices are appended.
        if (result.data.getDeviceCount() == 1) {
            //Skip the selection part.
            String id = result.data.getDevices().get(0).getContractId();
            viewModel.onEventWithParams("onSelected", id);
            Analytics2.INSTANCE.setGlobalParam(new Pair<>("prop12", id));
        } else {
            adapter.addPlaceholderItem();
            // The selected position equals the device count, so with 3 devices it is 3.
            adapter.setSelectedPosition(result.data.getDeviceCount());
            adapter.addItems(result.data.getDevices());
        }
    }


    /**
     * Loading the home box, then the devices, starts only when the activity accepts the selection
     * result as a success.
     */
    private void handleLoadDeviceResult(Resource<?> result) {
        // concatHandleSuccessResult decides whether the chain continues. The next load is
        // requested only when it returns true.
        if (getDisambiguationActivity().concatHandleSuccessResult(result)) {
            viewModel.onEvent("onLoadHomeDevice");
        }
    }

    private void handleHomeDeviceResult(Resource<?> result) {
        if (getDisambiguationActivity().concatHandleSuccessResult(result)) {
            viewModel.onEvent("onLoadDevice");
        }
    }

    private void handleDeviceResult(Resource<?> result) {
        // The on-boarding flag reaches the activity whenever data is present, even before success
        // is checked. The cast expects the data to be a Boolean.
        if (result != null && result.data != null) getDisambiguationActivity().setOpenOnBoardingAfter((Boolean) result.data);
        // Only when handleSuccessResult, called with 665, reports success is the flag set again
        // and the activity told to proceed.
        if (getDisambiguationActivity().handleSuccessResult(result, 665)) {
            getDisambiguationActivity().setOpenOnBoardingAfter((Boolean) result.data);
            getDisambiguationActivity().proceed();
        }
    }

    DisambiguationBinding getBinding() {
        return binding;
    }

    /**
     * Routes each device-list result to handleDisambiguationResult.
     */
    public Observer<Resource<DisambiguationFragmentViewModel.DeviceListState>> getResultObserver() {
        return result -> handleDisambiguationResult(result);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_disambiguation, container, false);
        setHasOptionsMenu(false);

        // The view model is scoped to this fragment. The four observers are bound to the view
        // lifecycle owner, so they receive results only while the view exists.
        viewModel = ViewModelProviders.of(DisambiguationFragment.this).get(DisambiguationFragmentViewModel.class);
        viewModel.getDevicesData().observe(getViewLifecycleOwner(), getResultObserver());
        viewModel.getSelectionData().observe(getViewLifecycleOwner(), result -> handleLoadDeviceResult(result));
        viewModel.getHomeLoadingData().observe(getViewLifecycleOwner(), result -> handleHomeDeviceResult(result));
        viewModel.getDeviceLoadingData().observe(getViewLifecycleOwner(), result -> handleDeviceResult(result));

        // The adapter gets selectionListener so that row taps reach the view model.
        adapter = new DisambiguationPolicyAdapter(selectionListener);

        getBinding().recyclerView.setHasFixedSize(true);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getDisambiguationActivity()));
        getBinding().recyclerView.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewModel.getDevicesData().removeObservers(this);
        viewModel.getSelectionData().removeObservers(this);
        viewModel.getDeviceLoadingData().removeObservers(this);
        viewModel.getHomeLoadingData().removeObservers(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsEvents.INSTANCE.trackContractSelection();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // "onAttached" is sent after onCreateView has registered the observers, so the device list
        // it produces has a handler waiting.
        viewModel.onEvent("onAttached");
    }

    /**
     * Contract entry with an int view type and an enabled flag; getViewType returns the value given to
     * setType or the constructor.
     */
    public static class Option extends ContractObject {
        private int viewType;
        boolean enabled;

        public Option() {}

        int getViewType() {
            return viewType;
        }

        public void setType(final int type) {
            this.viewType = type;
        }


        boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(final boolean enabled) {
            this.enabled = enabled;
        }

        /**
         * Sets only the view type; enabled keeps its default of false until setEnabled is called.
         */
        Option(final int type) {
            this.viewType = type;
        }
    }
}
