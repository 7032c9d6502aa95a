package cra.sysdata.com.craapp.usecase;

import android.os.Bundle;

import app.data.resource.Resource;

import f.e.l_2;
import f.e.t;

public class AcceptTermsUseCase extends BaseUseCase<Resource<Boolean>> {
	public AcceptTermsUseCase(t subscribeScheduler, t observeScheduler) {
		super( subscribeScheduler, observeScheduler );
	}

	/**
	 * Emits a single success of true. Nothing is stored and params are ignored.
	 */
	@Override
	@SuppressWarnings("WeakerAccess")
	protected l_2<Resource<Boolean>> buildObservable( Bundle params ) {
		return l_2.just( Resource.success( true ) );
	}
}
