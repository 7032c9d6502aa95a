/*
 * Wraps the session currently held by SessionHolder in a successful Resource and emits it as a
 * single-item Observable. It reads no arguments, and the two schedulers are handed unchanged to
 * the UseCase base class.
 */
package cra.sysdata.com.craapp.n.sensor;

import android.os.Bundle;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.SessionHolder;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import app.data.resource.Resource;
import app.arch.core.usecase.UseCase;

/**
 * Use to fetch the local state always
 */
public class GetLocalStateUseCase extends UseCase<Resource<AppData>> {

    public GetLocalStateUseCase(final Scheduler subscribeOnScheduler, final Scheduler observeScheduler) {
        super(subscribeOnScheduler, observeScheduler);
    }

    @Override
    protected Observable<Resource<AppData>> buildObservable(final Bundle arguments) {
        // Observable.just receives the session when buildObservable runs, not when someone
        // subscribes, so a session replaced later is not seen by this Observable.
        return Observable.just(Resource.success(SessionHolder.getInstance().getSession()));
    }
}
