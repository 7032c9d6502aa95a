/*
 * Loads the available solutions from PetService and passes each emitted value to
 * buildClaimsSummary, merging the observables it returns into one result. The Bundle parameters
 * are not read.
 */
package cra.sysdata.com.craapp.usecase3;

import android.os.Bundle;

import app.data.resource.Resource;

import cra.sysdata.com.craapp.model2.RequestBuckets;
import cra.sysdata.com.craapp.repository.PetService;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class PetsListUseCase extends BaseUseCase<Resource<RequestBuckets>> {

    public PetsListUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    @Override
    protected Observable<Resource<RequestBuckets>> createObservable(Bundle parameters) {

        return PetService.getInstance()
                .loadSolutions()
                .flatMap(solutions -> buildClaimsSummary(solutions));

    }
}
