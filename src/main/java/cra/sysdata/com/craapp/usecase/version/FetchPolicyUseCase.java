/*
 * Passes the system repository's message stream straight through as this use case's observable,
 * with no mapping, no error handling and no use of the params bundle.
 */
package cra.sysdata.com.craapp.usecase.version;

import android.os.Bundle;

import com.zennevia.extmodule_network_aznow.model.ErrorList;

import app.data.resource.Resource;
import cra.sysdata.com.craapp.repository.SystemRepository;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class FetchPolicyUseCase extends BaseUseCase<Resource<ErrorList>> {
	public FetchPolicyUseCase( Scheduler subscribeScheduler, Scheduler observeScheduler ) {
		super( subscribeScheduler, observeScheduler );
	}

	@Override
	protected Observable<Resource<ErrorList>> buildObservable( Bundle params ) {
		return SystemRepository.getInstance().getMessages();
	}
}
