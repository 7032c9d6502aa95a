/*
 * Sends a powersave request keyed by the session's pet code. Each response passes through the base
 * class's handleError. The inner request is then taken from the PowersaveRequestComplete payload
 * and re-emitted with the response's status. A response without data is re-emitted with a freshly
 * built PowersaveRequest as its data.
 */
package cra.sysdata.com.craapp.usecase3;

import android.os.Bundle;

import com.zennevia.extmodule_network_cra.cra.PowersaveRequest;
import com.zennevia.extmodule_network_cra.cra.PowersaveRequestComplete;

import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.repository.PetService;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import app.data.resource.Resource;

public class SetPowersaveMode extends BaseUseCase<Resource<PowersaveRequest>> {
	public SetPowersaveMode(Scheduler subscribeScheduler, Scheduler observeScheduler) {
		super(subscribeScheduler, observeScheduler);
	}

	private Resource mapPowersaveResponse(Resource resource) throws Exception {
		resource = handleError(resource);
		// This default stands in when data is null. Otherwise it is replaced by the unwrapped
		// request, and the cast requires the data to be a PowersaveRequestComplete.
		PowersaveRequest data = new PowersaveRequest();

		if (resource.data != null)
			data = ((PowersaveRequestComplete)resource.data).getRequest();

		return Resource.copyWith(resource, data);
	}

	@Override
	protected Observable<Resource<PowersaveRequest>> createObservable(Bundle bundle) {
		// The pet code is the value written into the session when a module item is selected.
		String bookingCode = SessionHolder.getInstance().getSession().getPetCode();

		return PetService.getInstance().observePowersaveRequest(bookingCode)
			  .map(this::mapPowersaveResponse);
	}
}
