/*
 * Each emission passes through two stages. A source stage yields a Resource holding the module's
 * SensorInfo list; mapSensorEdit then finds the sensor by id and maps its credential, name and
 * states onto a ButtonState. When a fetch is needed, handleHomeConfiguration also writes to the
 * session under the module id: the sensor list, the home name and the house property.
 * mapSensorEdit reads label and hint under that same key. An AtomicReference carries the fetched
 * wifi state from the first stage to the second.
 */
package cra.sysdata.com.craapp.n.sensor;

import android.os.Bundle;
import android.text.TextUtils;

import com.zennevia.cra.widget.model.ButtonState;
import com.zennevia.extmodule_network_cra.cra.Credential;
import com.zennevia.extmodule_network_cra.cra.HomeBoxConfigurationComplete;
import com.zennevia.extmodule_network_cra.cra.HomeBoxConfigurationHome;
import com.zennevia.extmodule_network_cra.cra.ModuleObject;
import com.zennevia.extmodule_network_cra.cra.SensorInfo;
import com.zennevia.extmodule_network_cra.cra.WifiConfigState;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.HomeBoxRepository;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.usecase.BaseUseCase;
import cra.sysdata.com.craapp.utils.SensorUtils;

import app.data.resource.Resource;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Builds the ButtonState of one sensor in one module. The sensors come from the session cache or,
 * when the cache has no list for the module, from a home box configuration fetch.
 */
public class RetrieveSensorUC extends BaseUseCase<Resource<ButtonState>> {

    /**
     * Keys shared by newArguments and buildObservable.
     */
    private static final String intent_bundle_sensor_id = "SENSOR_ID_BUNDLE_EXTRA";
    private static final String intent_bundle_module_id = "MODULE_ID_BUNDLE_EXTRA";

    public static Bundle newArguments(String sensorId, String moduleId) {
        // Capacity hint for the two values stored below.
        Bundle args = new Bundle(2);
        args.putString(intent_bundle_sensor_id, sensorId);
        args.putString(intent_bundle_module_id, moduleId);

        return args;
    }

    @Override
    protected Observable<Resource<ButtonState>> buildObservable(Bundle arguments) {
        // Initial placeholder; each branch below replaces it.
        // mapSensorEdit would emit copyWith(loading, null) for it.
        Observable networkSource = Observable.just(Resource.loading(null));

        AppData appData = SessionHolder.getInstance().getSession();

        // Set only by handleHomeConfiguration. A lambda cannot reassign a captured local, so the
        // two stages share this mutable holder. On the cached path it stays "", and mapSensorEdit
        // falls back to the default wifi state.
        AtomicReference<String> hasWifiStateChanged = new AtomicReference<>("");

        String moduleId = "";
        String sensorId = "";
        // Both keys must be present, otherwise the error source below is used. Their values may
        // still be null.
        if (arguments != null && arguments.containsKey(intent_bundle_sensor_id) && arguments.containsKey(intent_bundle_module_id)) {
            sensorId = arguments.getString(intent_bundle_sensor_id);
            moduleId = arguments.getString(intent_bundle_module_id);
            // Final copy for capture by the fetch lambda.
            final String selectedModuleId = moduleId;

            Map<String, List<SensorInfo>> sensorsByModule = appData.getSensors();
            // The cache skips the fetch only when it holds a list for this module.
            if (sensorsByModule != null && sensorsByModule.get(moduleId) != null) {
                sensorsByModule = appData.getSensors();
                if (sensorsByModule != null && sensorsByModule.containsKey(moduleId)) {
                    List<SensorInfo> sensors = sensorsByModule.get(moduleId);
                    if (sensors != null) {
                        // Cached path: the list is emitted as a success with no network call.
                        networkSource = Observable.just(Resource.success(sensors));
                    }
                }
            } else {
                // module may be null. The voucher id then stays "", and handleHomeConfiguration
                // skips the setting value.
                ModuleObject module = appData.getModule(moduleId);
                String voucherId = "";
                if (module != null) {
                    voucherId = module.getVoucherId();
                }
                networkSource = HomeBoxRepository.getInstance().fetchHomeBoxConfiguration(voucherId, moduleId)
                    .map(resource -> handleHomeConfiguration(hasWifiStateChanged, appData, selectedModuleId, module, resource));
            }
        } else {
            // An error with null data; mapSensorEdit passes it on through its non-success
            // branches.
            networkSource = Observable.just(Resource.error("bundle has missing mandatory fields", null));
        }

        final String finalSensorId = sensorId;
        final String finalModuleId = moduleId;
        // networkSource is a raw Observable. The explicit Function cast types the lambda parameter
        // as Resource rather than Object.
        return networkSource.map((io.reactivex.functions.Function<Resource, Resource>) result -> mapSensorEdit(finalSensorId, hasWifiStateChanged, appData, finalModuleId, result));
    }

    /**
     * Expects result.data to be a List<SensorInfo>, as both source stages produce. This unchecked
     * cast fails at runtime if that changes.
     */
    private Resource mapSensorEdit(String sensorId, AtomicReference<String> hasWifiStateChanged, AppData appData, String moduleId, Resource result) throws Exception {

        Resource resource;

        if (result.status == Resource.ResourceStatus.SUCCESS && result.data != null) {
            List<SensorInfo> sensors = (List<SensorInfo>) result.data;

            // If the id is not in the list, the else branch below emits the success status with
            // null data.
            SensorInfo sensorToUpdate = findSensorInfo(sensors, sensorId);
            if (sensorToUpdate != null) {

                Credential credential = sensorToUpdate.getCredential();

                // Example: on the cached path the reference holds "", so
                // SensorUtils.getDefaultWifiState() decides selected and configuring.
                String wifiState = !TextUtils.isEmpty(hasWifiStateChanged.get()) ? hasWifiStateChanged.get() : SensorUtils.getDefaultWifiState().getValue();

                // The credential counts as complete with a non-empty username and password; the
                // host is not required.
                boolean hasAllKeys = credential != null && !TextUtils.isEmpty(credential.getUsername()) && !TextUtils.isEmpty(credential.getPassword());
                boolean isSensorOff = SensorUtils.isSensorOff(sensorToUpdate);

                boolean isSensorExpandable = SensorUtils.hasEnableState(sensorToUpdate);

                ButtonState.Builder builder = new ButtonState.Builder();
                builder.withTooltip(credential != null ? credential.getHost() : "");
                builder.withUsername(credential != null ? credential.getUsername() : "");
                builder.withPassword(credential != null ? credential.getPassword() : "");
                builder.withFooter(sensorToUpdate.getCommunicationStatusDate());
                builder.withLabel(appData.getSettingValue(moduleId));
                builder.withTitle(sensorToUpdate.getName());
                builder.withHint(appData.getExtraValue(moduleId));
                // selected is true only for CONFIGURED and configuring only for IN_CONFIGURATION,
                // so any other state leaves both false.
                builder.withSelected(WifiConfigState.CONFIGURED.equals(WifiConfigState.fromValue(wifiState)));
                builder.withConfiguring(WifiConfigState.IN_CONFIGURATION.equals(WifiConfigState.fromValue(wifiState)));
                // Equivalent to isSensorOff && hasAllKeys. Example: an off sensor with username
                // and password gives true; an on sensor gives false whatever its credential.
                builder.withChecked(!isSensorOff || !hasAllKeys ? false : true);
                builder.withExpanded(isSensorExpandable);

                resource = Resource.success(builder.build());
            } else {
                resource = Resource.copyWith(result, null);
            }
        } else if (result.status == Resource.ResourceStatus.FAILED) {
            resource = Resource.errorWithData(result.message, null, result.throwable);
        } else {
            resource = Resource.copyWith(result, null);
        }

        return resource;
    }

    /**
     * Runs the reply through handleError and reduces a success to the home's sensor list. Along
     * the way it fills the session caches and the wifi state reference that mapSensorEdit reads.
     */
    private Resource handleHomeConfiguration(AtomicReference<String> hasWifiStateChanged, AppData appData, String moduleId, ModuleObject module, Resource result) throws Exception {
        Resource endResult = handleError(result);

        List<SensorInfo> sensors = null;
        if (endResult.status == Resource.ResourceStatus.SUCCESS) {
            // hbc is dereferenced without a null check, so a successful result must carry a
            // configuration object.
            HomeBoxConfigurationComplete hbc = (HomeBoxConfigurationComplete) endResult.data;

            HomeBoxConfigurationHome homeObject = null;
            if (hbc.getConfiguration() != null && hbc.getConfiguration().getHome() != null) {
                homeObject = hbc.getConfiguration().getHome();
            }

            if (homeObject != null && hbc.getConfiguration().getHome().getSensor() != null) {
                sensors = hbc.getConfiguration().getHome().getSensor();
            }

            if (homeObject != null) {
                // A present home must have a wifi configuration state; getValue is called on it
                // directly.
                hasWifiStateChanged.set(homeObject.getWifiConfigState().getValue());
                appData.putExtraValue(moduleId, homeObject.getName());
            }
            if (sensors != null) {
                // Stored under the module id, the key the cache check in buildObservable looks up.
                appData.putSensors(moduleId, sensors);
            }

            if (module != null && module.getHouseProperty() != null && !TextUtils.isEmpty(module.getHouseProperty().getValue())) {
                appData.putSettingValue(moduleId, module.getHouseProperty().getValue());
            }
            // sensors may be null here; mapSensorEdit then passes the success on with null data.
            endResult = Resource.success(sensors);
        } else if (endResult.status == Resource.ResourceStatus.FAILED) {
            endResult = Resource.errorWithData(endResult.message, null, endResult.throwable);
        } else {
            endResult = Resource.copyWith(endResult, null);
        }
        return endResult;
    }

    /**
     * Returns the first sensor whose non-empty id equals sensorId. Null or id-less entries are
     * skipped, and a null or empty list gives null.
     */
    private SensorInfo findSensorInfo(List<SensorInfo> sensors, String sensorId) {
        SensorInfo sensor = null;
        if (sensors != null && !sensors.isEmpty()) {
            int size = sensors.size();
            for (int idx = 0; idx < size; idx++) {
                SensorInfo current = sensors.get(idx);
                if (current != null && !TextUtils.isEmpty(current.getSensorId()) && current.getSensorId().equals(sensorId)) {
                    sensor = current;
                    break;
                }
            }
        }
        return sensor;
    }

    public RetrieveSensorUC(Scheduler scheduler, Scheduler uiScheduler) {
        super(scheduler, uiScheduler);

    }
}
