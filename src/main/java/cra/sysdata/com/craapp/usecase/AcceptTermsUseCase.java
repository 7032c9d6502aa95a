/*
 * Answers the accept-terms request with an immediate success carrying true. The params bundle is
 * ignored, and no session, preference or repository state is read or changed.
 */
package cra.sysdata.com.craapp.usecase;

import android.os.Bundle;

import app.data.resource.Resource;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class AcceptTermsUseCase extends BaseUseCase<Resource<Boolean>> {
	public AcceptTermsUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler) {
		super( subscribeScheduler, observeScheduler );
	}

	@Override
	@SuppressWarnings("WeakerAccess")
	protected Observable<Resource<Boolean>> buildObservable( Bundle params ) {
		return Observable.just( Resource.success( true ) );
	}
}
