/*
 * Drives a selection UI. On attach it loads a list of options, and three further actions each run
 * a loader whose result is treated as a Boolean. Each ActionRegistry ties one loader to one
 * MutableLiveData through a mapper, and registerActions hands the four registries to the base
 * class one call at a time. The list mapper builds a DeviceListState, while the three Boolean
 * mappers turn missing data into false before wrapping it with Resource.copyWith.
 */
package cra.sysdata.com.craapp.viewmodel;

import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cra.sysdata.com.craapp.usecase2.ConfigStatusLoader;
import cra.sysdata.com.craapp.usecase2.ModuleDetailsLoader;
import cra.sysdata.com.craapp.usecase2.PolicyDetailsLoader;
import cra.sysdata.com.craapp.usecase2.ContractListLoader;
import cra.sysdata.com.craapp.ui.fragment.DisambiguationFragment;

import java.util.ArrayList;
import java.util.List;

import mvvm.arch.core.action.ActionRegistry;
import app.data.resource.Resource;
import mvvm.arch.core.viewmodel.ActionParams;
import mvvm.arch.core.viewmodel.ActionTrigger;
import mvvm.arch.core.viewmodel.BaseViewModel;

public class DisambiguationFragmentViewModel extends BaseViewModel {

    @ActionTrigger(actions = "onAttached")
    private final ActionRegistry attachedAction;
    @ActionTrigger(actions = "onSelected")
    private final ActionRegistry selectedAction;
    @ActionTrigger(actions = "onLoadDevice")
    private final ActionRegistry loadDeviceAction;
    @ActionTrigger(actions = "onLoadHomeDevice")
    private final ActionRegistry loadHomeDeviceAction;
    private final MutableLiveData<Resource<DeviceListState>> devicesData;
    /**
     * selectionData, deviceLoadingData and homeLoadingData each carry a single Boolean; only
     * devicesData carries a list.
     */
    private final MutableLiveData<Resource<Boolean>> selectionData;
    private final MutableLiveData<Resource<Boolean>> deviceLoadingData;
    private final MutableLiveData<Resource<Boolean>> homeLoadingData;

    public DisambiguationFragmentViewModel() {
        super();
        devicesData = new MutableLiveData<>();
        selectionData = new MutableLiveData<>();
        deviceLoadingData = new MutableLiveData<>();
        homeLoadingData = new MutableLiveData<>();

        ActionRegistry.Builder onAttachedBuilder = ActionRegistry.builder(ContractListLoader.class);
        // The loader's list is stored by reference through a raw cast, with no copy, and its
        // elements are taken to be DisambiguationFragment.Option. Without success and data, the
        // state keeps its empty list.
        onAttachedBuilder.bind(devicesData, (ActionRegistry.Mapper<Resource, Resource>) input -> {
            DeviceListState state = new DeviceListState();
            if (input.status == Resource.ResourceStatus.SUCCESS && input.data != null) {
                state.devices = (List) input.data;
            }
            return Resource.copyWith(input, state);
        });
        attachedAction = onAttachedBuilder.build();

        ActionRegistry.Builder onSelectedBuilder = ActionRegistry.builder(PolicyDetailsLoader.class);
        onSelectedBuilder.bind(selectionData, (ActionRegistry.Mapper<Resource, Resource>) input -> {
            // Null data maps to false, so unboxing never meets null; data of any other type would
            // fail the cast.
            boolean data = input.data != null ? (Boolean) input.data : false;
            return Resource.copyWith(input, data);
        });
        selectedAction = onSelectedBuilder.build();

        ActionRegistry.Builder onLoadDeviceBuilder = ActionRegistry.builder(ModuleDetailsLoader.class);
        onLoadDeviceBuilder.bind(deviceLoadingData, (ActionRegistry.Mapper<Resource, Resource>) input -> {
            // Same null-to-false rule as onSelected, for the module details loader.
            boolean data = input.data != null ? (Boolean) input.data : false;
            return Resource.copyWith(input, data);
        });
        loadDeviceAction = onLoadDeviceBuilder.build();

        ActionRegistry.Builder onLoadHomeDeviceBuilder = ActionRegistry.builder(ConfigStatusLoader.class);
        onLoadHomeDeviceBuilder.bind(homeLoadingData, (ActionRegistry.Mapper<Resource, Resource>) input -> {
            // Same rule again, for the config status loader.
            boolean data = input.data != null ? (Boolean) input.data : false;
            return Resource.copyWith(input, data);
        });
        loadHomeDeviceAction = onLoadHomeDeviceBuilder.build();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Log.d(LOG_TAG, "on cleared called");
    }

    @Override
    protected void registerActions() {
        register(attachedAction);
        register(selectedAction);
        register(loadDeviceAction);
        register(loadHomeDeviceAction);
    }

    @ActionParams(actionName = "onSelected")
    public Bundle prepareSelectedAction(String selectedId) {
        Bundle b = new Bundle();
        b.putString("RetrievePolicyDetailUC.Bundle.SelectedId", selectedId);
        return b;
    }

    public LiveData<Resource<Boolean>> getDeviceLoadingData() {
        return deviceLoadingData;
    }

    public LiveData<Resource<Boolean>> getHomeLoadingData() {
        return homeLoadingData;
    }

    public LiveData<Resource<DeviceListState>> getDevicesData() {
        return devicesData;
    }

    public LiveData<Resource<Boolean>> getSelectionData() {
        return selectionData;
    }


    /**
     * State for the attach action; the list starts empty, so getDeviceCount returns 0 for loading
     * and error results instead of failing on null.
     */
    public static class DeviceListState {

        private List<DisambiguationFragment.Option> devices;

        DeviceListState() {
            this.devices = new ArrayList<>();
        }

        public int getDeviceCount() {
            return devices.size();
        }

        public List<DisambiguationFragment.Option> getDevices() {
            return devices;
        }
    }
}
