/*
 * Feeds a sensor threshold UI from three use cases. One runs on attach, one loads the current
 * range for a seekbar, and one saves a sensor's name together with its new range. Each
 * ActionRegistry binds a use case to its own MutableLiveData through a mapper that wraps a
 * ThresholdViewState, or nothing, with Resource.copyWith. prepareSaveData and
 * preprareRetrieveRangeData build the argument bundles for the save and range actions, matched by
 * their ActionParams names.
 */
package cra.sysdata.com.craapp.viewmodel;

import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zennevia.cra.widget.model.ItemState2;
import com.zennevia.cra.widget.model.TimingViewModel;
import com.zennevia.extmodule_network_cra.cra.SensorThreshold;
import com.zennevia.extmodule_network_cra.cra.SensorType;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.usecase.AcceptTermsUseCase;
import cra.sysdata.com.craapp.n.sensor.ChangeSensorNameUC;
import cra.sysdata.com.craapp.n.sensor.GetSensorThresholdUseCase;

import it.allianz.mycare.R;

import mvvm.arch.core.action.ActionRegistry;
import app.data.resource.Resource;
import mvvm.arch.core.viewmodel.ActionParams;
import mvvm.arch.core.viewmodel.ActionTrigger;
import mvvm.arch.core.viewmodel.BaseViewModel;

public class ConsumptionThresholdFragmentViewModel extends BaseViewModel {

    /**
     * Bundle keys for the save arguments; the reader of the bundle must use these exact strings.
     */
    private static final String CH_RANGE_NAME = "ChangeSensorNameUC.Name";
    private static final String CH_RANGE_SENSOR_ID = "ChangeSensorNameUC.SensorId";
    private static final String CH_RANGE_DEVICE_ID = "ChangeSensorNameUC.DeviceId";
    private static final String CH_GET_RANGE_MODULE_ID = "ChangeSensorNameUC.ModuleId";
    private static final String CH_RANGE_THRESHOLD = "ChangeSensorNameUC.Threshold";
    private static final String CH_RANGE_SENSOR_TYPE = "ChangeSensorNameUC.SensorType";

    @ActionTrigger(actions = "onAttached")
    private final ActionRegistry attachedAction;
    @ActionTrigger(actions = "onRetrieveRangeSeekbarData")
    private final ActionRegistry rangeAction;
    @ActionTrigger(actions = "onSaveData")
    private final ActionRegistry saveAction;

    private final MutableLiveData<Resource<ThresholdViewState>> thresholdData;
    private final MutableLiveData<Resource<ThresholdViewState>> rangeData;
    private final MutableLiveData<Resource<ThresholdViewState>> saveData;

    public ConsumptionThresholdFragmentViewModel() {
        super();
        thresholdData = new MutableLiveData<>();
        rangeData = new MutableLiveData<>();
        saveData = new MutableLiveData<>();
        ActionRegistry.Builder onAttachedBuilder = ActionRegistry.builder(AcceptTermsUseCase.class);
        // The use case result is not read: every status yields the same default state, whose only
        // content is the labelled save button and an empty range.
        onAttachedBuilder.bind(thresholdData, (ActionRegistry.Mapper<Resource, Resource>) input -> {
            ThresholdViewState data = new ThresholdViewState();
            return Resource.copyWith(input, data);
        });
        attachedAction = onAttachedBuilder.build();

        ActionRegistry.Builder onRetrieveRangeSeekbarDataBuilder = ActionRegistry.builder(GetSensorThresholdUseCase.class);
        onRetrieveRangeSeekbarDataBuilder.bind(rangeData, (ActionRegistry.Mapper<Resource, Resource>) input -> {
            ThresholdViewState data = new ThresholdViewState();
            // When the resource carries no data, range is set to null rather than kept at the
            // default from the constructor.
            data.setRange((TimingViewModel) input.data);
            return Resource.copyWith(input, data);
        });
        rangeAction = onRetrieveRangeSeekbarDataBuilder.build();

        ActionRegistry.Builder onSaveDataBuilder = ActionRegistry.builder(ChangeSensorNameUC.class);
        // Saving publishes only the status; the data is replaced by null, so observers have
        // nothing to read from it.
        onSaveDataBuilder.bind(saveData, (ActionRegistry.Mapper<Resource, Resource>) input -> Resource.copyWith(input, null));
        saveAction = onSaveDataBuilder.build();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Log.d(LOG_TAG, "on cleared called");
    }

    @Override
    protected void registerActions() {
        register(attachedAction, rangeAction, saveAction);
    }

    @ActionParams(actionName = "onSaveData")
    public Bundle prepareSaveData(String name, String sensorId, String deviceId, TimingViewModel viewModel, SensorType type, String moduleId) {
        // getStartRange gives the chosen bounds as a pair of Longs: first becomes the minimum and
        // second the maximum. intValue narrows them, so a bound above Integer.MAX_VALUE wraps; for
        // example, 3000000000 becomes -1294967296. A null pair or null bound throws.
        Pair<Long, Long> pair = viewModel.getStartRange();
        SensorThreshold threshold = new SensorThreshold();
        threshold.setMin(pair.first.intValue());
        threshold.setMax(pair.second.intValue());
        // 5 is only an initial capacity; the Bundle grows to hold all six entries.
        Bundle bundle = new Bundle(5);
        bundle.putString(CH_RANGE_NAME, name);
        bundle.putString(CH_RANGE_SENSOR_ID, sensorId);
        bundle.putString(CH_RANGE_DEVICE_ID, deviceId);
        bundle.putString(CH_GET_RANGE_MODULE_ID, moduleId);
        // putSerializable compiles here only because SensorThreshold and SensorType implement
        // Serializable.
        bundle.putSerializable(CH_RANGE_THRESHOLD, threshold);
        bundle.putSerializable(CH_RANGE_SENSOR_TYPE, type);
        return bundle;
    }


    @ActionParams(actionName = "onRetrieveRangeSeekbarData")
    public Bundle preprareRetrieveRangeData(String sensorId, String deviceId) {
        return GetSensorThresholdUseCase.buildArguments(sensorId, deviceId);
    }

    public LiveData<Resource<ThresholdViewState>> getThresholdData() {
        return thresholdData;
    }

    public LiveData<Resource<ThresholdViewState>> getRangeData() {
        return rangeData;
    }

    public LiveData<Resource<ThresholdViewState>> getSaveData() {
        return saveData;
    }


    public static class ThresholdViewState {
        private ItemState2 saveButton;
        private TimingViewModel range;

        /**
         * Each emission gets a range from an empty TimingBuilder and a save button labelled
         * through getString with the common save string.
         */
        ThresholdViewState() {
            this.range = new TimingViewModel.TimingBuilder().build();
            ItemState2.Builder builder = new ItemState2.Builder();
            builder.withLabel(MainApplication.getInstance().getString(R.string.common_save));
            this.saveButton = builder.build();
        }

        public TimingViewModel getRange() {
            return range;
        }

        public ItemState2 getSaveButton() {
            return saveButton;
        }

        public void setRange(TimingViewModel range) {
            this.range = range;
        }
    }
}
