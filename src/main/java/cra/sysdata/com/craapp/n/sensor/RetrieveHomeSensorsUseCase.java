/*
 * Fetches a home box configuration from HomeBoxRepository for one module and voucher, writes parts
 * of it into the session, and emits a Result describing that module. Module and voucher come from
 * the argument Bundle. Without arguments, they come from the first entry of the session's house
 * properties and its voucher-by-module map. On success the map step stores the home name, the
 * sensors and the module's custom name in AppData before building the Result. Any other status
 * passes through with a Result that has no home name.
 */
package cra.sysdata.com.craapp.n.sensor;

import android.os.Bundle;
import android.text.TextUtils;

import com.zennevia.extmodule_network_cra.cra.HomeBoxConfigurationComplete;
import com.zennevia.extmodule_network_cra.cra.HomeBoxConfigurationHome;
import com.zennevia.extmodule_network_cra.cra.ModuleObject;
import com.zennevia.extmodule_network_cra.cra.SensorInfo;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.HomeBoxRepository;
import cra.sysdata.com.craapp.repository.SessionHolder;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.List;

import app.data.resource.Resource;
import app.arch.core.usecase.UseCase;

/**
 * User Case for retrieve the configuration of the HomeBox
 * provided by the corresponding voucher id
 * <p>
 * Returns the raw configuration information
 */
public class RetrieveHomeSensorsUseCase extends UseCase<Resource<RetrieveHomeSensorsUseCase.Result>> {

    /**
     * These keys are private, so callers must build the Bundle with buildArguments.
     */
    private static final String CONFIGURATION_VOUCHER_ARGUMENT = "RetrieveHomeSensorsUC.VoucherId";
    private static final String MODULE_ID_ARGUMENT = "RetrieveHomeSensorsUC.ModuleId";

    public RetrieveHomeSensorsUseCase(final Scheduler subscribeOnScheduler, final Scheduler observeScheduler) {
        super(subscribeOnScheduler, observeScheduler);
    }

    public static Bundle buildArguments(final String voucherId, final String moduleId) {
        final Bundle args = new Bundle();
        args.putString(CONFIGURATION_VOUCHER_ARGUMENT, voucherId);
        args.putString(MODULE_ID_ARGUMENT, moduleId);
        return args;
    }

    @Override
    protected Observable<Resource<Result>> buildObservable(final Bundle arguments) {
        final AppData appData = SessionHolder.getInstance().getSession();
        // With no arguments and no house properties, both the voucher and the module id stay ""
        // and are still sent to the repository.
        String moduleId = "";
        final String configurationVoucher;
        if (arguments != null) {
            // When a Bundle is given, a missing key yields null and there is no fallback to the
            // session.
            configurationVoucher = arguments.getString(CONFIGURATION_VOUCHER_ARGUMENT);
            moduleId = arguments.getString(MODULE_ID_ARGUMENT);
        } else if (!appData.getHouseProperties().keySet().isEmpty() && appData.getHouseProperties().entrySet().iterator().hasNext()) {
            // slect first module
            moduleId = appData.getHouseProperties().entrySet().iterator().next().getKey();
            configurationVoucher = appData.getVoucherIdsByModuleId().get(moduleId);
        } else {
            configurationVoucher = "";
        }

        // Copies made for the lambda, which needs effectively final values.
        final String finalModuleId = moduleId;
        final String finalConfigurationVoucher = configurationVoucher;
        return HomeBoxRepository.getInstance()
                .fetchHomeBoxConfiguration(configurationVoucher, moduleId)
                .map(input -> {
                    if (input.status == Resource.ResourceStatus.SUCCESS) {
                        HomeBoxConfigurationHome home = null;
                        List<SensorInfo> sensors = null;
                        if (input.data.getConfiguration() != null && input.data.getConfiguration().getHome() != null) {
                            home = input.data.getConfiguration().getHome();
                        }
                        // homeName holds the home's device id; the home's name is written to the
                        // session further down instead.
                        String homeName = home != null ? home.getDeviceId() : null;
                        if (home != null && input.data.getConfiguration().getHome().getSensor() != null) {
                            sensors = input.data.getConfiguration().getHome().getSensor();
                        }

                        if (home != null) {
                            // These session writes run inside map, once for each successful item
                            // the repository emits, and they change the shared AppData instance.
                            appData.putExtraValue(finalModuleId, home.getName());
                        }
                        // update sensors
                        if (sensors != null) {
                            appData.putSensors(finalModuleId, sensors);
                        }
                        final ModuleObject moduleObject = appData.getModule(finalModuleId);
                        String customName = "";
                        // The custom name is stored as a setting value only when it is non-empty;
                        // otherwise the Result receives "".
                        if (moduleObject != null && moduleObject.getHouseProperty() != null && !TextUtils.isEmpty(moduleObject.getHouseProperty().getCustomName())) {
                            customName = moduleObject.getHouseProperty().getCustomName();
                            appData.putSettingValue(finalModuleId, customName);
                        }
                        // In the Result constructor, the fourth argument (the home device id) is
                        // what getHomeName returns, and the fifth (the custom name) is what
                        // getAddress returns.
                        return Resource.success(new Result(input.data, finalModuleId, finalConfigurationVoucher, homeName, customName));
                    } else {
                        // Non-success items are built with Resource.copyWith from the input, carry
                        // input.data (possibly null), and make no session writes.
                        return Resource.copyWith(input, new Result(input.data, finalModuleId, finalConfigurationVoucher, null, ""));
                    }
                });
    }

    public static class Result {
        private HomeBoxConfigurationComplete configuration;
        private String moduleId;
        private String voucherId;
        private String homeName;
        private String address;

        /**
         * The no-argument constructor leaves every field null.
         */
        public Result() {
        }

        public Result(final HomeBoxConfigurationComplete configuration, final String moduleId, final String voucherId, final String address, final String customName) {
            this.configuration = configuration;
            this.moduleId = moduleId;
            this.voucherId = voucherId;
            this.homeName = address;
            this.address = customName;
        }

        public String getAddress() {
            return address;
        }

        public String getHomeName() {
            return homeName;
        }

        public HomeBoxConfigurationComplete getConfiguration() {
            return configuration;
        }

        public String getModuleId() {
            return moduleId;
        }

        public String getVoucherId() {
            return voucherId;
        }
    }
}
