/*
 * Refreshes the configuration of the first module in the session's house properties. It fetches
 * that module from HomeBoxRepository, stores the home name and sensors in AppData, and emits a
 * Resource built with isPremiumContract(). No arguments are read.
 */
package cra.sysdata.com.craapp.n.sensor;

import android.os.Bundle;

import com.zennevia.extmodule_network_cra.cra.HomeBoxConfigurationComplete;
import com.zennevia.extmodule_network_cra.cra.SensorInfo;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.HomeBoxRepository;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.List;

import app.data.resource.Resource;

public class SyncHomeBoxUseCase extends BaseUseCase<Resource<Boolean>> {

    public SyncHomeBoxUseCase(final Scheduler subscribeOnScheduler, final Scheduler observeScheduler) {
        super(subscribeOnScheduler, observeScheduler);
    }

    private Resource handleSyncResult(final AppData appData, final String moduleId, final Resource input) throws Exception {
        // store the home name and the sensors of the module
        if (input.status == Resource.ResourceStatus.SUCCESS && input.data != null) {
            appData.putExtraValue(moduleId, ((HomeBoxConfigurationComplete) input.data).getConfiguration().getHome().getName());
            final List<SensorInfo> sensors = ((HomeBoxConfigurationComplete) input.data).getConfiguration().getHome().getSensor();
            appData.putSensors(moduleId, sensors);
        }
        // handle usual errors, in case there are any
        return Resource.copyWith(super.handleError(input), appData.isPremiumContract());
    }

    @Override
    protected Observable<Resource<Boolean>> buildObservable(final Bundle arguments) {
        final AppData appData = SessionHolder.getInstance().getSession();
        String moduleId = "";
        String configVoucher = "";
        // If the map is empty, the module and voucher stay "" and the fetch still runs with empty
        // strings. If the first module has no voucher mapping, configVoucher becomes null and no
        // fetch is made.
        if (!appData.getHouseProperties().keySet().isEmpty() && appData.getHouseProperties().entrySet().iterator().hasNext()) {
            // slect first module
            moduleId = appData.getHouseProperties().entrySet().iterator().next().getKey();
            configVoucher = appData.getVoucherIdsByModuleId().get(moduleId);
        }
        if (configVoucher != null) {
            final String finalModuleId = moduleId;
            return HomeBoxRepository.getInstance()
                    .fetchHomeBoxConfiguration(configVoucher, moduleId)
                    .map(homeBoxConfigurationCompleteResource ->
                            handleSyncResult(appData, finalModuleId, homeBoxConfigurationCompleteResource));
        } else {
            // Emits success with isPremiumContract() without contacting the repository.
            return Observable.just(Resource.success(appData.isPremiumContract()));
        }
    }
}
