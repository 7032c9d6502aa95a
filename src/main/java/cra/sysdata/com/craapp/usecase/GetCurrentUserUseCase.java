/*
 * Emits the session currently held by the session holder, wrapped as a single success value, and
 * ignores params. The session is read when buildObservable runs, because Observable.just captures
 * it eagerly.
 */
package cra.sysdata.com.craapp.usecase;

import android.os.Bundle;

import app.data.resource.Resource;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.SessionHolder;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class GetCurrentUserUseCase extends BaseUseCase<Resource<AppData>> {
	public GetCurrentUserUseCase( Scheduler subscribeScheduler, Scheduler observeScheduler ) {
		super( subscribeScheduler, observeScheduler );
	}

	@Override
	@SuppressWarnings("WeakerAccess")
	protected Observable<Resource<AppData>> buildObservable( Bundle params ) {
		return Observable.just( Resource.success( SessionHolder.getInstance().getSession() ) );
	}
}
