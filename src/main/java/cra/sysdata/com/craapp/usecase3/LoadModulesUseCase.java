/*
 * Loads the second-home products from SecondHomeSolutions and maps each product list to
 * RequestBuckets with buildClaimsSummary from the base class. flatMap merges each returned
 * ObservableSource into the stream, and params is unused.
 */
package cra.sysdata.com.craapp.usecase3;

import android.os.Bundle;

import app.data.resource.Resource;

import cra.sysdata.com.craapp.model2.RequestBuckets;
import cra.sysdata.com.craapp.repository.SecondHomeSolutions;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;

import java.util.List;

public class LoadModulesUseCase extends BaseUseCase<Resource<RequestBuckets>> {
    public LoadModulesUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    /**
     * Wrapper so buildClaimsSummary can be passed to flatMap by reference. A thrown exception is
     * delivered downstream as an error.
     */
    private ObservableSource<? extends Resource<RequestBuckets>> mapModuleList(List<cra.sysdata.com.craapp.network.model.Product> response) throws Exception {
        return buildClaimsSummary(response);
    }

    @Override
    protected Observable<Resource<RequestBuckets>> buildObservable(Bundle params) {
        return SecondHomeSolutions.getInstance().getSolutions()
                .flatMap(this::mapModuleList);
    }
}
