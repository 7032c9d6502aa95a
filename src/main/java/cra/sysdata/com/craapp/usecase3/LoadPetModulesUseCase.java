/*
 * Loads the products from SportSolutions and converts each emitted list into RequestBuckets with
 * the base class's buildClaimsSummary. flatMap merges the results into one stream, and the bundle
 * is ignored.
 */
package cra.sysdata.com.craapp.usecase3;

import android.os.Bundle;

import app.data.resource.Resource;

import cra.sysdata.com.craapp.model2.RequestBuckets;
import cra.sysdata.com.craapp.repository.SportSolutions;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class LoadPetModulesUseCase extends BaseUseCase<Resource<RequestBuckets>> {
    public LoadPetModulesUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    @Override
    protected Observable<Resource<RequestBuckets>> buildObservable(Bundle params) {
        return SportSolutions.getInstance().getSolutions()
                .flatMap(response -> buildClaimsSummary(response));
    }
}
