package cra.sysdata.com.craapp.usecase;

import android.os.Bundle;

import app.data.resource.Resource;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.SessionHolder;

import f.e.l_2;
import f.e.t;

public class GetCurrentUserUseCase extends BaseUseCase<Resource<AppData>> {
	public GetCurrentUserUseCase( t subscribeScheduler, t observeScheduler ) {
		super( subscribeScheduler, observeScheduler );
	}

	/**
	 * Emits the holder's current session as one success. Params are ignored.
	 */
	@Override
	@SuppressWarnings("WeakerAccess")
	protected l_2<Resource<AppData>> buildObservable( Bundle params ) {
		return l_2.just( Resource.success( SessionHolder.getInstance().getSession() ) );
	}
}
