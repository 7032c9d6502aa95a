/*
 * Refreshes the configuration of each module in the session's secondary house properties that has
 * a voucher, with one repository fetch per module. Each fetch is subscribed on its own new thread
 * and writes the home name and sensors into the shared AppData through handleSyncResult.
 * Observable.zip then merges the per-module results into one Resource. When no module has a
 * voucher, it emits success TRUE at once without fetching.
 */
package cra.sysdata.com.craapp.n.sensor;

import android.os.Bundle;

import com.zennevia.extmodule_network_cra.cra.HomeBoxConfigurationComplete;
import com.zennevia.extmodule_network_cra.cra.HouseProperty;
import com.zennevia.extmodule_network_cra.cra.SensorInfo;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.HomeBoxRepository;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.data.resource.Resource;

public class SyncAllHomeBoxesUseCase extends BaseUseCase<Resource<Boolean>> {

    public SyncAllHomeBoxesUseCase(final Scheduler subscribeOnScheduler, final Scheduler observeScheduler) {
        super(subscribeOnScheduler, observeScheduler);
    }

    /**
     * For a successful item with data, writes the home name as an extra value and the sensor list
     * for the module. Every item, whatever its status, is then passed through the base class's
     * handleError.
     */
    private Resource handleSyncResult(final AppData appData, final String moduleId, final Resource input) throws Exception {
        if (input.status == Resource.ResourceStatus.SUCCESS && input.data != null) {
            appData.putExtraValue(moduleId, ((HomeBoxConfigurationComplete) input.data).getConfiguration().getHome().getName());
            final List<SensorInfo> sensors = ((HomeBoxConfigurationComplete) input.data).getConfiguration().getHome().getSensor();
            appData.putSensors(moduleId, sensors);
        }
        return super.handleError(input);
    }

    @Override
    protected Observable<Resource<Boolean>> buildObservable(final Bundle arguments) {
        final AppData appData = SessionHolder.getInstance().getSession();
        List<Observable<Resource>> zippedObservable = new ArrayList<>();
        for (Map.Entry<String, HouseProperty> houseProperty : appData.getSecondaryHouseProperties().entrySet()) {
            final String moduleId = houseProperty.getKey();
            final String configVoucher = appData.getVoucherIdsByModuleId().get(moduleId);
            // Modules without a voucher are skipped and do not count toward the combined status.
            if (configVoucher != null) {
                final String finalModuleId = moduleId;
                zippedObservable.add(
                        HomeBoxRepository.getInstance()
                                .fetchHomeBoxConfiguration(configVoucher, moduleId)
                                .map(homeBoxConfigurationCompleteResource ->
                                        handleSyncResult(appData, finalModuleId, homeBoxConfigurationCompleteResource))
                                .subscribeOn(Schedulers.newThread()));
            }
        }
        if (!zippedObservable.isEmpty()) {
            // zip emits once each source has produced its next item, pairing the n-th item of
            // every source, so the slowest module decides when a combined item appears.
            return Observable.zip(zippedObservable, results -> {
                // combine result in master resource
                Resource.ResourceStatus resultStatus = Resource.ResourceStatus.RUNNING;
                String message = null;
                Throwable throwable = null;
                if (results != null) {
                    for (Object resultRes : results) {
                        Resource result = (Resource) resultRes;
                        if (result.status != Resource.ResourceStatus.SUCCESS) {
                            if (result.status == Resource.ResourceStatus.FAILED) {
                                resultStatus = Resource.ResourceStatus.FAILED;
                                message = result.message;
                                throwable = result.throwable;
                            }
                        } else if (resultStatus != Resource.ResourceStatus.FAILED) {
                            resultStatus = Resource.ResourceStatus.SUCCESS;
                        }
                        // The session is set once per result, each time with the same appData
                        // instance.
                        SessionHolder.getInstance().setSession(appData);
                    }
                }
                final Resource resultResource;
                if (resultStatus == Resource.ResourceStatus.SUCCESS) {
                    resultResource = Resource.success(Boolean.TRUE);
                } else if (resultStatus == Resource.ResourceStatus.FAILED) {
                    resultResource = Resource.error(message, throwable);
                } else {
                    // The RUNNING case, including null results, returns loading with isActive()
                    // directly and skips copyWith.
                    return Resource.loading(appData.isActive());
                }
                // The emitted resource is built by Resource.copyWith from resultResource with
                // appData.isActive() as the data argument.
                return Resource.copyWith(resultResource, appData.isActive());
            });
        } else {
            return Observable.just(Resource.success(Boolean.TRUE));
        }
    }
}
