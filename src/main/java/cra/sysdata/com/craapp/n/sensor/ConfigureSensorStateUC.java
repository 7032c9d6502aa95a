/*
 * Sends a sensor's current status to the home box repository and echoes back a layout resource id
 * supplied by the caller. newArguments packs the six inputs under the keys that buildObservable
 * reads back, so the two must stay in step. Each emitted Resource is passed through handleError
 * and then copied with the layout id as its data, whatever its status.
 */
package cra.sysdata.com.craapp.n.sensor;

import android.os.Bundle;

import com.zennevia.extmodule_network_cra.cra.SensorType;
import com.zennevia.extmodule_network_cra.cra.ServiceStatus;

import cra.sysdata.com.craapp.repository.HomeBoxRepository;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import app.data.resource.Resource;

public class ConfigureSensorStateUC extends BaseUseCase<Resource<Integer>> {

    private static final String KEY_SENSOR_ID = "ConfigureSensorStateUC.SensorId";
    private static final String KEY_DEVICE_ID = "ConfigureSensorStateUC.DeviceId";
    private static final String KEY_MODULE_ID = "ConfigureSensorStateUC.ModuleId";
    private static final String KEY_CURRENT_STATUS = "ConfigureSensorStateUC.Status";
    private static final String KEY_TYPE = "ConfigureSensorStateUC.SensorType";
    private static final String KEY_LAYOUT_RES_ID = "ConfigureSensorStateUC.ViewId";

    /**
     * Keeps the status and message of the handled reply but replaces its data with layoutResId on
     * every emitted item. The repository's own data is discarded.
     */
    private Resource buildResult(int layoutResId, Resource result) throws Exception {
        Resource endResult = handleError(result);

        return Resource.copyWith(endResult, layoutResId);
    }

    /**
     * Writes every key that buildObservable reads. The status and type go in as Serializable, so
     * they come back through casts.
     */
    public static Bundle newArguments(String sensorId, String deviceId, ServiceStatus currentStatus, SensorType type, int layoutResId, String moduleId) {
        Bundle bundle = new Bundle();

        bundle.putString(KEY_SENSOR_ID, sensorId);
        bundle.putString(KEY_DEVICE_ID, deviceId);
        bundle.putString(KEY_MODULE_ID, moduleId);
        bundle.putSerializable(KEY_CURRENT_STATUS, currentStatus);
        bundle.putSerializable(KEY_TYPE, type);
        bundle.putInt(KEY_LAYOUT_RES_ID, layoutResId);

        return bundle;
    }

    @Override
    protected Observable<Resource<Integer>> buildObservable(Bundle arguments) {
        String sensorId = "";
        String deviceId = "";
        String moduleId = "";
        ServiceStatus currentStatus = null;
        SensorType type = null;
        // -1 applies only when arguments is null; a Bundle without the key gives 0 from getInt.
        int layoutResId = -1;

        if (arguments != null) {
            sensorId = arguments.getString(KEY_SENSOR_ID);
            deviceId = arguments.getString(KEY_DEVICE_ID);
            moduleId = arguments.getString(KEY_MODULE_ID);
            currentStatus = (ServiceStatus) arguments.getSerializable(KEY_CURRENT_STATUS);
            type = (SensorType) arguments.getSerializable(KEY_TYPE);
            layoutResId = arguments.getInt(KEY_LAYOUT_RES_ID);
        }

        // Final copy so the map lambda can capture it.
        final int finalLayoutResId = layoutResId;
        return HomeBoxRepository.getInstance().updateSensorState(deviceId, moduleId, currentStatus, sensorId, type)
            .map(result -> buildResult(finalLayoutResId, result));
    }

    public ConfigureSensorStateUC(Scheduler scheduler, Scheduler uiScheduler) {
        super(scheduler, uiScheduler);
    }
}
