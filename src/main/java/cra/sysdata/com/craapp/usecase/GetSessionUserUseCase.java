package cra.sysdata.com.craapp.usecase;

import android.os.Bundle;

import app.data.resource.Resource;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.SessionHolder;

import f.e.l_2;
import f.e.t;

public class GetSessionUserUseCase extends BaseUseCase<Resource<AppData>> {
	public GetSessionUserUseCase(t subscribeScheduler, t observeScheduler) {
		super( subscribeScheduler, observeScheduler );
	}

	/**
	 * Same result as GetCurrentUserUseCase: one success carrying the holder's current session.
	 * Params are ignored.
	 */
	@Override
	@SuppressWarnings("WeakerAccess")
	protected l_2<Resource<AppData>> buildObservable( Bundle params ) {
		return l_2.just( Resource.success( SessionHolder.getInstance().getSession() ) );
	}
}
