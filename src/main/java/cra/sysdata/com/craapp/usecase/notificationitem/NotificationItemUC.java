/*
 * Carries a notification's category, module id, device id and sensor id from a caller to
 * subscribers. createBundle packs them under the four keys, and buildUseCaseObservable reads the
 * same keys back into a NotificationItem emitted as a single success Resource. Nothing is fetched
 * or stored, so the result mirrors the bundle exactly.
 */
package cra.sysdata.com.craapp.usecase.notificationitem;

import android.os.Bundle;

import app.data.resource.Resource;

import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class NotificationItemUC extends BaseUseCase<Resource<NotificationItemUC.NotificationItem>> {

    public static final String BUNDLE_PARAM1_CATEGORY = "NotificationItemUC.Bundle.Category";
    public static final String BUNDLE_PARAM2_MODULE_ID = "NotificationItemUC.Bundle.ModuleId";
    public static final String BUNDLE_PARAM3_DEVICE_ID = "NotificationItemUC.Bundle.DeviceId";
    public static final String BUNDLE_PARAM4_SENSOR_ID = "NotificationItemUC.Bundle.SensorId";


    public NotificationItemUC(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }


    /**
     * Read-only value holder; its fields are set once in the constructor and exposed only through
     * getters.
     */
    public static class NotificationItem {
        private int category;
        private String moduleId;
        private String deviceId;
        private String sensorId;

        public NotificationItem(int category, String moduleId, String deviceId, String sensorId) {
            this.category = category;
            this.moduleId = moduleId;
            this.deviceId = deviceId;
            this.sensorId = sensorId;
        }

        public int getCategory() {
            return category;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getModuleId() {
            return moduleId;
        }

        public String getSensorId() {
            return sensorId;
        }
    }

    /**
     * Builds the bundle this use case expects; using it keeps the keys in step with those read
     * back in buildUseCaseObservable.
     */
    public static Bundle createBundle(int category, String moduleId, String deviceId, String sensorId) {
        Bundle bundle = new Bundle();
        bundle.putInt(NotificationItemUC.BUNDLE_PARAM1_CATEGORY, category);
        bundle.putString(NotificationItemUC.BUNDLE_PARAM2_MODULE_ID, moduleId);
        bundle.putString(NotificationItemUC.BUNDLE_PARAM3_DEVICE_ID, deviceId);
        bundle.putString(NotificationItemUC.BUNDLE_PARAM4_SENSOR_ID, sensorId);
        return bundle;
    }


    @Override
    protected Observable<Resource<NotificationItem>> buildUseCaseObservable(Bundle filters) {

        // These defaults apply only when filters is null. With a bundle, any absent key reads as
        // Bundle's own default, so an empty bundle gives category 0 and null ids, not 110 and
        // empty strings.
        int category = 110;
        String moduleId = "";
        String deviceId = "";
        String sensorId = "";

        if (filters != null) {
            category = filters.getInt(BUNDLE_PARAM1_CATEGORY);
            moduleId = filters.getString(BUNDLE_PARAM2_MODULE_ID);
            deviceId = filters.getString(BUNDLE_PARAM3_DEVICE_ID);
            sensorId = filters.getString(BUNDLE_PARAM4_SENSOR_ID);
        }

        NotificationItem n = new NotificationItem(category, moduleId, deviceId, sensorId);
        return Observable.just(Resource.success(n));
    }
}
