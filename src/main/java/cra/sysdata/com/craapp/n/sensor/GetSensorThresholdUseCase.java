/*
 * Finds one sensor, by its sensor id, in one module's sensor list in the session and turns that
 * sensor's threshold into a TimingViewModel. The threshold minimum becomes the fast timing and the
 * maximum becomes the slow timing. Callers pack both ids with buildArguments, and buildObservable
 * reads them back under the same keys. It emits exactly one Resource: success with the timing
 * model, or an error when no sensor matched.
 */
package cra.sysdata.com.craapp.n.sensor;

import android.os.Bundle;
import android.text.TextUtils;

import com.zennevia.cra.widget.model.TimingViewModel;
import com.zennevia.extmodule_network_cra.cra.SensorInfo;
import com.zennevia.extmodule_network_cra.cra.SensorThreshold;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.List;
import java.util.Map;

import app.data.resource.Resource;

public class GetSensorThresholdUseCase extends BaseUseCase<Resource<TimingViewModel>> {

    /**
     * Keys shared by buildArguments and buildObservable; if either key is missing from the Bundle,
     * the lookup is skipped and the error result is emitted.
     */
    static final String SENSOR_ID_BUNDLE_EXTRA = "SENSOR_ID_BUNDLE_EXTRA";
    static final String MODULE_ID_BUNDLE_EXTRA = "MODULE_ID_BUNDLE_EXTRA";

    public GetSensorThresholdUseCase(Scheduler subscribeOnScheduler, Scheduler observeScheduler) {
        super(subscribeOnScheduler, observeScheduler);
    }

    public static Bundle buildArguments(final String sensorId, final String moduleId) {
        // Capacity 2 matches the two entries; null ids are stored as given and can never match,
        // because a sensor id's equals(null) is false.
        final Bundle bundle = new Bundle(2);
        bundle.putString(SENSOR_ID_BUNDLE_EXTRA, sensorId);
        bundle.putString(MODULE_ID_BUNDLE_EXTRA, moduleId);
        return bundle;
    }

    @Override
    protected Observable<Resource<TimingViewModel>> buildObservable(final Bundle arguments) {
        final AppData appData = SessionHolder.getInstance().getSession();
        SensorInfo selectedSensor = null;
        // Each guard in this chain (arguments, both keys, module present in the map, non-empty
        // list) leaves selectedSensor null when it fails, which leads to the error branch below.
        if (arguments != null && arguments.containsKey(SENSOR_ID_BUNDLE_EXTRA) && arguments.containsKey(MODULE_ID_BUNDLE_EXTRA)) {
            final String sensorId = arguments.getString(SENSOR_ID_BUNDLE_EXTRA);
            final String moduleId = arguments.getString(MODULE_ID_BUNDLE_EXTRA);
            final Map<String, List<SensorInfo>> moduleToSensors = appData.getSensors();
            if (moduleToSensors != null && moduleToSensors.containsKey(moduleId)) {
                final List<SensorInfo> sensorInfoList = moduleToSensors.get(moduleId);
                if (sensorInfoList != null && !sensorInfoList.isEmpty()) {
                    final int size = sensorInfoList.size();
                    // A linear scan that stops at the first match. For example, module "m1" maps
                    // to [null, sensor "a", sensor "b"] and sensorId is "b": the null entry is
                    // skipped, "a" fails equals, and the sensor at index 2 is selected. Sensors
                    // with an empty id never match.
                    for (int i = 0; i < size; i++) {
                        final SensorInfo sensorInfo = sensorInfoList.get(i);
                        if (sensorInfo != null && !TextUtils.isEmpty(sensorInfo.getSensorId()) && sensorInfo.getSensorId().equals(sensorId)) {
                            selectedSensor = sensorInfo;
                            break;
                        }
                    }
                }
            }
        }
        final Resource<TimingViewModel> result;
        if (selectedSensor != null) {
            final SensorThreshold sensorThreshold = selectedSensor.getThreshold();
            final TimingViewModel.TimingBuilder timingBuilder = new TimingViewModel.TimingBuilder();
            // Both threshold values are narrowed to int with intValue() before they go into the
            // builder.
            timingBuilder.withFastTiming(sensorThreshold.getMin().intValue());
            timingBuilder.withSlowTiming(sensorThreshold.getMax().intValue());
            result = Resource.success(timingBuilder.build());
        } else {
            // The not-found case is still emitted as an item through Observable.just, not as an Rx
            // error, so subscribers receive it in onNext with null data and a null throwable.
            result = Resource.errorWithData("selected sensor is null", null, null);
        }
        return Observable.just(result);
    }
}
