/*
 * Reads the session's current pet configuration and requests the pet status for its device id. The
 * device id is "" when no configuration is stored. Each response passes through the base class's
 * handleError. Its data is re-emitted unchanged whatever the status, so subscribers read status
 * before data.
 */
package cra.sysdata.com.craapp.usecase3;

import android.os.Bundle;

import com.zennevia.extmodule_network_cra.cra.PetConfigurationPet;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.model2.PickerOption;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.repository.PetService;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import app.data.resource.Resource;

public class RetrievePetConfiguration extends BaseUseCase<Resource<PickerOption>> {
	public RetrievePetConfiguration(Scheduler subscribeScheduler, Scheduler observeScheduler) {
		super(subscribeScheduler, observeScheduler);
	}

	/**
	 * Unlike the collar status mapping, data is kept for every status, not only SUCCESS.
	 */
	private Resource mapConfigurationResponse(Resource resource) throws Exception {
		resource = handleError(resource);

		return Resource.copyWith(resource, resource.data);
	}

	@Override
	protected Observable<Resource<PickerOption>> createObservable(Bundle bundle) {
		AppData session = SessionHolder.getInstance().getSession();
		PetConfigurationPet petConfigurationPet = session.getCurrentPetConfig();
		// No configuration still triggers the request, with an empty device id.
		String deviceId = petConfigurationPet != null ? petConfigurationPet.getDeviceId() : "";

		return PetService.getInstance().observePetStatus(deviceId)
			  .map(this::mapConfigurationResponse);
	}
}
