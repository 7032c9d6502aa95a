package cra.sysdata.com.craapp.usecase.version;

import android.os.Bundle;

import com.zennevia.extmodule_network_aznow.model.ErrorList;

import app.data.resource.Resource;
import cra.sysdata.com.craapp.repository.SystemRepository;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import f.e.l_2;
import f.e.t;

public class FetchPolicyUseCase extends BaseUseCase<Resource<ErrorList>> {
	public FetchPolicyUseCase( t subscribeScheduler, t observeScheduler ) {
		super( subscribeScheduler, observeScheduler );
	}

	/**
	 * Passes the repository's message stream straight through. No mapping or handleError is
	 * applied, and params are ignored.
	 */
	@Override
	protected l_2<Resource<ErrorList>> buildObservable( Bundle params ) {
		return SystemRepository.getInstance().getMessages();
	}
}
