/*
 * Fetches a home box configuration and groups its sensors by sensor type, together with the home's
 * id, name and wifi configuration state and the module's house property value. The voucher and
 * module ids come from the Bundle when one is given. Otherwise they come from the session: the pet
 * id as module, and the voucher mapped to it. Unlike the other use cases here it extends UseCase
 * and does not call handleError. The lambda builds a fresh HomeGroupSensors on every emission and
 * copies it into the repository's Resource, so status and message pass through unchanged.
 */
package cra.sysdata.com.craapp.n.sensor;

import android.os.Bundle;
import android.text.TextUtils;

import com.zennevia.extmodule_network_cra.cra.HomeBoxConfigurationComplete;
import com.zennevia.extmodule_network_cra.cra.HomeBoxConfigurationHome;
import com.zennevia.extmodule_network_cra.cra.ModuleObject;
import com.zennevia.extmodule_network_cra.cra.SensorInfo;
import com.zennevia.extmodule_network_cra.cra.SensorType;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.HomeBoxRepository;
import cra.sysdata.com.craapp.repository.SessionHolder;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.data.resource.Resource;
import app.arch.core.usecase.UseCase;

public class RetrieveHomeGroupSensorsUC extends UseCase<Resource<RetrieveHomeGroupSensorsUC.HomeGroupSensors>> {

    @Override
    protected Observable<Resource<HomeGroupSensors>> buildObservable(Bundle data) {

        String moduleId;
        String voucherId;

        AppData appData = SessionHolder.getInstance().getSession();
        // With a Bundle both ids are read directly; a missing key gives null.
        if (data != null) {
            voucherId = data.getString("RetrieveHomeGroupSensors.VoucherId");
            moduleId = data.getString("RetrieveHomeGroupSensors.ModuleId");
        } else {
            /* without arguments the ids are taken from the session */
            moduleId = appData.getPetId();

            // Stays "" when the module id is in neither property map.
            String voucherName = "";
            // The voucher is looked up only when the module has a non-null entry in the main or
            // the secondary house properties. Example: a module present only in the secondary map
            // takes the second branch. Both branches read the same voucher map, which may still
            // return null.
            if (appData.getHouseProperties().get(moduleId) != null) {

                voucherName = appData.getVoucherIdsByModuleId().get(moduleId);
            } else if (appData.getSecondaryHouseProperties().get(moduleId) != null) {

                voucherName = appData.getVoucherIdsByModuleId().get(moduleId);
            }

            voucherId = voucherName;
        }

        // Final copies for capture by the map lambda.
        final String finalModuleId = moduleId;
        final String finalVoucherId = voucherId;
        return HomeBoxRepository.getInstance().fetchHomeBoxConfiguration(voucherId, moduleId)
            .map(result -> {
                HomeGroupSensors sensorsGroup = new HomeGroupSensors();
                HashMap<SensorType, List<SensorInfo>> sensorsByTypes = new HashMap<>();

                // Only a successful result with data and a configuration fills the record. Any
                // other result yields a group holding just an empty sensor map.
                if (result.status == Resource.ResourceStatus.SUCCESS && result.data != null && result.data.getConfiguration() != null) {

                    HomeBoxConfigurationHome home = result.data.getConfiguration().getHome();
                    if (home != null) {
                        sensorsGroup.setHomeId(home.getDeviceId());
                        sensorsGroup.setModuleId(finalModuleId);
                        sensorsGroup.setVoucherId(finalVoucherId);
                        sensorsGroup.setHomeName(home.getName());
                        // homeLocation holds the wifi configuration state's value, or "" when the
                        // home has none.
                        sensorsGroup.setHomeLocation(home.getWifiConfigState() != null ? home.getWifiConfigState().getValue() : "");

                        // The owner name is left null when the session has no such module or its
                        // house property value is empty.
                        ModuleObject module = appData.getModule(finalModuleId);
                        if (module != null && module.getHouseProperty() != null && !TextUtils.isEmpty(module.getHouseProperty().getValue())) {
                            sensorsGroup.setOwnerName(module.getHouseProperty().getValue());
                        }

                        if (home.getSensor() != null) {
                            // Groups sensors by type, keeping the list order. Example: A (type
                            // T1), B (T2), C (T1) gives {T1: [A, C], T2: [B]}. An existing list
                            // for the type is reused, otherwise a new one is started.
                            for (SensorInfo sensorInfo : home.getSensor()) {
                                List<SensorInfo> sensorsList = new ArrayList<>();
                                if (sensorsByTypes.get(sensorInfo.getSensorType()) != null) {
                                    sensorsList = sensorsByTypes.get(sensorInfo.getSensorType());
                                }
                                sensorsList.add(sensorInfo);
                                sensorsByTypes.put(sensorInfo.getSensorType(), sensorsList);
                            }
                        }
                    }
                }

                // Set on every path, so getSensorsByType never returns null for a group emitted
                // here.
                sensorsGroup.setSensorsByType(sensorsByTypes);
                // copyWith keeps the repository's status and message and swaps in the group as
                // data.
                return Resource.copyWith(result, sensorsGroup);
            });
    }

    public RetrieveHomeGroupSensorsUC(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    /**
     * Holder filled only by the map lambda above; every field except sensorsByType may be null
     * when the fetch did not succeed.
     */
    public static class HomeGroupSensors {
        private String homeName;
        private String homeId;
        private String moduleId;
        private String voucherId;
        private String ownerName;
        private String homeLocation;
        private HashMap<SensorType, List<SensorInfo>> sensorsByType;

        public String getOwnerName() {
            return ownerName;
        }

        public String getHomeLocation() {
            return homeLocation;
        }

        public String getHomeId() {
            return homeId;
        }

        public HashMap<SensorType, List<SensorInfo>> getSensorsByType() {
            return sensorsByType;
        }

        public String getHomeName() {
            return homeName;
        }

        public String getModuleId() {
            return moduleId;
        }

        public String getVoucherId() {
            return voucherId;
        }

        public void setOwnerName(String ownerName) {
            this.ownerName = ownerName;
        }

        public void setHomeLocation(String homeLocation) {
            this.homeLocation = homeLocation;
        }

        public void setHomeId(String homeId) {
            this.homeId = homeId;
        }

        public void setSensorsByType(HashMap<SensorType, List<SensorInfo>> sensorsByType) {
            this.sensorsByType = sensorsByType;
        }

        public void setHomeName(String homeName) {
            this.homeName = homeName;
        }

        public void setModuleId(String moduleId) {
            this.moduleId = moduleId;
        }

        public void setVoucherId(String voucherId) {
            this.voucherId = voucherId;
        }
    }
}
