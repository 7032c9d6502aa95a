/*
 * Sends a sensor update (name, threshold, type, device and module ids) through the home box
 * repository and turns the reply into a small record of the sensor's type, name and id.
 * buildObservable reads its inputs from a Bundle and uses the session's pet id when the module id
 * is absent or empty. It then maps each emitted Resource through buildResult. buildResult passes
 * the reply to handleError first and then rebuilds it by status, so only a success carries the
 * params record.
 */
package cra.sysdata.com.craapp.n.sensor;

import android.os.Bundle;
import android.text.TextUtils;

import com.zennevia.extmodule_network_cra.cra.SensorThreshold;
import com.zennevia.extmodule_network_cra.cra.SensorType;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.HomeBoxRepository;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import app.data.resource.Resource;

public class ChangeSensorNameUC extends BaseUseCase<Resource<ChangeSensorNameUC.ChangeSensorNameParams>> {

    /**
     * Bundle keys read by buildObservable; callers must put their values under these exact
     * strings.
     */
    private static final String KEY_SENSOR_ID = "ChangeSensorNameUC.SensorId";
    private static final String KEY_NAME = "ChangeSensorNameUC.Name";
    private static final String KEY_DEVICE_ID = "ChangeSensorNameUC.DeviceId";
    private static final String KEY_THRESHOLD = "ChangeSensorNameUC.Threshold";
    private static final String KEY_SENSOR_TYPE = "ChangeSensorNameUC.SensorType";
    private static final String KEY_MODULE_ID = "ChangeSensorNameUC.ModuleId";

    /**
     * Runs the repository reply through handleError, then re-wraps it by status. On success
     * sensorType must be non-null, because getValue is called on it.
     */
    private Resource buildResult(SensorType sensorType, String name, String sensorId, Resource result) throws Exception {
        Resource resource =  handleError(result);

        if (resource.status == Resource.ResourceStatus.SUCCESS) {
            ChangeSensorNameParams params = new ChangeSensorNameParams();

            // The record keeps the type as its string value, not as the SensorType enum.
            params.sensorType = sensorType.getValue();
            params.name = name;
            params.sensorId = sensorId;

            resource = Resource.success(params);
        } else if (resource.status == Resource.ResourceStatus.FAILED) {
            // A failure keeps the message and throwable but drops the data, so the emitted item
            // still fits Resource<ChangeSensorNameParams>.
            resource = Resource.errorWithData(resource.message, null, resource.throwable);
        } else {
            // Any other status is copied with null data.
            resource = Resource.copyWith(resource, null);
        }

        return resource;
    }

    @Override
    protected Observable<Resource<ChangeSensorNameParams>> buildObservable(Bundle arguments) {
        // These defaults apply only when arguments is null: empty ids and a null threshold and
        // type.
        String sensorId = "";
        String name = "";
        String deviceId = "";
        SensorThreshold threshold = null;
        SensorType sensorType = null;
        String moduleIdToLoad = "";

        if (arguments != null) {
            // getString returns null for a missing key, so a Bundle lacking a key yields null
            // here, not "".
            sensorId = arguments.getString(ChangeSensorNameUC.KEY_SENSOR_ID);
            name = arguments.getString(ChangeSensorNameUC.KEY_NAME);
            deviceId = arguments.getString(ChangeSensorNameUC.KEY_DEVICE_ID);
            threshold = (SensorThreshold) arguments.getSerializable(ChangeSensorNameUC.KEY_THRESHOLD);
            sensorType = (SensorType) arguments.getSerializable(ChangeSensorNameUC.KEY_SENSOR_TYPE);
            // Without this check a missing module id would become null; TextUtils.isEmpty below
            // treats null and "" alike.
            if (arguments.containsKey(KEY_MODULE_ID)) {
                moduleIdToLoad = arguments.getString(KEY_MODULE_ID);
            }
        }

        AppData appData = SessionHolder.getInstance().getSession();
        // Final copies are needed because the lambda may capture only effectively final locals,
        // and the originals are reassigned above.
        final SensorType finalSensorType = sensorType;
        final String finalName = name;
        final String finalSensorId = sensorId;
        // Example: with no module id key, moduleIdToLoad stays "", isEmpty is true and
        // appData.getPetId() is sent as the module id.
        return HomeBoxRepository.getInstance().updateRoomSensor(sensorId, deviceId, TextUtils.isEmpty(moduleIdToLoad) ? appData.getPetId() : moduleIdToLoad, name, threshold, sensorType)
            .map(resource -> buildResult(finalSensorType, finalName, finalSensorId, resource));
    }

    public ChangeSensorNameUC(Scheduler scheduler, Scheduler uiScheduler) {
        super(scheduler, uiScheduler);
    }

    /**
     * Built only by buildResult; callers read it through the getters.
     */
    public static class ChangeSensorNameParams {
        private String sensorType;
        private String name;
        private String sensorId;

        public String getSensorType() {
            return sensorType;
        }

        public String getName() {
            return name;
        }

        public String getSensorId() {
            return sensorId;
        }
    }
}
