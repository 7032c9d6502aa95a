/*
 * Fetches the natural-disaster solution lists from the repository singleton and passes each
 * emitted list through the base class's buildClaimsSummary. The inner sources that call returns
 * are merged by flatMap into this use case's Resource<RequestBuckets> stream. The bundle argument
 * is never read.
 */
package cra.sysdata.com.craapp.usecase3;

import android.os.Bundle;

import cra.sysdata.com.craapp.model2.RequestBuckets;
import cra.sysdata.com.craapp.repository.NaturalDisasterRepository;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;

import java.util.List;

import app.data.resource.Resource;

public class LoadPetsUseCase extends BaseUseCase<Resource<RequestBuckets>> {
    public LoadPetsUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    @Override
    protected Observable<Resource<RequestBuckets>> createObservable(Bundle bundle) {
        return NaturalDisasterRepository.getInstance().getNaturalDisasterSolutions()
                .flatMap(this::mapToResult);
    }

    /**
     * Raw types let this serve as the flatMap function. Each list emitted upstream yields one
     * inner source.
     */
    private ObservableSource mapToResult(List items) throws Exception {
        return buildClaimsSummary(items);
    }
}
