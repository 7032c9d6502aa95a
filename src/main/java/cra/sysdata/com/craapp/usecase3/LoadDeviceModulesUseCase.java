/*
 * Loads the family solution products from FamilySolutionRepository and turns each emitted product
 * list into RequestBuckets through the base class's buildClaimsSummary. flatMap merges the
 * ObservableSource returned for each list into the output, and params is ignored.
 */
package cra.sysdata.com.craapp.usecase3;

import android.os.Bundle;

import app.data.resource.Resource;

import cra.sysdata.com.craapp.model2.RequestBuckets;
import cra.sysdata.com.craapp.repository.FamilySolutionRepository;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;

import java.util.List;

public class LoadDeviceModulesUseCase extends BaseUseCase<Resource<RequestBuckets>> {
    public LoadDeviceModulesUseCase(Scheduler subscribeScheduler,
                                    Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    /**
     * Adapter that fits buildClaimsSummary into flatMap as a method reference. An exception it
     * throws reaches subscribers through onError.
     */
    private ObservableSource<? extends Resource<RequestBuckets>> mapModuleList(List<cra.sysdata.com.craapp.network.model.Product> response) throws Exception {
        return buildClaimsSummary(response);
    }

    @Override
    protected Observable<Resource<RequestBuckets>> buildObservable(Bundle params) {
        return FamilySolutionRepository.getInstance().getFamilySolutions()
                .flatMap(this::mapModuleList);
    }
}
